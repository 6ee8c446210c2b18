/*
 * Builds the rows of one department's page: its sub-departments, then its staff, then, outside
 * edit mode, a footer with the staff count. initData reads departments and staff from
 * ContactsManager's caches, loading staff from the database into the cache on a miss. It marks
 * each row's check state from ContactsManager's selection maps. The built list is only returned;
 * setItemList publishes it to itemObservableList, which onItemBind maps to layouts. Call setEdit
 * and setOnContactsListener first, since rows copy the edit flag when built and bind whichever
 * listener is current at bind time.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.data.ContactDepModel;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ContactsDepViewModel extends AndroidViewModel {

    public ObservableField<String> depName = new ObservableField<>();
    public ObservableList<BaseIndexPinyinBean> itemObservableList = new ObservableArrayList<>();
    /**
     * Chooses the layout by exact runtime class, so a subclass of a row type matches no branch and
     * gets no layout. Staff and department rows receive onContactsListener as an extra; the footer
     * gets none.
     */
    public OnItemBind<BaseIndexPinyinBean> onItemBind = new OnItemBind<BaseIndexPinyinBean>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, BaseIndexPinyinBean item) {
            if (ContactsItemViewModel.class.equals(item.getClass())) {
                itemBinding.set(55, R.layout.contact_staff_recycler_item)
                        .bindExtra(29, onContactsListener);
            } else if (ContactsDepItemViewModel.class.equals(item.getClass())) {
                itemBinding.set(62, R.layout.contact_dep_recycler_item)
                        .bindExtra(29, onContactsListener);
            } else if (ContactsItemFooterViewModel.class.equals(item.getClass())) {
                itemBinding.set(25, R.layout.contact_recycler_item_footer);
            }
        }
    };

    /**
     * Format string read once from resources; initData formats it with contactCount as its only
     * argument.
     */
    private String countFormatter;
    private int contactCount = 0;

    private boolean isEdit;
    private ContactsViewModel.OnContactsListener onContactsListener;

    public ContactsDepViewModel(@NonNull Application application) {
        super(application);

        countFormatter = application.getString(R.string.contact_footer_count_title);
    }

    /**
     * deptName is only displayed, while deptId keys every cache lookup. Sub-department rows are
     * added first, so they always come before staff rows.
     */
    public List<BaseIndexPinyinBean> initData(String deptId, String deptName) {
        depName.set(deptName);

        List<BaseIndexPinyinBean> dataList = new ArrayList<>();
        List<ContactBean> datas = ContactsManager.getInstance()
                .getDepContactsMap().get(deptId);

        List<ContactDepBean> deptList = new ArrayList<>();
        // Sub-departments come from the cached department tree; with no entry or no children, the
        // page has staff rows only.
        ContactDepBean contactDepBean = ContactsManager.getInstance().getDepBeanMap().get(deptId);
        if (contactDepBean != null && contactDepBean.getChildren() != null) {
            deptList.addAll(contactDepBean.getChildren());

            for (ContactDepBean item : contactDepBean.getChildren()) {
                ContactDepModel contactDepModel = new ContactDepModel();
                contactDepModel.setId(item.getId());
                contactDepModel.setEdit(isEdit);
                contactDepModel.setName(item.getName());
                contactDepModel.setTotal(String.valueOf(item.getCount()));
                contactDepModel.setOrgId(item.getOrgId());
                contactDepModel.setParentId(item.getParentId());

                // Tri-state check: a department in the whole-department selection map is ALL;
                // otherwise any selected member counted for it makes it PART; otherwise it is
                // NONE. For example, a child with 2 of 5 members picked but not selected as a
                // whole shows PART.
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

                ContactsDepItemViewModel contactsDepItemViewModel = new ContactsDepItemViewModel(contactDepModel);
                dataList.add(contactsDepItemViewModel);
            }
        }

        List<ContactBean> contactList = new ArrayList<>();
        // On a cache miss, the database is queried by organisation and department. Only a
        // non-empty result is stored in the map, so a department with no staff is queried again on
        // every call.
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

        contactCount = 0;
        if (datas != null) {
            contactList.addAll(datas);
            // contactCount is reset above, so it is zero when this department has none.
            contactCount = datas.size();
        }

        if (datas != null && datas.size() > 0) {
            for (ContactBean item : datas) {
                ContactDetailModel contactDetailModel = new ContactDetailModel();
                contactDetailModel.setId(item.getId());
                contactDetailModel.setEdit(isEdit);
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

                // A person is checked if they are listed in their own department's selected
                // contacts, or if that whole department is selected. A single person has no
                // partial state.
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

        // The footer is left out in edit mode and for a department with no staff, so a count of 0
        // never produces a footer.
        if (!isEdit && contactCount > 0) {
            ContactsItemFooterViewModel contactsItemFooterViewModel = new ContactsItemFooterViewModel(
                    String.format(countFormatter, contactCount));
            dataList.add(contactsItemFooterViewModel);
        }

        return dataList;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Affects only rows built by later initData calls; existing rows keep the flag they were built
     * with.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnContactsListener(ContactsViewModel.OnContactsListener onContactsListener) {
        this.onContactsListener = onContactsListener;
    }

    /**
     * Clears the list, then adds one item at a time, so bound observers see a removal followed by
     * one insert per row rather than a single replacement.
     */
    public void setItemList(List<BaseIndexPinyinBean> baseIndexPinyinBeans) {
        itemObservableList.clear();

        for (BaseIndexPinyinBean item : baseIndexPinyinBeans) {
            itemObservableList.add(item);
        }
    }

}
