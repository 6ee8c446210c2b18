/*
 * Builds the state of the contacts screen as one merged observable list. The list holds an
 * optional terminal entry, the staff entries and the sub-department entries. Entries are read from
 * the ContactsManager singleton under the department key "0" and from a user record parsed out of
 * shared preferences. initData rebuilds the lists and counters. The swipe-refresh listener fetches
 * departments from the server, reconciles them with the local database, reloads contacts where
 * needed and then calls initData again. isEdit and isShowTerminal are only read inside initData,
 * so changes to them show on the next initData call.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.BaseResponseBean;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.data.BaseContactModel;
import com.norveto.cloudp.contacts.data.ContactDepModel;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.data.ContactTerminalModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.SharedData;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ContactsViewModel extends AndroidViewModel{
    /**
     * Label of the terminal entry, read once from resources in the constructor.
     */
    private String terminalName;
    public ObservableField<String> company = new ObservableField<>();
    public ObservableField<Integer> contactCount = new ObservableField<>();
    public ObservableField<Integer> terminalCount = new ObservableField<>();
    /**
     * User record parsed from the "userInfo" preference in initData; the refresh listener does
     * nothing while this is still null, so initData must run before a refresh can take effect.
     */
    private UserInfoBean info;
    /**
     * Defaults to true; when false, initData neither rebuilds terminalViewModel nor inserts it
     * into allItems.
     */
    private boolean isShowTerminal = true;
    /**
     * Refresh flag exposed through getIsRefreshing; set to true before the department request, and
     * each branch of the response and error handlers sets it back to false.
     */
    private ObservableBoolean isRefreshing = new ObservableBoolean();
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Callbacks passed to every row as a binding extra in onItemBind; onContactRefresh is also
     * called by the refresh handler for one kind of unparseable response.
     */
    public interface OnContactsListener{
        void onContactItemClick(BaseContactModel itemModel);
        void onContactSelectClick(View v, BaseContactModel itemModel);
        void onContactRefresh(boolean isRefresh);
    }

    public ContactsViewModel(@NonNull Application application) {
        super(application);
        terminalName = application.getString(R.string.contact_terminal_title);
        // Built once per view model; the same listener instance is returned by getRefreshListener.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh only starts when the user has authentication value 2, the same value
                // initData requires before it fills any list; otherwise the flag is never raised.
                if (info != null && info.getAuthentication() == 2) {
                    isRefreshing.set(true);
                    // Terminal data is fetched through its own call, and only the department
                    // request below drives isRefreshing.
                    DataRepository.getTerminalData(info.getOrgId());
                    DataRepository.requestDepartmentList(info.getOrgId(), new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            BaseResponseBean<List<ContactDepBean>> bean;
                            try{
                                // Typed parsing of the response; any exception here switches to
                                // reading the raw JSON instead.
                                bean = new Gson().fromJson(s, new TypeToken<BaseResponseBean<List<ContactDepBean>>>(){}.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    // Fallback when typed parsing fails: if the raw body has code
                                    // "76" and a data object, the listener is told to refresh, and
                                    // in every case the handler stops refreshing and returns
                                    // without touching stored data.
                                    JSONObject object = new JSONObject(s);
                                    String code = object.optString("code");
                                    JSONObject dataObject = object.optJSONObject("data");
                                    if ("76".equals(code) && dataObject != null) {
                                        onContactsListener.onContactRefresh(true);
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                isRefreshing.set(false);
                                return;
                            }
                            // Only a response with code "0" and a non-null data list is
                            // reconciled; anything else falls through to clearing the flag at the
                            // end of the handler.
                            if (bean != null && "0".equals(bean.getCode())){
                                List<ContactDepBean> dataList = bean.getData();
                                if (dataList != null) {
                                    List<Departments> departmentsInDb = new ArrayList<>();
                                    List<Departments> departmentsInServer = new ArrayList<>();
                                    List<Departments> departmentsDeleted = new ArrayList<>();
                                    // For each top-level department with a non-empty id, the
                                    // return value of getAllDepList is collected into
                                    // departmentsInDb, and departmentsInServer and
                                    // departmentsDeleted are passed in and read afterwards.
                                    for (ContactDepBean db : dataList) {
                                        if (!TextUtils.isEmpty(db.getId())){
                                            departmentsInDb.addAll(DataRepository.getAllDepList(db, departmentsInServer, departmentsDeleted));
                                        }
                                    }

                                    // If any department in departmentsInServer has id "0", the
                                    // whole collected list replaces it, so contacts are reloaded
                                    // for every department. For example, a server list of [A, "0"]
                                    // with a database list of [X, Y, Z] becomes [X, Y, Z].
                                    boolean isAllChanged = false;
                                    for (Departments dep : departmentsInServer) {
                                        if (dep.getDepartmentId().equals("0")){
                                            isAllChanged = true;
                                            break;
                                        }
                                    }
                                    if (isAllChanged){
                                        departmentsInServer.clear();
                                        departmentsInServer.addAll(departmentsInDb);
                                    }

                                    // Deleted departments are removed from the list kept in the
                                    // database, and the stored contacts matching the org id and
                                    // those department ids are queried and deleted.
                                    if (departmentsDeleted.size() > 0)
                                    {
                                        departmentsInDb.removeAll(departmentsDeleted);
                                        String[] depIds = new String[departmentsDeleted.size()];
                                        for(int i = 0; i < departmentsDeleted.size(); i++){
                                            depIds[i] = departmentsDeleted.get(i).getDepartmentId();
                                        }
                                        DatabaseUtil.getInstance().deleteContacts(DatabaseUtil.getInstance().queryContactsByDepid(info.getOrgId(),depIds));
                                    }

                                    // When departments need reloading, contacts are fetched for
                                    // them. Both callbacks rebuild the lists and clear the flag,
                                    // so a failed reload still shows whatever is stored.
                                    if (departmentsInServer.size() > 0) {
                                        ///////////取出需要重新加载通讯录的部门列表//////////////////
                                        Departments[] departments = new Departments[departmentsInServer.size()];
                                        departmentsInServer.toArray(departments);
                                        DataRepository.getContactsDataByDep(info.getOrgId(), new DataRepository.OnRequestListener() {
                                            @Override
                                            public void onSuccess() {
                                                initData();
                                                isRefreshing.set(false);
                                            }

                                            @Override
                                            public void onFail() {
                                                initData();
                                                isRefreshing.set(false);
                                            }
                                        },departments);
                                    }else {
                                        // With nothing to reload, the kept departments are passed
                                        // to updateDepartmentInTx before the lists are rebuilt;
                                        // this write happens only in this branch.
                                        DatabaseUtil.getInstance().updateDepartmentInTx(departmentsInDb);
                                        initData();
                                        isRefreshing.set(false);
                                    }
                                    // Returns early so the final flag clear is skipped; each
                                    // branch above clears the flag itself or through the callback.
                                    return;
                                }
                            }
                            isRefreshing.set(false);
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            isRefreshing.set(false);
                        }
                    });
                }
            }
        };
    }

    public ObservableBoolean getIsRefreshing() {
        return isRefreshing;
    }

    /**
     * Rebuilt by initData only while isShowTerminal is true.
     */
    public ContactsTerminalViewModel terminalViewModel;
    public ObservableList<ContactsDepItemViewModel> depItemObservableList = new ObservableArrayList<>();
    public ObservableList<ContactsItemViewModel> staffItemObservableList = new ObservableArrayList<>();
    /**
     * Merged source for the list: the terminal entry, then the staff list, then the department
     * list, in that order; initData empties it and inserts them again.
     */
    public MergeObservableList<Object> allItems = new MergeObservableList<>();
    /**
     * Chooses the row layout by exact runtime class, so an item whose class is a subclass of these
     * matches none of the branches. Every row gets the contacts listener as an extra.
     */
    public OnItemBind<Object> onItemBind = new OnItemBind<Object>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, Object item) {
            if (ContactsTerminalViewModel.class.equals(item.getClass())) {
                itemBinding.set(56, R.layout.contact_terminal_recycler_item).bindExtra(29, onContactsListener);
            } else if (ContactsItemViewModel.class.equals(item.getClass())) {
                itemBinding.set(55, R.layout.contact_staff_recycler_item).bindExtra(29, onContactsListener);
            } else if (ContactsDepItemViewModel.class.equals(item.getClass())) {
                itemBinding.set(62, R.layout.contact_dep_recycler_item).bindExtra(29, onContactsListener);
            }
        }
    };

    /**
     * If the preference is empty or fails to parse, info keeps its previous value. Lists and
     * allItems change only when the user has authentication value 2 and department "0" is in the
     * map; otherwise they are left as they were.
     */
    public void initData(){
        String userInfo = SharedData.readString(getApplication(), "userInfo");
        if (!TextUtils.isEmpty(userInfo)) {
            try{
                info = new Gson().fromJson(userInfo, UserInfoBean.class);
            }catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
        }
        company.set(info.getOrgName());

        if (info.getAuthentication() == 2 && ContactsManager.getInstance().getDepBeanMap().get("0") != null){
            contactCount.set(ContactsManager.getInstance().getDepBeanMap().get("0").getCount());
            terminalCount.set(ContactsManager.getInstance().getTerminalBeanList().size());
            if (isShowTerminal) {
                ContactTerminalModel terminalModel = new ContactTerminalModel();
                terminalModel.setId(info.getOrgId());
                terminalModel.setName(terminalName);
                terminalModel.setTotal(ContactsManager.getInstance().getTerminalBeanList().size());
                terminalModel.setEdit(isEdit);
                // Terminal check state comes from selection counts. With 3 terminals, 3 selected
                // gives SELECT_ALL, 1 selected gives SELECT_PART and 0 selected gives SELECT_NONE.
                // Outside edit mode, no check state is set.
                if(isEdit){
                    if(ContactsManager.getInstance().getTerminalSelectList().size() > 0){
                        if (ContactsManager.getInstance().getTerminalSelectList().size() == ContactsManager.getInstance().getTerminalBeanList().size()){
                            terminalModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                            terminalModel.setCheckIconId(R.drawable.icon_item_selected);
                        }else{
                            terminalModel.setCheckStatus(ContactSelectStatus.SELECT_PART);
                            terminalModel.setCheckIconId(R.drawable.icon_item_selecte_part);
                        }
                    }else{
                        terminalModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                        terminalModel.setCheckIconId(R.drawable.icon_item_select_none);
                    }
                }
                terminalViewModel = new ContactsTerminalViewModel(terminalModel);
            }


            // Staff list stored under department key "0"; rebuilt from scratch on each call.
            List<ContactBean> staffList = ContactsManager.getInstance().getDepContactsMap().get("0");//所有部门下的员工
            staffItemObservableList.clear();
            ContactDetailModel contactDetailModel;
            if(staffList != null && staffList.size() > 0) {
                for(ContactBean bean : staffList){
                    contactDetailModel = new ContactDetailModel();
                    contactDetailModel.setId(bean.getId());
                    contactDetailModel.setEdit(isEdit);
                    contactDetailModel.setName(bean.getName());
                    contactDetailModel.setPosition(bean.getPosition());
                    contactDetailModel.setOrgId(bean.getOrgId());
                    contactDetailModel.setDeptId(bean.getDeptId());
                    contactDetailModel.setEmail(bean.getEmail());
                    contactDetailModel.setFullPinyin(bean.getPinyin());
                    contactDetailModel.setAcronymy(bean.getFirstLetter());
                    // Photo and thumbnail paths are prefixed with a fixed host. The thumbnail
                    // replaces every ".jpg" in the path with "-headImg.jpg", for example
                    // "/a/b.jpg" becomes "/a/b-headImg.jpg". With no avatar, both stay unset.
                    if (bean.getAvatar() != null) {
                        contactDetailModel.setPhoto("https://api.meetingcloud.example" + bean.getAvatar());
                        contactDetailModel.setThumb("https://api.meetingcloud.example" + bean.getAvatar().replace(".jpg", "-headImg.jpg"));
                    }
                    if(isEdit){
                        // Because && binds tighter than ||, a contact counts as selected either
                        // when its department's selected-contact list contains it, or when its
                        // whole department is in the department selection map.
                        if (ContactsManager.getInstance().getContactSelectList().get(bean.getDeptId()) != null &&
                                ContactsManager.getInstance().getContactSelectList().get(bean.getDeptId()).contains(bean) ||
                                ContactsManager.getInstance().getDepSelectList().get(bean.getDeptId()) != null) {
                            contactDetailModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                            contactDetailModel.setCheckIconId(R.drawable.icon_item_selected);
                        }
                        else{
                            contactDetailModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                            contactDetailModel.setCheckIconId(R.drawable.icon_item_select_none);
                        }
                    }
                    staffItemObservableList.add(new ContactsItemViewModel(contactDetailModel));
                }
            }

            ContactDepModel depModel;
            // Only the direct children of department "0" become department rows.
            ContactDepBean depEntity = ContactsManager.getInstance().getDepBeanMap().get("0");
            depItemObservableList.clear();
            if (depEntity != null){
                List<ContactDepBean> depList = depEntity.getChildren();//所有下级部门
                if (depList != null){
                    for(ContactDepBean bean : depList){
                        depModel = new ContactDepModel();
                        depModel.setId(bean.getId());
                        depModel.setEdit(isEdit);
                        depModel.setName(bean.getName());
                        depModel.setTotal(String.valueOf(bean.getCount()));
                        depModel.setOrgId(bean.getOrgId());
                        depModel.setParentId(bean.getParentId());
                        // A department is fully checked when it is in the department selection
                        // map. It is partly checked when it is not in the map but has at least one
                        // selected contact. Otherwise it is unchecked.
                        if (isEdit) {
                            if(ContactsManager.getInstance().getDepSelectList().get(bean.getId()) != null){
                                depModel.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                                depModel.setCheckIconId(R.drawable.icon_item_selected);
                            } else if (ContactsManager.getInstance().getSelectDepContactCount(bean.getId()) > 0){
                                depModel.setCheckStatus(ContactSelectStatus.SELECT_PART);
                                depModel.setCheckIconId(R.drawable.icon_item_selecte_part);
                            }
                            else{
                                depModel.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                                depModel.setCheckIconId(R.drawable.icon_item_select_none);
                            }
                        }
                        depItemObservableList.add(new ContactsDepItemViewModel(depModel));
                    }
                }
            }
            // Clears and reinserts the same list objects that were refilled above, so the adapter
            // sees one consistent order.
            allItems.removeAll();
            if (isShowTerminal) {
                allItems.insertItem(terminalViewModel);
            }
            allItems.insertList(staffItemObservableList).insertList(depItemObservableList);
        }
    }

    /**
     * Read only by initData when it builds each entry, so setEdit takes effect on the next
     * initData call.
     */
    private boolean isEdit;
    public boolean isEdit() {
        return isEdit;
    }
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
    /**
     * Used both by the row bindings and by the refresh handler's fallback path.
     */
    private OnContactsListener onContactsListener;
    public void setOnContactsListener(OnContactsListener listener){
        onContactsListener = listener;
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * Takes effect on the next initData call, which decides whether the terminal entry is built
     * and inserted.
     */
    public void setShowTerminal(boolean showTerminal) {
        isShowTerminal = showTerminal;
    }
}
