/*
 * Shows an organisation's contacts list of departments, people and terminals, in either a browsing
 * mode or a multi-select invitation mode chosen by isEdit. onCreate restores the arguments,
 * registers on the activity-scoped event bus and parses the stored user info. onCreateView wires a
 * ContactsViewModel listener: in browse mode item clicks post ContactDepEvent, and in edit mode
 * they open child fragments or update the shared ContactsManager selection lists and then refresh
 * ContactsSelectedViewModel. onSupportVisible branches on the user's authentication value to show
 * the list, offer an operation selection, sync data directly or show a start prompt. String events
 * and sync callbacks reload the user info and rebuild the list.
 */
package com.norveto.cloudp.contacts;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.ContactDepBean;
import com.norveto.cloudp.Bean.OperationMineBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.contacts.data.BaseContactModel;
import com.norveto.cloudp.contacts.data.ContactDepModel;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.data.ContactTerminalModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.contacts.viewmodel.ContactsSelectedViewModel;
import com.norveto.cloudp.contacts.viewmodel.ContactsViewModel;
import com.norveto.cloudp.databinding.ContactOperationSelectionBinding;
import com.norveto.cloudp.databinding.FragmentContactsBinding;
import com.norveto.cloudp.databinding.OperationVerifyStartBinding;
import com.norveto.cloudp.event.ContactDepEvent;
import com.norveto.cloudp.event.ContactSelectEvent;
import com.norveto.cloudp.event.ContactSyncEvent;
import com.norveto.cloudp.event.TabSelectedEvent;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.operation.data.OperationSelectionItemModel;
import com.norveto.cloudp.operation.viewmodel.OperationSelectionViewModel;
import com.norveto.cloudp.util.ContactSyncUtils;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.ToastShowCentel;

import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment registers on the activity-scoped bus in onCreate and unregisters in onDestroy, so
 * both must run for each instance.
 */
public class ContactsFragment extends BaseFragment {
    /**
     * String event posted on the activity-scoped bus after department data loads;
     * subscribe_refresh compares every posted string to it, so senders must use this exact value.
     */
    public static final String Event_Refresh = "ContactRefresh";
    private FragmentContactsBinding binding;
    private ContactsViewModel contactsViewModel;
    private ContactsSelectedViewModel contactsSelectedViewModel;
    /**
     * When true, item clicks open child fragments, check icons toggle selection, back posts
     * ContactSelectEvent instead of popping, and pull-to-refresh is disabled.
     */
    private boolean isEdit;
    /**
     * Parsed from the "userInfo" shared-preference string; stays null if that string is empty or
     * malformed, and onSupportVisible then returns without loading anything.
     */
    private UserInfoBean info;
    /**
     * Created only when the operation list has more than one entry; the select stub's inflate
     * listener binds whatever value this holds at inflate time, so it is assigned before that stub
     * is inflated.
     */
    private OperationSelectionViewModel operationSelectionViewModel;
    /**
     * Null until the start stub is first inflated; a stub inflates only once, so later inflate
     * attempts throw and the catch blocks re-show this saved view instead.
     */
    private View vs_operation_start;
    private View vs_operation_select;
    /**
     * Forwarded to ContactsViewModel.setShowTerminal in onCreateView; the two-argument newInstance
     * can override this default of true.
     */
    private boolean isShowTerminal = true;
    /**
     * Organisation id seen on the previous visible pass. Starting empty makes the first visit with
     * a non-empty id rebuild the list, and any later change of id rebuilds it again.
     */
    private String oldOrgId = "";

    public ContactsFragment() {
    }

