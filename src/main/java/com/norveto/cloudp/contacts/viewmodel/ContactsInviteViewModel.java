/*
 * Drives a selection screen for inviting people and terminals. allItems joins, in order, a
 * terminal header row, the terminal rows, the department rows and the staff rows, and onItemBind
 * gives each class its invite layout with the listener attached. initData loads the stored user
 * info and, when the authentication check passes and there is something to list, shows the header
 * and the root department's children. initTerminalList then swaps the view to terminal rows, while
 * initDepData and setItemList, fed with initContactsData's result, show one department level. The
 * update methods flip only a row's own check state; ContactsManager's selections are not changed
 * here.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.data.BaseContactModel;
import com.norveto.cloudp.contacts.data.ContactDepModel;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.data.ContactTerminalItemModel;
import com.norveto.cloudp.contacts.data.ContactTerminalModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.SharedData;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class ContactsInviteViewModel extends AndroidViewModel {

    /**
     * contactCount starts as the root department's count and is overwritten by initContactsData
     * with the size of the department just loaded. terminalCount is the number of known terminals.
     */
    public ObservableField<Integer> contactCount = new ObservableField<>();
    public ObservableField<Integer> terminalCount = new ObservableField<>();

    public ObservableList<ContactsTerminalItemViewModel> itemTerminalObservableList = new ObservableArrayList<>();
    public ObservableList<ContactsDepItemViewModel> depItemObservableList = new ObservableArrayList<>();
    public ObservableList<BaseIndexPinyinBean> itemObservableList = new ObservableArrayList<>();

    /**
     * Holds the header item and the three lists by reference, so later changes to those list
     * objects show through. Replacing a field with a new list does not reach allItems until that
     * list is inserted.
     */
    public MergeObservableList<Object> allItems = new MergeObservableList<>();

    public ContactsTerminalViewModel terminalViewModel;

    /**
     * As on the department page, rows are matched on their exact class. Every row type gets
     * onContactsInviteListener as an extra, read at bind time, so it should be set before rows are
     * bound.
     */
    public OnItemBind<Object> onItemBind = new OnItemBind<Object>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, Object item) {
            if (ContactsTerminalViewModel.class.equals(item.getClass())) {
                itemBinding.set(56, R.layout.contact_invite_terminals_recycler_item)
                        .bindExtra(29, onContactsInviteListener);
            } else if (ContactsItemViewModel.class.equals(item.getClass())) {
                itemBinding.set(55, R.layout.contact_invite_staff_recycler_item)
                        .bindExtra(29, onContactsInviteListener);
            } else if (ContactsDepItemViewModel.class.equals(item.getClass())) {
                itemBinding.set(62, R.layout.contact_invite_dep_recycler_item)
                        .bindExtra(29, onContactsInviteListener);
            } else if (ContactsTerminalItemViewModel.class.equals(item.getClass())) {
                itemBinding.set(24, R.layout.contact_invite_terminal_recycler_item)
                        .bindExtra(29, onContactsInviteListener);
            }
        }
    };

    /**
     * Header title, read once from resources.
     */
    private String terminalName;
    /**
     * Parsed user info. initTerminalData(true) reads its organisation id, so initData must have
     * set it first.
     */
    private UserInfoBean info;
    private OnContactsInviteListener onContactsInviteListener;

    public ContactsInviteViewModel(@NonNull Application application) {
        super(application);

        terminalName = application.getString(R.string.contact_terminal_title);
    }

    /**
     * Rebuild step: removeAll detaches everything and the three lists are replaced with new
     * instances, so rows from an earlier call are neither shown nor cleared in place.
     */
    public void initData() {
        allItems.removeAll();
        itemTerminalObservableList = new ObservableArrayList<>();
        depItemObservableList = new ObservableArrayList<>();
        itemObservableList = new ObservableArrayList<>();

        // User info is a JSON string stored under "userInfo". A syntax error is printed and leaves
        // info as it was.
        String contactsInfo = SharedData.readString(getApplication(), "userInfo");
        if (!TextUtils.isEmpty(contactsInfo)) {
            try {
                info = new Gson().fromJson(contactsInfo, UserInfoBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Nothing is shown unless authentication is 2 and there is a root department "0" or at
        // least one terminal. info stays null if the stored user info is empty or fails to parse,
        // and nothing is shown then either.
        if (info == null || info.getAuthentication() != 2 || (ContactsManager.getInstance()
                .getDepBeanMap().get("0") == null
                && ContactsManager.getInstance().getTerminalBeanList().size() == 0)) return;

        // The root department may be missing when only terminals exist
        ContactDepBean rootDepBean = ContactsManager.getInstance().getDepBeanMap().get("0");
        contactCount.set(rootDepBean != null ? rootDepBean.getCount() : 0);
        terminalCount.set(ContactsManager.getInstance().getTerminalBeanList().size());
        // The header row is inserted before the lists, which fixes the on-screen order: header,
        // terminals, departments, staff. The staff list stays empty here until setItemList fills
        // it.
        initTerminalData(true);
        allItems.insertItem(terminalViewModel);

        // Department "0" is the root checked by the guard above; its children become the first
        // department rows.
        initDepData("0");
        allItems.insertList(itemTerminalObservableList)
                .insertList(depItemObservableList)
                .insertList(itemObservableList);
    }

    /**
     * With true, builds a fresh header model whose check state compares the selected-terminal
     * count with the total: none selected is NONE, all selected is ALL, and anything between is
     * PART, so 2 of 5 gives PART. The new header is not inserted into allItems; initData does
     * that. With false, removes the current header from allItems and drops it, and does nothing if
     * there is none.
     */
    public void initTerminalData(boolean isTitle) {
        if (isTitle) {
            ContactTerminalModel contactTerminalModel = new ContactTerminalModel();
            contactTerminalModel.setId(info.getOrgId());
            contactTerminalModel.setName(terminalName);
            contactTerminalModel.setEdit(true);
            contactTerminalModel.setTotal(ContactsManager.getInstance().getTerminalBeanList().size());

            if (ContactsManager.getInstance().getTerminalSelectList().size() > 0) {
                if (ContactsManager.getInstance().getTerminalSelectList().size() ==
                        ContactsManager.getInstance().getTerminalBeanList().size()) {
                    contactTerminalModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                    contactTerminalModel.setCheckIconId(R.drawable.icon_item_selected);
                } else {
                    contactTerminalModel.setCheckStatus(ContactSelectStatus.SELECT_PART);
                    contactTerminalModel.setCheckIconId(R.drawable.icon_item_selecte_part);
                }
            } else {
                contactTerminalModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                contactTerminalModel.setCheckIconId(R.drawable.icon_item_select_none);
            }

            terminalViewModel = new ContactsTerminalViewModel(contactTerminalModel);
        } else {
            if (terminalViewModel != null) {
                allItems.removeItem(terminalViewModel);
                terminalViewModel = null;
            }
        }
    }

    /**
     * Switches to the terminal view: the header is removed, the department and staff lists are
     * emptied, and each known terminal becomes a row. Online terminals are grouped before offline
     * ones.
     */
    public void initTerminalList() {
        initTerminalData(false);
        depItemObservableList.clear();
        itemObservableList.clear();

        List<ContactTerminalBean> list = ContactsManager.getInstance().getTerminalBeanList();
        if (list != null && list.size() > 0) {
            // i counts the online rows placed so far. Each online row goes in at index i, so
            // online rows keep their order ahead of all offline rows; for example, [A offline, B
            // online, C online] gives [B, C, A].
            int i = 0;
            for (ContactTerminalBean item : list) {
                ContactTerminalItemModel contactTerminalItemModel = new ContactTerminalItemModel();
                contactTerminalItemModel.setId(String.valueOf(item.getId()));
                contactTerminalItemModel.setEdit(true);

                // The number shown is the account up to its first "@", so "1001@x" gives "1001".
                // With no "@", or with "@" as the first character, the whole account is kept.
                int firstIndex = item.getAccountNum().indexOf("@");
                contactTerminalItemModel.setNumber(firstIndex > 0 ?
                        item.getAccountNum().substring(0, firstIndex)
                        : item.getAccountNum());

                // A terminal without a display name is labelled with its number.
                if (TextUtils.isEmpty(item.getDisplayName())) {
                    contactTerminalItemModel.setName(contactTerminalItemModel.getNumber());
                } else {
                    contactTerminalItemModel.setName(item.getDisplayName());
                }

                contactTerminalItemModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                if (ContactsManager.getInstance().getTerminalSelectList().contains(item)) {
                    contactTerminalItemModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                    contactTerminalItemModel.setCheckIconId(R.drawable.icon_item_selected);
                } else {
                    contactTerminalItemModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                    contactTerminalItemModel.setCheckIconId(R.drawable.icon_item_select_none);
                }

                // A terminal counts as online when its id, as a string, is a key of
                // ContactsManager's online map. Only online rows get the "1" flag.
                if (ContactsManager.getInstance()
                        .getOnlineTerminalBeanMap().containsKey(String.valueOf(item.getId()))) {
                    contactTerminalItemModel.setOnline("1");
                    contactTerminalItemModel.setOnlineIconId(R.drawable.icon_terminal);
                    itemTerminalObservableList.add(i,
                            new ContactsTerminalItemViewModel(contactTerminalItemModel));
                    i++;
                } else {
                    contactTerminalItemModel.setOnlineIconId(R.drawable.icon_terminal_offline);
                    itemTerminalObservableList.add(
                            new ContactsTerminalItemViewModel(contactTerminalItemModel));
                }
            }
        }
    }

    /**
     * Shows the child departments of deptId as rows, with edit always on. All three lists are
     * emptied first, terminals included, so this also leaves the terminal view. Check states
     * follow the same ALL, PART, NONE rule as on the department page.
     */
    public void initDepData(String deptId) {
        ContactDepBean contactDepBean = ContactsManager.getInstance().getDepBeanMap().get(deptId);

        itemTerminalObservableList.clear();
        depItemObservableList.clear();
        itemObservableList.clear();

        if (contactDepBean != null && contactDepBean.getChildren() != null) {
            for (ContactDepBean item : contactDepBean.getChildren()) {
                ContactDepModel contactDepModel = new ContactDepModel();
                contactDepModel.setId(item.getId());
                contactDepModel.setEdit(true);
                contactDepModel.setName(item.getName());
                contactDepModel.setTotal(String.valueOf(item.getCount()));
                contactDepModel.setOrgId(item.getOrgId());
                contactDepModel.setParentId(item.getParentId());

                if (ContactsManager.getInstance().getDepSelectList().get(item.getId()) != null) {
                    contactDepModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                    contactDepModel.setCheckIconId(R.drawable.icon_item_selected);
                } else if (ContactsManager.getInstance().getSelectDepContactCount(item.getId()) > 0) {
                    contactDepModel.setCheckStatus(ContactSelectStatus.SELECT_PART);
                    contactDepModel.setCheckIconId(R.drawable.icon_item_selecte_part);
                } else {
                    contactDepModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                    contactDepModel.setCheckIconId(R.drawable.icon_item_select_none);
                }

                depItemObservableList.add(new ContactsDepItemViewModel(contactDepModel));
            }
        }
    }

    /**
     * Builds staff rows for deptId in edit mode without a footer, for the caller to publish
     * through setItemList. Staff are loaded from the cache, or from the database on a miss, and a
     * non-empty result is cached. contactCount is set to the staff size; when there is no data at
     * all, it keeps its previous value.
     */
    public List<BaseIndexPinyinBean> initContactsData(String deptId) {
        List<BaseIndexPinyinBean> dataList = new ArrayList<>();
        List<ContactBean> datas = ContactsManager.getInstance()
                .getDepContactsMap().get(deptId);

        List<ContactBean> contactList = new ArrayList<>();
        if (datas == null) {
            List<Contacts> contacts = DatabaseUtil.getInstance().queryContactsByDepid(
                    ContactsManager.getInstance().getOrgId(), deptId);
            if (contacts.size() > 0) {
                datas = new ArrayList<>();
                for (Contacts item: contacts) {
                    datas.add(new ContactBean(item));
                }
                ContactsManager.getInstance().getDepContactsMap().put(deptId, datas);
            }
        }

        if (datas != null) {
            contactList.addAll(datas);
            contactCount.set(datas.size());
        }

        if (datas != null && datas.size() > 0) {
            for (ContactBean item : datas) {
                ContactDetailModel contactDetailModel = new ContactDetailModel();
                contactDetailModel.setId(item.getId());
                contactDetailModel.setEdit(true);
                contactDetailModel.setName(item.getName());
                contactDetailModel.setPosition(item.getPosition());
                contactDetailModel.setOrgId(item.getOrgId());
                contactDetailModel.setDeptId(item.getDeptId());
                contactDetailModel.setEmail(item.getEmail());
                contactDetailModel.setFullPinyin(item.getPinyin());
                contactDetailModel.setAcronymy(item.getFirstLetter());

                if (item.getAvatar() != null) {
                    contactDetailModel.setPhoto("https://api.files.example" + item.getAvatar());
                    contactDetailModel.setThumb("https://api.files.example"
                            + item.getAvatar().replace(".jpg", "-headImg.jpg"));
                }

                // Checked when the person is in their department's selected contacts or that whole
                // department is selected; otherwise unchecked.
                if ((ContactsManager.getInstance().getContactSelectList()
                        .get(item.getDeptId()) != null
                        && ContactsManager.getInstance().getContactSelectList()
                        .get(item.getDeptId()).contains(item))
                        || ContactsManager.getInstance()
                        .getDepSelectList().get(item.getDeptId()) != null) {
                    contactDetailModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                    contactDetailModel.setCheckIconId(R.drawable.icon_item_selected);
                } else {
                    contactDetailModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                    contactDetailModel.setCheckIconId(R.drawable.icon_item_select_none);
                }

                ContactsItemViewModel itemViewModel = new ContactsItemViewModel(contactDetailModel);
                dataList.add(itemViewModel);
            }
        }

        return dataList;
    }

    /**
     * Replaces the staff rows in place; the list object stays the same, so allItems keeps showing
     * it.
     */
    public void setItemList(List<BaseIndexPinyinBean> baseIndexPinyinBeans) {
        itemObservableList.clear();

        for (BaseIndexPinyinBean item : baseIndexPinyinBeans) {
            itemObservableList.add(item);
        }
    }

    /**
     * Toggles every terminal row whose id equals terminalId: ALL becomes NONE, and NONE or PART
     * becomes ALL. Only the row's model changes; ContactsManager's terminal selection is not
     * changed here.
     */
    public void updateTerminalItem(String terminalId) {
        for (final ContactsTerminalItemViewModel item : itemTerminalObservableList) {
            if (item.terminalModel.getId().equals(terminalId)) {
                if (item.terminalModel.getCheckStatus() == ContactSelectStatus.SELECT_ALL) {
                    item.terminalModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                    item.terminalModel.setCheckIconId(R.drawable.icon_item_select_none);
                } else {
                    item.terminalModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                    item.terminalModel.setCheckIconId(R.drawable.icon_item_selected);
                }
            }
        }
    }

    /**
     * Applies the same toggle to staff rows, matched on both department id and user id, so the
     * same person listed under another department is not touched. Rows of other classes in the
     * list are skipped.
     */
    public void updateContactItem(String deptId, String userId) {
        for (final BaseIndexPinyinBean item : itemObservableList) {
            if (item instanceof ContactsItemViewModel) {
                ContactDetailModel baseContactModel = ((ContactsItemViewModel) item).detailModel;

                if (baseContactModel.getDeptId().equals(deptId)
                        && baseContactModel.getId().equals(userId)) {
                    if (baseContactModel.getCheckStatus() == ContactSelectStatus.SELECT_ALL) {
                        baseContactModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                        baseContactModel.setCheckIconId(R.drawable.icon_item_select_none);
                    } else {
                        baseContactModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                        baseContactModel.setCheckIconId(R.drawable.icon_item_selected);
                    }
                }
            }
        }
    }

    public void setOnContactsInviteListener(OnContactsInviteListener onContactsInviteListener) {
        this.onContactsInviteListener = onContactsInviteListener;
    }

    /**
     * Both callbacks receive the row's model; the select callback also gets the clicked view.
     */
    public interface OnContactsInviteListener {
        void onContactItemClick(BaseContactModel baseContactModel);

        void onContactSelectClick(View view, BaseContactModel baseContactModel);
    }

}
