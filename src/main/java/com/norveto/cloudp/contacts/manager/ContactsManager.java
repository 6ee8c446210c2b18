/*
 * Caches one organisation's department tree, its contacts per department and its terminals, all
 * read through DatabaseUtil, and tracks what the user has picked from them in one shared instance.
 * orgId has to be set before any load, because every query is scoped by it. initDepsFromDB builds
 * the tree, contacts are loaded per department on demand into depContactsMap, and updateTerminals
 * refreshes the online map. A department whose contacts and counted sub-departments are all picked
 * is held whole in depSelectList; otherwise its picked contacts sit in contactSelectList under its
 * id. Each add or delete re-evaluates departments upward through calculateParentDepContactCount,
 * while uniqueContactSelectList lists each person once.
 */
package com.norveto.cloudp.contacts.manager;

import android.util.Log;

import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.Bean.ContactSelectedCountDownBean;
import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.database.Terminals;
import com.norveto.cloudp.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reached only through getInstance, because the constructor is private, so every caller shares the
 * same caches and selection state.
 */
public class ContactsManager {
    /**
     * Created lazily by getInstance and never reassigned afterwards; reset empties its data
     * instead of replacing it.
     */
    private static ContactsManager Instance;

    /**
     * Flat index from department id to tree node, covering every depth. The selection logic uses
     * it to look up a department's parent id and children.
     */
    private Map<String, ContactDepBean> depBeanMap = new HashMap<>();
    /**
     * Per-department contact cache, filled lazily. updateDeps reloads it and drops ids that are no
     * longer departments.
     */
    private Map<String, List<ContactBean>> depContactsMap = new HashMap<>();
    private String orgId;
    private String orgName;
    /**
     * All terminals of the organisation, either read from the database or replaced wholesale by
     * updateTerminals.
     */
    private List<ContactTerminalBean> terminalBeanList = new ArrayList<>();
    /**
     * Terminals the user picked. updateTerminals removes any that are no longer online.
     */
    private List<ContactTerminalBean> terminalSelectList = new ArrayList<>();
    /**
     * Online terminals keyed by the terminal id converted to a string; rebuilt by updateTerminals
     * from entries whose online flag is 1.
     */
    private Map<String, ContactTerminalBean> onlineTerminalBeanMap = new HashMap<>();

    /**
     * Contacts picked one by one, grouped by the department they were picked in. When a department
     * becomes wholly selected, its entry here is removed and the department moves to
     * depSelectList.
     */
    private Map<String, List<ContactBean>> contactSelectList = new HashMap<>();
    private Map<String, ContactDepBean> depSelectList = new HashMap<>();
    /**
     * One entry per person keyed by getUsrOrgId, so someone picked in several departments appears
     * once.
     */
    private Map<String, ContactBean> uniqueContactSelectList = new HashMap<>();
    /**
     * For each person, the distinct department ids they are selected in and how many there are.
     * The person leaves uniqueContactSelectList only when that count reaches zero.
     */
    private Map<String, ContactSelectedCountDownBean> uniqueContactSelectListCount = new HashMap<>();


    public Map<String, ContactBean> getUniqueContactSelectList() {
        return uniqueContactSelectList;
    }

    public List<ContactTerminalBean> getTerminalSelectList() {
        return terminalSelectList;
    }

    public Map<String, ContactDepBean> getDepSelectList() {
        return depSelectList;
    }