    /**
     * The flag is set on the field and also stored in the arguments, so onCreate can restore it
     * when the fragment is recreated through the empty constructor.
     */
    public static ContactsFragment newInstance(boolean isEdit) {
        ContactsFragment fragment = new ContactsFragment();
        fragment.isEdit = isEdit;
        Bundle args = new Bundle();
        args.putBoolean("isEdit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    public static ContactsFragment newInstance(boolean isEdit, boolean showTerminal) {
        ContactsFragment fragment = newInstance(isEdit);
        fragment.isShowTerminal = showTerminal;
        // getArguments() is non-null here only because the delegated newInstance call has already
        // attached the bundle.
        fragment.getArguments().putBoolean("isShowTerminal", showTerminal);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field values act as defaults, so a key missing from the bundle keeps the
            // value set by newInstance or the initialiser.
            isEdit = getArguments().getBoolean("isEdit", isEdit);
            isShowTerminal = getArguments().getBoolean("isShowTerminal", isShowTerminal);
        }
        // Registration must come before any Event_Refresh post or this fragment misses it; it is
        // paired with the unregister in onDestroy.
        EventBusActivityScope.getDefault(_mActivity).register(this);

        String str = SharedData.readString(_mActivity, "userInfo");
        if (!TextUtils.isEmpty(str)) {
            try {
                // A malformed string is only logged, leaving info null.
                info = new Gson().fromJson(str, UserInfoBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        // setEdit and setShowTerminal run before initData so the first build of the list already
        // reflects the mode.
        contactsViewModel = ViewModelProviders.of(this).get(ContactsViewModel.class);
        contactsViewModel.setEdit(isEdit);
        contactsViewModel.setShowTerminal(isShowTerminal);
        contactsViewModel.initData();
        contactsViewModel.setOnContactsListener(new ContactsViewModel.OnContactsListener() {
            @Override
            public void onContactItemClick(BaseContactModel model) {

                // Browse mode does not navigate itself: it posts a ContactDepEvent so a listener
                // on the activity-scoped bus opens the page, and the return skips the edit-mode
                // navigation below.
                if (!isEdit) {
                    if (model instanceof ContactDepModel) {

                        ContactDepEvent event = new ContactDepEvent();
                        ContactDepModel depModel = (ContactDepModel) model;
                        event.setId(depModel.getId());
                        // Department events carry a fixed display name, the same string that edit
                        // mode passes as the title to ContactsDepFragment.
                        event.setName("\u901a\u8baf\u5f55");
                        event.setEdit(isEdit);
                        event.setType(ContactDepEvent.EVENT_TYPE.DEP_EVENT);
                        EventBusActivityScope.getDefault(_mActivity).post(event);
                    } else if (model instanceof ContactDetailModel) {
                        ContactDepEvent event = new ContactDepEvent();

                        ContactDetailModel detailModel = (ContactDetailModel) model;
                        event.setId(detailModel.getId());
                        event.setDepId(detailModel.getDeptId());
                        event.setType(ContactDepEvent.EVENT_TYPE.CONTACT_EVENT);
                        EventBusActivityScope.getDefault(_mActivity).post(event);
                    } else if (model instanceof ContactTerminalModel) {
                        // The terminal event carries only its type and the edit flag, with no id.
                        ContactDepEvent event = new ContactDepEvent();
                        event.setType(ContactDepEvent.EVENT_TYPE.TERMINAL_EVENT);
                        event.setEdit(isEdit);
                        EventBusActivityScope.getDefault(_mActivity).post(event);
                    }


                    return;
                }
                // Edit mode pushes child fragments onto this fragment's own stack through start.
                if (model instanceof ContactDepModel) {
                    ContactDepModel depModel = (ContactDepModel) model;

                    start(ContactsDepFragment.newInstance(depModel.getId(), "\u901a\u8baf\u5f55", isEdit));
                } else if (model instanceof ContactDetailModel) {
                    ContactDetailModel detailModel = (ContactDetailModel) model;
                    start(ContactsDetailFragment.newInstance(detailModel.getDeptId(), detailModel.getId()));
                } else if (model instanceof ContactTerminalModel) {
                    start(ContactsTerminalFragment.newInstance(isEdit));
                }


            }

            @Override
            public void onContactSelectClick(View root, final BaseContactModel item) {

                // Only taps on the check icon, an ImageView, change selection, and only in edit
                // mode; other views passed in are ignored.
                if (root instanceof ImageView) {
                    if (!isEdit) return;

                    // A department that is not fully selected needs confirmation before it is
                    // selected; only onClickOk marks it SELECT_ALL and adds it, so cancelling
                    // leaves it unchanged. A fully selected department skips the dialog and is
                    // deselected by the switch below.
                    if (item instanceof ContactDepModel && item.getCheckStatus() != ContactSelectStatus.SELECT_ALL) {
                        new CustomDialogManager(_mActivity).show(getString(R.string.contact_dep_select_tip), null, true, true, null, null, false, new CustomDialogManager.CustomeDialogListener() {
                            @Override
                            public void onBackKeyDown() {

                            }

                            @Override
                            public void onClickCancel() {

                            }

                            @Override
                            public void onClickOk() {
                                item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                                item.setCheckIconId(R.drawable.icon_item_selected);
                                ContactDepModel depModel = (ContactDepModel) item;

                                updateDepSelectList(depModel);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onShow() {

                            }
                        });
                        return;
                    }
                    // Toggle rule: none or partial becomes all, and all becomes none. For example,
                    // a contact in SELECT_NONE becomes SELECT_ALL with the selected icon, and a
                    // second tap returns it to SELECT_NONE with the empty icon.
                    switch (item.getCheckStatus()) {
                        case SELECT_NONE:
                            item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                            item.setCheckIconId(R.drawable.icon_item_selected);
                            break;
                        case SELECT_PART:
                            item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                            item.setCheckIconId(R.drawable.icon_item_selected);
                            break;
                        case SELECT_ALL:
                            item.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                            item.setCheckIconId(R.drawable.icon_item_select_none);
                            break;
                        default:
                            break;
                    }


                    // The status has already changed, and each helper reads it to decide whether
                    // to add or remove, then refreshes ContactsSelectedViewModel.
                    if (item instanceof ContactTerminalModel) {
                        updateTerminalSelectList((ContactTerminalModel) item);
                    } else if (item instanceof ContactDepModel) {
                        ContactDepModel depModel = (ContactDepModel) item;
                        updateDepSelectList(depModel);
                    } else if (item instanceof ContactDetailModel) {
                        ContactDetailModel detailModel = (ContactDetailModel) item;
                        updateContactSelectList(detailModel);
                    }

                }
            }

            @Override
            public void onContactRefresh(boolean isSuccess) {

                // On success the user info is re-parsed from storage, and a one-button dialog
                // naming the organisation is shown; OK posts a UserEvent with "USERINFO_ACTION"
                // and a TabSelectedEvent with 0 and true.
                if (isSuccess) {
                    String str = SharedData.readString(_mActivity, "userInfo");
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            String orgId = info.getOrgId();
                            info = new Gson().fromJson(str, UserInfoBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    // The organisation name in the message comes from the user info just re-read,
                    // or the previous info if the stored string was empty.
                    new CustomDialogManager(_mActivity).show(getString(R.string.operation_contact_verify_remove_title), getString(R.string.operation_contact_verify_remove_summary, info.getOrgName()), true, false, null, getString(R.string.operation_contact_verify_remove_confirm), false, new CustomDialogManager.CustomeDialogListener() {
                        @Override
                        public void onBackKeyDown() {

                        }

                        @Override
                        public void onClickCancel() {

                        }

                        @Override
                        public void onClickOk() {

                            EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                            EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(0, true));
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onShow() {

                        }
                    });
                }

            }


            // Terminals are selected as a single block rather than one by one, so the shared
            // terminal selection list is either emptied or filled as a whole.
            private void updateTerminalSelectList(ContactTerminalModel model) {
                switch (model.getCheckStatus()) {

                    case SELECT_NONE:
                    case SELECT_PART:
                        // A partial status is treated the same as none, so the selection list is
                        // emptied.
                        ContactsManager.getInstance().getTerminalSelectList().clear();
                        break;
                    case SELECT_ALL:
                        // Selecting all terminals replaces the selection list with every known
                        // terminal.
                        ContactsManager.getInstance().getTerminalSelectList().clear();
                        ContactsManager.getInstance().getTerminalSelectList().addAll(ContactsManager.getInstance().getTerminalBeanList());
                        break;
                }

                contactsSelectedViewModel.refreshData();
            }

            // The department bean is looked up by id in ContactsManager's map. SELECT_ALL adds it
            // to the selection and none or partial removes it, then the selected view model is
            // refreshed.
            private void updateDepSelectList(ContactDepModel depModel) {
                ContactDepBean depBean = ContactsManager.getInstance().getDepBeanMap().get(depModel.getId());
                switch (depModel.getCheckStatus()) {

                    case SELECT_ALL:
                        ContactsManager.getInstance().addDepToSelectList(depBean);
                        break;
                    case SELECT_NONE:
                    case SELECT_PART:

                        ContactsManager.getInstance().delDepFromSelectList(depBean);
                        break;
                }

                contactsSelectedViewModel.refreshData();
            }

            private void updateContactSelectList(ContactDetailModel detailModel) {

                // Scans the contact list of the contact's department for the bean with the same id
                // and stops at the first match. If that department has no list, only the refresh
                // runs, and SELECT_PART has no case here, so that status adds or removes nothing.
                List<ContactBean> selectedBeanList = ContactsManager.getInstance().getDepContactsMap().get(detailModel.getDeptId());
                if (selectedBeanList != null) {
                    for (ContactBean bean : selectedBeanList) {
                        if (bean.getId().equals(detailModel.getId())) {
                            switch (detailModel.getCheckStatus()) {
                                case SELECT_ALL:
                                    ContactsManager.getInstance().addContactToSelectList(detailModel.getDeptId(), bean);
                                    break;
                                case SELECT_NONE:
                                    ContactsManager.getInstance().delContactFromSelectList(detailModel.getDeptId(), bean);
                                    break;
                            }
                            break;
                        }
                    }
                }

                contactsSelectedViewModel.refreshData();
            }
        });
        binding.setContactsViewModel(contactsViewModel);
        // Refreshed once at creation so the selection summary reflects ContactsManager's current
        // lists before any click.
        contactsSelectedViewModel = ViewModelProviders.of(this).get(ContactsSelectedViewModel.class);
        contactsSelectedViewModel.refreshData();
        binding.setContactsSelectedViewModel(contactsSelectedViewModel);

        // The title depends on the mode, and the right-hand image is the search icon handled in
        // onRightImg.
        ToolbarModel toolbarModel = new ToolbarModel(isEdit, isEdit ? getString(R.string.contact_invite) : getString(R.string.contact_invite_title), null, R.mipmap.icon_search, false, true, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                // In edit mode back posts ContactSelectEvent(true), the same event as the invite
                // button and onBackPressedSupport; browse mode simply pops.
                if (isEdit)
                    EventBusActivityScope.getDefault(_mActivity).post(new ContactSelectEvent(true));
                else
                    pop();
            }

            @Override
            public void onRightText() {

            }

            @Override
            public void onRightImg() {

                // With no parent fragment this fragment opens search itself; when nested, it posts
                // DEP_SEARCH_EVENT so the component listening on the bus handles navigation.
                if (getParentFragment() == null) {

                    start(ContactsSearchFragment.newInstance(isEdit));
                } else {

                    ContactDepEvent event = new ContactDepEvent();
                    event.setEdit(isEdit);
                    event.setType(ContactDepEvent.EVENT_TYPE.DEP_SEARCH_EVENT);
                    EventBusActivityScope.getDefault(_mActivity).post(event);
                }
            }
        });
        binding.toolbar.setModel(toolbarModel);
        initToolbarNav(binding.toolbar.getRoot());
        binding.swiperefreshlayout.setColorSchemeResources(R.color.color_primary_blue);
        // Pull-to-refresh stays enabled only in browse mode.
        if (isEdit) binding.swiperefreshlayout.setEnabled(false);
        binding.buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBusActivityScope.getDefault(_mActivity).post(new ContactSelectEvent(true));
            }
        });

        // Both stubs are bound lazily: these listeners run only when onSupportVisible or
        // requestToGetOperationMine first inflates the stub.
        binding.viewstubStart.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {

                OperationVerifyStartBinding bind = DataBindingUtil.bind(inflated);
                bind.btnOperationMineVerify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts a plain string; subscribe_refresh here receives every String event
                        // but acts only on Event_Refresh, so this one is left to other
                        // subscribers.
                        EventBusActivityScope.getDefault(_mActivity).post("myOperationEmail");
                    }
                });
            }
        });
        binding.viewstubSelect.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {

                ContactOperationSelectionBinding bind = DataBindingUtil.bind(inflated);
                // Binds the selection view model created just before inflation in
                // requestToGetOperationMine.
                bind.setViewModel(operationSelectionViewModel);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering to this instance.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Edit mode consumes back and posts the same close event as the toolbar back button.
        if (isEdit) {
            EventBusActivityScope.getDefault(_mActivity).post(new ContactSelectEvent(true));
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Without stored user info nothing is loaded or shown.
        if (info == null) return;
        // Edit mode always rebuilds the list, while browse mode rebuilds only on an organisation
        // change. For example, oldOrgId "" and org id "A" rebuild the list and store "A", and the
        // next visit with "A" skips it; a null org id never equals oldOrgId, so it rebuilds every
        // time while oldOrgId stays "".
        if (isEdit || !oldOrgId.equals(info.getOrgId()))
            contactsViewModel.initData();
        oldOrgId = info.getOrgId() == null ? "" : info.getOrgId();

        // For authentication value 2, both prompt stubs are hidden so the list itself is shown.
        if (info.getAuthentication() == 2) {

            contactsSelectedViewModel.refreshData();
            if (vs_operation_start != null)
                vs_operation_start.setVisibility(View.GONE);

            if (vs_operation_select != null)
                vs_operation_select.setVisibility(View.GONE);
            // Server data is fetched only when more than 300 * 1000 ms (five minutes) have passed
            // since MyApplication.contactsRefreshTime, which only department success updates, so a
            // failed fetch is retried on the next visible pass.
            if (System.currentTimeMillis() - MyApplication.contactsRefreshTime > 300 * 1000) {

                DataRepository.getDepartmentData(info.getOrgId(), new DataRepository.OnRequestListener() {
                    @Override
                    public void onSuccess() {
                        // This post reaches subscribe_refresh on this fragment, which re-reads
                        // user info and rebuilds the list; the timestamp is set afterwards.
                        EventBusActivityScope.getDefault(_mActivity).post(Event_Refresh);
                        MyApplication.contactsRefreshTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onFail() {

                    }
                });
                // Terminal data is requested in the same window, but its result does not affect
                // the refresh timestamp.
                DataRepository.getTerminalData(info.getOrgId());

            }


        } else if (info.getAuthentication() == 1 || info.getAuthentication() == 3) {
            // For values 1 and 3 the user's operation list decides between showing a selection,
            // syncing directly or showing the start prompt.
            requestToGetOperationMine();
        } else {
            // For any other value the start prompt is shown. The first pass inflates it, and later
            // passes throw because a stub inflates only once, so the catch makes the saved view
            // visible again.
            try {
                vs_operation_start = binding.viewstubStart.getViewStub().inflate();
            } catch (Exception e) {
                if (vs_operation_start != null)
                    vs_operation_start.setVisibility(View.VISIBLE);
            }
            if (vs_operation_select != null)
                vs_operation_select.setVisibility(View.GONE);
        }


    }

    /**
     * 获取当前用户认证状态下的运营列表
     */
    private void requestToGetOperationMine() {

        // This dialog is stopped in the finally block of onResponse or in onError.
        MyUtil.getInstance().startProgressDialog(_mActivity, "");


        DataRepository.requestToGetAuthOperations(info.getAuthentication(), new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {


                try {
                    JSONObject json = new JSONObject(s);
                    String code = json.optString("code");
                    String msg = json.optString("msg");
                    // Only code "0" counts as success; any other code is shown through
                    // ErrorcodeUtils as a toast.
                    if ("0".equals(code)) {
                        JSONArray jsonArray = json.optJSONArray("data");

                        // Gson builds a typed list from the "data" array through the TypeToken's
                        // generic type.
                        List<OperationMineBean> list = (List<OperationMineBean>) new Gson().fromJson(jsonArray.toString(), new TypeToken<List<OperationMineBean>>() {
                        }.getType());
                        // Three outcomes: more than one entry shows the selection stub; exactly
                        // one entry with selected equal to 1 wipes local data and syncs that
                        // organisation; an empty list, a null list or a single unselected entry
                        // shows the start prompt.
                        if (list != null && list.size() > 1) {
                            // Choosing an entry requests authorisation for that organisation with
                            // the user's email, and requestAuthOperation syncs it when the reply
                            // allows.
                            operationSelectionViewModel = new OperationSelectionViewModel(new OperationSelectionViewModel.OnSelectionListener() {
                                @Override
                                public void onOperationSelected(OperationSelectionItemModel model) {


                                    requestAuthOperation(info.getEmail(), model.getOrgId());
                                }
                            });
                            operationSelectionViewModel.initData(list);

                            try {
                                vs_operation_select = binding.viewstubSelect.getViewStub().inflate();
                            } catch (Exception e) {
                                if (vs_operation_select != null)
                                    vs_operation_select.setVisibility(View.VISIBLE);
                            }

                            if (vs_operation_start != null)
                                vs_operation_start.setVisibility(View.GONE);

                        } else if (list != null && list.size() == 1 && list.get(0).getSelected() == 1) {
                            // Local department, contact and terminal tables and the in-memory
                            // ContactsManager are cleared first, so only the new organisation's
                            // data remains after sync.
                            DatabaseUtil.getInstance().deleterAllDepartments();
                            DatabaseUtil.getInstance().deleteAllContacts();
                            DatabaseUtil.getInstance().deleteAllTerminals();
                            ContactsManager.getInstance().reset();
                            ContactSyncUtils.getInstance().requestToSyncAllData(list.get(0).getOrgId(), new ContactSyncUtils.OnSyncStatusListener() {
                                @Override
                                public void onSyncStarted() {
                                    MyUtil.getInstance().startProgressDialog(_mActivity, "");
                                }

                                @Override
                                public void onSyncSuccess() {
                                    MyUtil.getInstance().stopProgressDialog(_mActivity);

                                    // After a successful sync the in-memory caches are reloaded
                                    // from the database (terminals, departments, then contacts)
                                    // before the list is rebuilt; all of this is skipped when info
                                    // has no organisation id.
                                    if (info != null && !TextUtils.isEmpty(info.getOrgId())) {
                                        ContactsManager.getInstance().initTerminalsFromDB();
                                        ContactsManager.getInstance().initDepsFromDB();
                                        ContactsManager.getInstance().initContactsFromDB();
                                        contactsViewModel.initData();
                                    }
                                }

                                @Override
                                public void onSyncFailed() {
                                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                                    ToastShowCentel.show(_mActivity,
                                            _mActivity.getString(R.string.request_failed));
                                }

                                @Override
                                public void onSyncOnGoing() {

                                }
                            });
                        } else {

                            // Same single-inflate fallback as in onSupportVisible: a repeat
                            // inflate throws and the saved start view is shown instead, with the
                            // selection view hidden.
                            try {
                                vs_operation_start = binding.viewstubStart.getViewStub().inflate();
                            } catch (Exception e) {
                                if (vs_operation_start != null)
                                    vs_operation_start.setVisibility(View.VISIBLE);
                            }
                            if (vs_operation_select != null)
                                vs_operation_select.setVisibility(View.GONE);
                        }

                    } else {

                        ToastShowCentel.show(_mActivity,
                                ErrorcodeUtils.getErrorMsg(_mActivity, code));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastShowCentel.show(_mActivity,
                            _mActivity.getString(R.string.request_failed));
                } finally {
                    // Runs on every path through onResponse, including an error code or a parse
                    // failure, so the dialog started above is always stopped.
                    MyUtil.getInstance().stopProgressDialog(_mActivity);

                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastShowCentel.show(_mActivity,
                        _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }
        });
    }

    /**
     * Receives every String posted on the activity-scoped bus, including strings meant for other
     * subscribers; only Event_Refresh is handled.
     */
    @Subscribe
    public void subscribe_refresh(String Event) {

        if (Event_Refresh.equals(Event)) {


            String str = SharedData.readString(_mActivity, "userInfo");
            if (!TextUtils.isEmpty(str)) {
                try {
                    String orgId = info.getOrgId();
                    info = new Gson().fromJson(str, UserInfoBean.class);

                    // A sync starts only when the new organisation id is non-null and differs from
                    // the previous one. For example, "A" to "B" syncs B, while "A" to "A" or "A"
                    // to null does not.
                    if (info.getOrgId() != null && !info.getOrgId().equals(orgId)) {
                        requestToSyncAllData(info.getOrgId());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            // The list is rebuilt on every Event_Refresh, even when the stored user string is
            // empty.
            contactsViewModel.initData();
        }
    }

    /**
     * 请求运营认证
     */
    private void requestAuthOperation(final String userEmail, final String orgId) {
        // On success with data type 1 the organisation is synced; any other type only ends the
        // call, and error codes show a toast.
        DataRepository.requestAuthOperation(userEmail, orgId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    String code = json.optString("code");
                    String msg = json.optString("msg");
                    if ("0".equals(code)) {
                        JSONObject jsonObject = json.optJSONObject("data");
                        int type = jsonObject.optInt("type");
                        if (1 == type) {
                            requestToSyncAllData(orgId);
                        }
                    } else {

                        ToastShowCentel.show(_mActivity,
                                ErrorcodeUtils.getErrorMsg(_mActivity, code));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastShowCentel.show(_mActivity,
                            _mActivity.getString(R.string.request_failed));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastShowCentel.show(_mActivity,
                        _mActivity.getString(R.string.request_failed));
            }
        });
    }

    /**
     * 同步该组织的全部部门/联系人/终端数据
     */
    private void requestToSyncAllData(final String orgId) {
        // The sync's progress dialog is shown only while this fragment is visible, but it is
        // stopped on both success and failure regardless.
        ContactSyncUtils.getInstance().requestToSyncAllData(orgId, new ContactSyncUtils.OnSyncStatusListener() {
            @Override
            public void onSyncStarted() {

                if (isSupportVisible())
                    MyUtil.getInstance().startProgressDialog(_mActivity, " ");
            }

            @Override
            public void onSyncSuccess() {
                MyUtil.getInstance().stopProgressDialog(_mActivity);
                // ContactSyncEvent(0, orgId) tells other bus listeners that the organisation is
                // synced, and both prompt stubs are then hidden so the list shows.
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSyncEvent(0, orgId));

                if (vs_operation_start != null)
                    vs_operation_start.setVisibility(View.GONE);

                if (vs_operation_select != null)
                    vs_operation_select.setVisibility(View.GONE);
            }

            @Override
            public void onSyncFailed() {
                ToastShowCentel.show(_mActivity,
                        _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }

            @Override
            public void onSyncOnGoing() {

            }
        });
    }
}
