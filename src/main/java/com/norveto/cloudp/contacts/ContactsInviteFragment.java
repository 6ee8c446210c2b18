/*
 * Lets the user browse an organisation's contacts by department, plus a list of terminals, and
 * tick departments, contacts or terminals to invite. The current level is held in mCurDepId: "0"
 * is the top level, "terminal" is the terminal list, and any other value is a department id. Item
 * clicks, nav bar clicks, removal from the selected strip, onSupportVisible and event-bus
 * refreshes all branch on that value to rebuild the list through ContactsInviteViewModel and
 * setIndexData. Selection changes are written into the ContactsManager singleton and then shown by
 * calling contactsSelectedViewModel.refreshData(). The search and invite buttons are passed on to
 * an OnInviteActionListener set by the host.
 */
package com.norveto.cloudp.contacts;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.contacts.data.BaseContactModel;
import com.norveto.cloudp.contacts.data.ContactDepModel;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.data.ContactSelectModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.data.ContactTerminalItemModel;
import com.norveto.cloudp.contacts.data.ContactTerminalModel;
import com.norveto.cloudp.contacts.manager.ContactSelectedUtils;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.contacts.viewmodel.ContactsInviteViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.databinding.FragmentInviteContactsBinding;
import com.norveto.cloudp.navibar.NavEntity;
import com.norveto.cloudp.navibar.NavigatorBarView;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.ToastShowCentel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class ContactsInviteFragment extends BaseFragment {

    /**
     * subscribe_refresh reacts only to posted String events equal to this value and ignores every
     * other string.
     */
    public static final String Event_Refresh = "ContactInviteRefresh";
    /**
     * Id of the root navigation entity, which is labelled with the organisation name, and the
     * starting value of mCurDepId.
     */
    private static final String Dep_Parent = "0";
    /**
     * Value of mCurDepId while the terminal list is shown; it is never a real department id, so
     * the rebuild branches can tell it apart.
     */
    private static final String Dep_Terminal = "terminal";
    private FragmentInviteContactsBinding binding;
    private ContactsInviteViewModel contactsViewModel;
    private ContactsSelectedViewModel contactsSelectedViewModel;
    /**
     * May be null; both button handlers check before forwarding.
     */
    private OnInviteActionListener listener;
    /**
     * Stays empty if no user info is stored or the JSON fails to parse, which leaves the root nav
     * entity with an empty label.
     */
    private String orgName = "";
    private UserInfoBean info;
    /**
     * Current navigation level; every refresh path decides which data to reload from this value.
     */
    private String mCurDepId = Dep_Parent;
    /**
     * One list instance, reused so that the index bar and the view model always share the same
     * sorted data; setIndexData clears and refills it.
     */
    private List<BaseIndexPinyinBean> mIndexBeanList;

    public static ContactsInviteFragment newInstance() {
        return new ContactsInviteFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so subscribe_refresh receives events for
        // the whole fragment lifetime, including while its view is not shown.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        String userInfo = SharedData.readString(_mActivity, "userInfo");
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                // Only the organisation name from the stored user info is used in this class.
                info = new Gson().fromJson(userInfo, UserInfoBean.class);
                orgName = info.getOrgName();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Created here, before onCreateView runs, because onCreateView calls setIndexData, which
        // clears this list.
        mIndexBeanList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_contacts, container, false);
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSearchClick();
                }
            }
        });
        binding.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteClick();
                }
            }
        });

        contactsViewModel = ViewModelProviders.of(this).get(ContactsInviteViewModel.class);
        contactsViewModel.initData();
        contactsViewModel.setOnContactsInviteListener(new ContactsInviteViewModel.OnContactsInviteListener() {
            @Override
            public void onContactItemClick(BaseContactModel item) {
                // Tapping a department drills into it: the nav bar gets a new crumb, and the
                // terminal entry, subdepartments and contacts are reloaded for that id.
                if (item instanceof ContactDepModel) {
                    mCurDepId = ((ContactDepModel) item).getId();
                    binding.navBarView.addNavEntityNoCache(mCurDepId, ((ContactDepModel) item).getName());
                    contactsViewModel.initTerminalData(false);
                    contactsViewModel.initDepData(mCurDepId);
                    setIndexData(contactsViewModel.initContactsData(mCurDepId));
                    // getTotal is a String, so only the exact text "0" shows the empty-state
                    // label.
                    if (((ContactDepModel) item).getTotal().equals("0")) {
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvNoData.setVisibility(View.GONE);
                    }
                } else if (!(item instanceof ContactDetailModel) && item instanceof ContactTerminalModel) {
                    mCurDepId = Dep_Terminal;
                    binding.navBarView.addNavEntityNoCache(Dep_Terminal, getString(R.string.contact_terminal_title));
                    contactsViewModel.initTerminalList();
                }
            }

            @Override
            public void onContactSelectClick(View v, final BaseContactModel item) {
                // Only taps on the check icon change selection; other views passed in are ignored.
                if (v instanceof ImageView) {
                    // Selecting a department that is not already fully selected needs
                    // confirmation; OK marks it SELECT_ALL and records it, cancel changes nothing,
                    // and the return skips the toggle below. A fully selected department falls
                    // through and is deselected without a dialog.
                    if (item instanceof ContactDepModel && item.getCheckStatus() != ContactSelectStatus.SELECT_ALL) {
                        CustomDialogManager customDialogManager = new CustomDialogManager(_mActivity);
                        customDialogManager.show(getString(R.string.contact_dep_select_tip), null, true,
                                true, null, null, false, new CustomDialogManager.CustomeDialogListener() {
                                    @Override
                                    public void onClickOk() {
                                        item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                                        item.setCheckIconId(R.drawable.icon_item_selected);
                                        updateDepSelectList((ContactDepModel) item);
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onBackKeyDown() {

                                    }
                                });
                        return;
                    }
                    // Toggle rule: SELECT_NONE or SELECT_PART becomes SELECT_ALL, and SELECT_ALL
                    // becomes SELECT_NONE, so a partly selected item is first filled, not cleared.
                    switch (item.getCheckStatus()) {
                        case SELECT_NONE:
                        case SELECT_PART:
                            item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                            item.setCheckIconId(R.drawable.icon_item_selected);
                            break;
                        case SELECT_ALL:
                            item.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                            item.setCheckIconId(R.drawable.icon_item_select_none);
                            break;
                    }
                    // The type checks run in this order; an item that matches more than one type
                    // is handled only by the first matching branch.
                    if (item instanceof ContactTerminalItemModel) {
                        updateTerminalSelectList((ContactTerminalItemModel) item);
                    } else if (item instanceof ContactTerminalModel) {
                        // While no terminal is online, a tap in either direction shows a tip and
                        // leaves the group unchecked, and the terminal selection list is not
                        // touched.
                        if (ContactsManager.getInstance().getOnlineTerminalBeanList().size() > 0) {
                            updateTerminalSelectList((ContactTerminalModel) item);
                        } else {
                            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.conf_invite_terminal_online_none_tip));
                            item.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                            item.setCheckIconId(R.drawable.icon_item_select_none);
                        }
                    } else if (item instanceof ContactDepModel) {
                        updateDepSelectList((ContactDepModel) item);
                    } else if (item instanceof ContactDetailModel) {
                        updateContactSelectList((ContactDetailModel) item);
                    }
                }
            }
        });
        binding.setContactsInviteViewModel(contactsViewModel);

        // A second view model backs the strip of already-selected items shown with the list.
        contactsSelectedViewModel = ViewModelProviders.of(this).get(ContactsSelectedViewModel.class);
        contactsSelectedViewModel.setListener(new ContactsSelectedViewModel.OnSelectItemClickListener() {
            @Override
            public void onItemClick(ContactSelectModel model) {
                // Tapping an entry in the selected strip removes it from the invite selection,
                // then unchecks the matching row if it is visible: type 0 is treated as a terminal
                // and type 1 as a contact in model.getDepId().
                ContactSelectedUtils.removeInviteSelectedContacts(Arrays.asList(model));
                switch (model.getType()) {
                    case 0:
                        if (mCurDepId.equals(Dep_Terminal)) {
                            contactsViewModel.updateTerminalItem(model.getId());
                        }
                        break;
                    case 1:
                        if (mCurDepId.equals(model.getDepId())) {
                            contactsViewModel.updateContactItem(model.getDepId(), model.getId());
                        }
                        break;
                }

                // The current level is then rebuilt; inside a department this happens only when
                // the removed entry belongs to that department.
                if (mCurDepId.equals(Dep_Terminal)) {
                    contactsViewModel.initData();
                } else if (mCurDepId.equals(Dep_Parent)) {
                    contactsViewModel.initData();
                    setIndexData(contactsViewModel.initContactsData(Dep_Parent));
                } else {
                    if (mCurDepId.equals(model.getDepId())) {
                        contactsViewModel.initDepData(mCurDepId);
                        setIndexData(contactsViewModel.initContactsData(mCurDepId));
                    }
                }
            }
        });
        // Initial fill of the selected strip from the selection already held in ContactsManager.
        contactsSelectedViewModel.refreshData();
        binding.setContactsSelectedViewModel(contactsSelectedViewModel);

        // Root crumb; later crumbs are added on department or terminal clicks, and each carries a
        // String id, which the casts in onNavClick rely on.
        binding.navBarView.addNavEntityNoCache(Dep_Parent, orgName);
        binding.navBarView.setNavItemClickCallback(new NavigatorBarView.OnNavItemClickCallback() {
            @Override
            public void onNavClick(NavEntity navEntity) {
                // The empty-state label is hidden first and shown again below only for a
                // department whose count is 0.
                binding.tvNoData.setVisibility(View.GONE);
                mCurDepId = (String) navEntity.dataId;
                if (navEntity.dataId.equals(Dep_Parent)) {
                    contactsViewModel.initData();
                    setIndexData(contactsViewModel.initContactsData(Dep_Parent));
                } else if (navEntity.dataId.equals(Dep_Terminal)) {
                    // The terminal crumb reloads through initData, not initTerminalList.
                    contactsViewModel.initData();
                } else {
                    contactsViewModel.initDepData((String) navEntity.dataId);
                    setIndexData(contactsViewModel.initContactsData((String) navEntity.dataId));
                    // The department's bean is read from ContactsManager's map to decide whether
                    // the empty-state label applies.
                    ContactDepBean bean = ContactsManager.getInstance().getDepBeanMap().get(navEntity.dataId);
                    if (bean.getCount() == 0) {
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvContact.setLayoutManager(layoutManager);
        // The index bar shares the list's layout manager so that tapping a letter can scroll the
        // RecyclerView.
        binding.indexBar.setNeedRealIndex(true).setmLayoutManager(layoutManager);
        // The first screen is the top level, which matches the starting value of mCurDepId.
        setIndexData(contactsViewModel.initContactsData(Dep_Parent));

        // Terminal data is fetched asynchronously; on success the terminal list is redrawn only if
        // it is the current level, and the selected strip is always refreshed. Failure is ignored.
        DataRepository.getTerminalData(ContactsManager.getInstance().getOrgId(), new DataRepository.OnRequestListener() {
            @Override
            public void onSuccess() {
                if (Dep_Terminal.equalsIgnoreCase(mCurDepId)) {
                    contactsViewModel.initTerminalList();
                }
                contactsSelectedViewModel.refreshData();
            }

            @Override
            public void onFail() {

            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // When the fragment becomes visible again, the current level is rebuilt so its checks
        // match the selection stored in ContactsManager.
        contactsSelectedViewModel.refreshData();
        if (mCurDepId.equals(Dep_Parent)) {
            contactsViewModel.initData();
            setIndexData(contactsViewModel.initContactsData(Dep_Parent));
        } else if (mCurDepId.equals(Dep_Terminal)) {
            contactsViewModel.initTerminalList();
        } else {
            contactsViewModel.initDepData(mCurDepId);
            setIndexData(contactsViewModel.initContactsData(mCurDepId));
        }
    }

    @Subscribe
    public void subscribe_refresh(String refresh) {
        // Uses the same rebuild as onSupportVisible: the selected strip first, then the list for
        // the current level.
        if (Event_Refresh.equals(refresh)) {
            contactsSelectedViewModel.refreshData();
            if (mCurDepId.equals(Dep_Parent)) {
                contactsViewModel.initData();
                setIndexData(contactsViewModel.initContactsData(Dep_Parent));
            } else if (mCurDepId.equals(Dep_Terminal)) {
                contactsViewModel.initTerminalList();
            } else {
                contactsViewModel.initDepData(mCurDepId);
                setIndexData(contactsViewModel.initContactsData(mCurDepId));
            }
        }
    }

    //设置字母排序栏显示数据
    private void setIndexData(List<BaseIndexPinyinBean> data) {
        // Order matters: the data is copied, sorted by the index bar's helper, then the same
        // sorted list goes to the view model and the index bar, so row order and index letters
        // agree; invalidate redraws the bar.
        mIndexBeanList.clear();
        mIndexBeanList.addAll(data);
        binding.indexBar.getDataHelper().sortSourceDatas(mIndexBeanList);
        contactsViewModel.setItemList(mIndexBeanList);
        binding.indexBar.setmSourceDatas(mIndexBeanList).invalidate();
    }

    //更新选中的终端列表
    private void updateTerminalSelectList(ContactTerminalModel item) {
        // For the terminal group, SELECT_NONE or SELECT_PART clears the whole terminal selection,
        // and SELECT_ALL adds every terminal in the online list.
        switch (item.getCheckStatus()) {
            case SELECT_NONE:
            case SELECT_PART:
                ContactsManager.getInstance().getTerminalSelectList().clear();
                break;
            case SELECT_ALL:
                List<ContactTerminalBean> onlineList = ContactsManager.getInstance().getOnlineTerminalBeanList();
                ContactsManager.getInstance().getTerminalSelectList().addAll(onlineList);
                break;
        }
        contactsSelectedViewModel.refreshData();
    }

    //更新选中的部门列表
    private void updateDepSelectList(ContactDepModel model) {
        // The department bean is looked up by id; ContactsManager then adds it to or removes it
        // from the selection according to the new check state.
        ContactDepBean bean = ContactsManager.getInstance().getDepBeanMap().get(model.getId());
        switch (model.getCheckStatus()) {
            case SELECT_NONE:
            case SELECT_PART:
                ContactsManager.getInstance().delDepFromSelectList(bean);
                break;
            case SELECT_ALL:
                ContactsManager.getInstance().addDepToSelectList(bean);
                break;
        }
        contactsSelectedViewModel.refreshData();
    }

    //更新选中的通讯录列表
    private void updateContactSelectList(ContactDetailModel model) {
        // Finds the contact with the same id in its department's list, then adds or removes it.
        // SELECT_PART changes nothing, and if the department has no list only the strip is
        // refreshed.
        List<ContactBean> beanList = ContactsManager.getInstance().getDepContactsMap().get(model.getDeptId());
        if (beanList != null) {
            for (ContactBean bean : beanList) {
                if (bean.getId().equals(model.getId())) {
                    switch (model.getCheckStatus()) {
                        case SELECT_NONE:
                            ContactsManager.getInstance().delContactFromSelectList(model.getDeptId(), bean);
                            break;
                        case SELECT_ALL:
                            ContactsManager.getInstance().addContactToSelectList(model.getDeptId(), bean);
                            break;
                    }
                    break;
                }
            }
        }
        contactsSelectedViewModel.refreshData();
    }

    //更新选中的终端列表
    private void updateTerminalSelectList(ContactTerminalItemModel model) {
        // Matches by text: a bean with id 12 matches a model id "12". Only the first match is
        // added or removed, and any other status changes nothing.
        switch (model.getCheckStatus()) {
            case SELECT_NONE:
                List<ContactTerminalBean> beans1 = ContactsManager.getInstance().getTerminalBeanList();
                for (ContactTerminalBean bean : beans1) {
                    if (model.getId().equals(String.valueOf(bean.getId()))) {
                        ContactsManager.getInstance().delTerminalFromSelectList(bean);
                        break;
                    }
                }
                break;
            case SELECT_ALL:
                List<ContactTerminalBean> beans2 = ContactsManager.getInstance().getTerminalBeanList();
                for (ContactTerminalBean bean : beans2) {
                    if (model.getId().equals(String.valueOf(bean.getId()))) {
                        ContactsManager.getInstance().addTerminalToSelectList(bean);
                        break;
                    }
                }
                break;
        }
        contactsSelectedViewModel.refreshData();
    }

    /**
     * Called by the host so that search and invite taps reach it.
     */
    public void setListener(OnInviteActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to handle the search and invite buttons.
     */
    public interface OnInviteActionListener {
        void onSearchClick();

        void onInviteClick();
    }
}