    public Map<String, ContactTerminalBean> getOnlineTerminalBeanMap() {
        return onlineTerminalBeanMap;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    private static final String TAG = "ContactsManager";

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static ContactsManager getInstance() {
        if (Instance == null) {
            synchronized (ContactsManager.class) {
                if (Instance == null) {
                    Instance = new ContactsManager();
                }
            }
        }
        return Instance;
    }

    private ContactsManager() {
    }

    /**
     * Clears cached organisation data and every selection, and sets orgId to an empty string.
     * orgName and onlineTerminalBeanMap are left as they are.
     */
    public void reset() {
        this.orgId = "";
        this.depBeanMap.clear();
        this.depContactsMap.clear();
        this.terminalBeanList.clear();
        clearSelectData();
    }

    public void clearSelectData() {
        this.terminalSelectList.clear();
        this.contactSelectList.clear();
        this.depSelectList.clear();
        this.uniqueContactSelectList.clear();
        this.uniqueContactSelectListCount.clear();
    }

    /**
     * Adding person P from department A gives count 1 with [A]. Adding P again from A changes
     * nothing, while adding P from B gives count 2 with [A, B]. The entry is always put back,
     * which also stores a newly created counter.
     */
    private void increaseUniqueContactSelectList(ContactBean contactBean) {
        this.uniqueContactSelectList.put(contactBean.getUsrOrgId(), contactBean);
        ContactSelectedCountDownBean countDownBean = this.uniqueContactSelectListCount.get(contactBean.getUsrOrgId());
        if (countDownBean != null) {
            if (!countDownBean.contactDepIdList.contains(contactBean.getDeptId())) {
                countDownBean.contactDepIdList.add(contactBean.getDeptId());
                countDownBean.count++;
            }
        } else {
            countDownBean = new ContactSelectedCountDownBean();
            countDownBean.count = 1;
            countDownBean.contactDepIdList.add(contactBean.getDeptId());
        }

        this.uniqueContactSelectListCount.put(contactBean.getUsrOrgId(), countDownBean);
        Log.e("28850949", "increaseUniqueContactSelectList count = " + countDownBean.count + ", contact = " + contactBean);
    }

    /**
     * Mirrors the increase: removing P for A from count 2 [A, B] leaves 1 [B], and P stays listed;
     * removing P for B then drops P. The counter entry itself stays in the map with count 0, so a
     * later increase adds the department and reaches 1 again.
     */
    private void decreaseUniqueContactSelectList(ContactBean contactBean) {
        if (contactBean == null) {
            return;
        }
        ContactSelectedCountDownBean countDownBean = this.uniqueContactSelectListCount.get(contactBean.getUsrOrgId());
        if (countDownBean != null) {
            if (countDownBean.contactDepIdList.contains(contactBean.getDeptId())) {
                countDownBean.contactDepIdList.remove(contactBean.getDeptId());
                // Clamped so the count never goes below zero.
                if (--countDownBean.count < 0) {
                    countDownBean.count = 0;
                }
            }
            if (countDownBean.count == 0) {
                this.uniqueContactSelectList.remove(contactBean.getUsrOrgId());
            }
            Log.e("28850949", "decreaseUniqueContactSelectList count = " + countDownBean.count + ", contact = " + contactBean);

        }
    }

    public Map<String, ContactDepBean> getDepBeanMap() {
        return depBeanMap;
    }

    public Map<String, List<ContactBean>> getDepContactsMap() {
        return depContactsMap;
    }

    public Map<String, List<ContactBean>> getContactSelectList() {
        return contactSelectList;
    }

    public List<ContactTerminalBean> getTerminalBeanList() {
        return terminalBeanList;
    }

    /**
     * Returns a new list, so callers can reorder or trim it without touching the map, but the
     * beans inside are the same objects.
     */
    public List<ContactTerminalBean> getOnlineTerminalBeanList() {
        return new ArrayList<>(this.onlineTerminalBeanMap.values());
    }

    /**
     * 更新组织架构
     */
    public void updateDeps() {
        // Rebuilds depBeanMap first so the check below sees the current tree. Cached lists of
        // departments that still exist are reloaded, and every other key is removed through the
        // iterator, which is the only way to delete while walking the entry set.
        initDepsFromDB();
        Iterator<Map.Entry<String, List<ContactBean>>> iterator = depContactsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<ContactBean>> contactsEntry = iterator.next();
            if (depBeanMap.containsKey(contactsEntry.getKey())) {
                List<Contacts> contacts = DatabaseUtil.getInstance().queryContactsByDepid(orgId, contactsEntry.getKey());
                List<ContactBean> contactBeans = new ArrayList<>();
                // When the query returns null, the previously cached list is kept.
                if (contacts != null) {
                    for (Contacts contact : contacts) {
                        contactBeans.add(new ContactBean(contact));
                    }
                    contactsEntry.setValue(contactBeans);
                    Log.d(TAG, "initContactsFromDB" + contactBeans.size());
                }
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * 从数据库获取组织架构信息
     * 转化成ContactDepBean树结构对象
     */
    public void initDepsFromDB() {
        // Starts from the departments whose parent id is "-1" and recurses, so depBeanMap ends up
        // holding departments at every depth, not only these roots. If the query returns null, the
        // map stays empty.
        depBeanMap.clear();
        List<Departments> departments = DatabaseUtil.getInstance().querySubDepartments(orgId, "-1");
        if (departments != null) {
            for (Departments department : departments) {
                ContactDepBean depBean = new ContactDepBean(department);
                depBean.setChildren(loadDepsFromDBAndConvert(department.getDepartmentId()));
                depBeanMap.put(department.getDepartmentId(), depBean);
            }
            Log.d(TAG, "initDepsFromDB" + depBeanMap.size());
        }
    }

    /**
     * 加载父部门的子部门
     * 如果子部门有下属部门 循环加载完毕
     *
     * @param parentId 父部门id
     */
    private List<ContactDepBean> loadDepsFromDBAndConvert(String parentId) {
        // Depth-first: each child's sub-departments are loaded before its next sibling, and every
        // node goes both into the returned children list and into depBeanMap. Recursion stops
        // where the query returns null or no rows.
        List<ContactDepBean> depBeans = new ArrayList<>();
        List<Departments> departments = DatabaseUtil.getInstance().querySubDepartments(orgId, parentId);
        if (departments != null) {
            for (Departments department : departments) {
                ContactDepBean depBean = new ContactDepBean(department);
                depBean.setChildren(loadDepsFromDBAndConvert(depBean.getId()));
                depBeans.add(depBean);
                depBeanMap.put(department.getDepartmentId(), depBean);
            }
        }
        return depBeans;
    }

    /**
     * 按需加载某部门下的联系人
     */
    public void updateContactsByDep(String depId) {
        // Only departments whose contacts are already cached are refreshed; others stay unloaded
        // until first needed.
        if (depContactsMap.containsKey(depId)) {
            depContactsMap.put(depId, loadContactsFromDBAndConvert(depId));
        }
    }

    /**
     * 查询联系人
     * 部门为0的人
     */
    public void initContactsFromDB() {
        // Discards every cached department list and loads only the contacts under department id
        // "0". If the query returns null, the cache stays empty.
        depContactsMap.clear();
        List<Contacts> contacts = DatabaseUtil.getInstance().queryContactsByDepid(orgId, "0");
        List<ContactBean> contactBeans = new ArrayList<>();
        if (contacts != null) {
            for (Contacts contact : contacts) {
                contactBeans.add(new ContactBean(contact));
            }
            depContactsMap.put("0", contactBeans);
            Log.d(TAG, "initContactsFromDB" + contactBeans.size());
        }
    }

    /**
     * 从数据获取联系人
     * 转化为List ContactBean
     */
    public List<ContactBean> loadContactsFromDBAndConvert(String depId) {
        // Always stores the result in depContactsMap, as an empty list when the query returns
        // null, so later null checks treat the department as loaded.
        List<ContactBean> contactBeans = new ArrayList<>();
        List<Contacts> contacts = DatabaseUtil.getInstance().queryContactsByDepid(orgId, depId);
        if (contacts != null) {
            for (Contacts contact : contacts) {
                contactBeans.add(new ContactBean(contact));
            }
        }
        getDepContactsMap().put(depId, contactBeans);
        return contactBeans;
    }

    /**
     * 更新终端在线情况列表
     */
    public void updateTerminals(List<ContactTerminalBean> terminalBeans) {
        // For example, if terminals 5 and 7 are selected but only 5 reports online 1, only 5 stays
        // selected. Offline ones are collected first and removed after the loop, because removing
        // inside the for-each would throw ConcurrentModificationException.
        this.terminalBeanList.clear();
        this.terminalBeanList.addAll(terminalBeans);
        this.onlineTerminalBeanMap.clear();
        for (ContactTerminalBean terminalBean : terminalBeans) {
            if (terminalBean.getOnline() == 1) {
                this.onlineTerminalBeanMap.put(String.valueOf(terminalBean.getId()), terminalBean);
            }
        }
        if (terminalSelectList.size() > 0) {//删除掉离线的
            List<ContactTerminalBean> needDeleteContactTerminalBeans = new ArrayList<>();
            for (ContactTerminalBean contactTerminalBean : terminalSelectList) {
                if (!onlineTerminalBeanMap.containsKey(String.valueOf(contactTerminalBean.getId()))) {
                    needDeleteContactTerminalBeans.add(contactTerminalBean);
                }
            }
            if (needDeleteContactTerminalBeans.size() > 0) {
                terminalSelectList.removeAll(needDeleteContactTerminalBeans);
            }
        }
    }

    /**
     * 从数据库获取终端
     */
    public void initTerminalsFromDB() {
        // Replaces terminalBeanList only. onlineTerminalBeanMap and the selected terminals stay
        // unchanged until updateTerminals runs.
        terminalBeanList.clear();
        List<Terminals> terminals = DatabaseUtil.getInstance().queryTerminalByOrgId(orgId);
        if (terminals != null) {
            for (Terminals terminal : terminals) {
                terminalBeanList.add(new ContactTerminalBean(terminal));
            }
            Log.d(TAG, "initTerminalsFromDB" + terminalBeanList.size());
        }
    }

    /**
     * The person counter is raised before any branch, including the early return taken when the
     * department is already wholly selected. Otherwise the contact joins the department's list,
     * with duplicates judged by equals. calculateParentDepContactCount then starts at this same
     * department and may promote it and its ancestors.
     */
    public void addContactToSelectList(String depId, ContactBean contactBean) {
        Log.e("28850949", "addContactToSelectList before increaseUniqueContactSelectList addDepToSelectList contact = " + contactBean);
        increaseUniqueContactSelectList(contactBean);
        if (contactSelectList.get(depId) == null && depSelectList.get(depId) == null) {
            List<ContactBean> contactBeans = new ArrayList<>();
            contactBeans.add(contactBean);
            contactSelectList.put(depId, contactBeans);
        } else if (depSelectList.containsKey(depId)) {
            return;
        } else {
            if (!contactSelectList.get(depId).contains(contactBean)) {
                contactSelectList.get(depId).add(contactBean);
            }
        }
        calculateParentDepContactCount(depId);
    }

    /**
     * Counts recursively: the department's individually picked contacts, plus either its bean's
     * getCount when it is wholly selected (without descending) or the sum over its children.
     * Example: 2 picked here, child B wholly selected with count 5, and child C with 1 picked
     * gives 2 + 5 + 1 = 8.
     */
    public int getSelectDepContactCount(String depId) {
        int count = 0;
        count = contactSelectList.get(depId) == null ? 0 : contactSelectList.get(depId).size();
        if (depSelectList.get(depId) != null) {
            count += depSelectList.get(depId).getCount();
        } else {
            if (depBeanMap.get(depId) != null && depBeanMap.get(depId).getChildren() != null) {
                for (ContactDepBean children : depBeanMap.get(depId).getChildren()) {
                    count += getSelectDepContactCount(children.getId());
                }
            }
        }
        return count;
    }

    /**
     * 计算父部门选中状态
     */
    private void calculateParentDepContactCount(String depId) {
        // Despite the name, this evaluates depId itself first, and an id missing from depBeanMap
        // ends the upward walk. Contacts are loaded beforehand so the size comparison in
        // calculateDepContactSelectStatus has a cached list to compare against.
        ContactDepBean bean = depBeanMap.get(depId);
        if (bean != null) {
            if (depContactsMap.get(depId) == null) {
                depContactsMap.put(depId, loadContactsFromDBAndConvert(depId));
            }
            // Promotion swaps the individual list for a whole-department entry and continues with
            // the parent. Demotion applies only to a department that was whole: it copies all
            // cached contacts back as picked and does not continue upward. The copy keeps later
            // removals from altering depContactsMap.
            if (calculateDepContactSelectStatus(depId)) {
                contactSelectList.remove(depId);
                depSelectList.put(depId, bean);
                calculateParentDepContactCount(bean.getParentId());
            } else {
                if (depSelectList.get(depId) != null) {
                    depSelectList.remove(depId);
                    contactSelectList.put(depId, new ArrayList<>(depContactsMap.get(depId)));
                }
            }
        }
    }

    /**
     * True only if the picked list is non-empty and the same size as the cached contact list (when
     * one is cached), and the department has a non-null children list in which every child with
     * count above 0 is wholly selected. Sizes are compared, not members: 3 cached and 3 picked
     * passes. A null children list always gives false.
     */
    private boolean calculateDepContactSelectStatus(String depId) {
        if (depContactsMap.get(depId) != null) {
            if (contactSelectList.get(depId) == null || contactSelectList.get(depId).size() == 0 ||
                    contactSelectList.get(depId).size() != depContactsMap.get(depId).size()) {
                return false;
            }
        }
        if (depBeanMap.get(depId) != null && depBeanMap.get(depId).getChildren() != null) {
            for (ContactDepBean children : depBeanMap.get(depId).getChildren()) {
                if (children.getCount() > 0 && depSelectList.get(children.getId()) == null) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * If the department has a picked list: a null contact drops both entries, and a listed contact
     * is removed. A contact not listed under a wholly selected department instead reloads all its
     * contacts from the database, minus this one, as the list. If the department is only held
     * whole, it and each wholly selected ancestor are demoted, the contact is removed, and only
     * this branch re-evaluates the parent. The person counter is lowered in every case, and a null
     * contact is ignored there.
     */
    public void delContactFromSelectList(String depId, ContactBean contactBean) {
        if (contactSelectList.get(depId) != null) {
            if (contactBean == null) {
                depSelectList.remove(depId);
                contactSelectList.remove(depId);
            } else {
                if (contactSelectList.get(depId).contains(contactBean)) {
                    contactSelectList.get(depId).remove(contactBean);
                } else if (depSelectList.get(depId) != null) {
                    depSelectList.remove(depId);
                    List<ContactBean> contactBeans = loadContactsFromDBAndConvert(depId);
                    contactBeans.remove(contactBean);
                    contactSelectList.put(depId, contactBeans);
                }
            }
        } else if (depSelectList.get(depId) != null) {
            String depParentId = depSelectList.get(depId).getParentId();
            resetDepForDelContact(depSelectList.get(depId));
            if (contactSelectList.get(depId) != null) {
                contactSelectList.get(depId).remove(contactBean);
            }
            calculateParentDepContactCount(depParentId);
        }
        decreaseUniqueContactSelectList(contactBean);
    }

    /**
     * Walks upward while each parent is also wholly selected, turning each into an individual list
     * that holds a copy of all its cached contacts. A department with no cached contacts gets no
     * list entry.
     */
    private void resetDepForDelContact(ContactDepBean depBean) {
        if (depSelectList.get(depBean.getId()) != null) {
            depSelectList.remove(depBean.getId());
            List<ContactBean> allContactBeans = new ArrayList<>();
            if (depContactsMap.get(depBean.getId()) != null) {
                allContactBeans.addAll(depContactsMap.get(depBean.getId()));
            }
            if (allContactBeans.size() > 0) {
                contactSelectList.put(depBean.getId(), allContactBeans);
            }
            if (depSelectList.get(depBean.getParentId()) != null) {
                resetDepForDelContact(depSelectList.get(depBean.getParentId()));
            }
        }
    }


    /**
     * Duplicates are judged by ContactTerminalBean equality.
     */
    public void addTerminalToSelectList(ContactTerminalBean terminalBean) {
        if (!terminalSelectList.contains(terminalBean)) {
            terminalSelectList.add(terminalBean);
        }
    }


    public void delTerminalFromSelectList(ContactTerminalBean terminalBean) {
        if (terminalSelectList.contains(terminalBean)) {
            terminalSelectList.remove(terminalBean);
        }
    }

    /**
     * A department that is already selected or has count 0 is skipped, though its parent is still
     * re-evaluated. Otherwise it is marked whole, its individual list is dropped and children are
     * added recursively. The person counter is then raised once per cached contact, loading them
     * first if needed. Each child's call re-evaluates this department, which can move it between
     * the two maps mid-loop, so the last child's call decides its final state.
     */
    public void addDepToSelectList(ContactDepBean depBean) {
        if (depSelectList.get(depBean.getId()) == null) {
            if (depBean.getCount() > 0) {
                depSelectList.put(depBean.getId(), depBean);
                contactSelectList.remove(depBean.getId());
                if (depBean.getChildren() != null) {
                    for (ContactDepBean children : depBean.getChildren()) {
                        addDepToSelectList(children);
                    }
                }
                if (depContactsMap.get(depBean.getId()) == null) {
                    loadContactsFromDBAndConvert(depBean.getId());
                }

                if (depContactsMap.get(depBean.getId()) != null) {
                    for (ContactBean contactBean : depContactsMap.get(depBean.getId())) {
                        Log.e("28850949", "addDepToSelectList before increaseUniqueContactSelectList addDepToSelectList contact = " + contactBean);
                        increaseUniqueContactSelectList(contactBean);
                    }
                }
            }
        }
        calculateParentDepContactCount(depBean.getParentId());
    }


    /**
     * Removes the department and, recursively, its children from both selection maps. This
     * department's own cached contacts lower the person counter after the children are processed,
     * inside the children check. The last call re-evaluates the parent, demoting it to an
     * individual list if it was whole.
     */
    public void delDepFromSelectList(ContactDepBean depBean) {
        if (depSelectList.get(depBean.getId()) != null) {
            depSelectList.remove(depBean.getId());
            contactSelectList.remove(depBean.getId());
            if (depBean.getChildren() != null) {
                for (ContactDepBean children : depBean.getChildren()) {
                    delDepFromSelectList(children);
                }

                for (ContactBean contactBean : depContactsMap.get(depBean.getId())) {
                    decreaseUniqueContactSelectList(contactBean);
                }
            }
        }
        calculateParentDepContactCount(depBean.getParentId());
    }
}
