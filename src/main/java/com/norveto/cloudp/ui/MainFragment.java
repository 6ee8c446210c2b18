/*
 * Hosts the three-tab home screen (home, contacts, mine) and acts as the hub that opens
 * second-level screens in response to events on the activity-scoped EventBus. On activity creation
 * it reads the cached "userInfo" profile from SharedData. If none parses, it sends the user to the
 * welcome screen; otherwise it adds or recovers the tab fragments, installs the token as a common
 * OkHttp header and starts a delayed profile refresh. getUserInfo, requestToGetOperationMine and
 * showKickOffDialog form a chain of state checks: each profile refresh compares the authentication
 * value with lastAuthStatus, then fetches conferences, queries the operation list or signs the
 * user out. Conference data fetched by getMyConference is cached in conferenceJson and confList,
 * which the event handlers read later.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norveto.cloudp.Bean.MyConferenceBean;
import com.norveto.cloudp.Bean.OperationSelectionBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.contacts.ContactsDepFragment;
import com.norveto.cloudp.contacts.ContactsDetailFragment;
import com.norveto.cloudp.contacts.ContactsFragment;
import com.norveto.cloudp.contacts.ContactsSearchFragment;
import com.norveto.cloudp.contacts.ContactsTerminalFragment;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.event.ConferenceDetailEvent;
import com.norveto.cloudp.event.ContactDepEvent;
import com.norveto.cloudp.event.ContactSyncEvent;
import com.norveto.cloudp.event.ImgEvent;
import com.norveto.cloudp.event.TabSelectedEvent;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.ui.conference.detail.ConferenceDetailFragment;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.ContactSyncUtils;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.util.Utils;
import com.norveto.cloudp.view.BottomBar;
import com.norveto.cloudp.view.BottomBarTab;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.ToastShowCentel;
import com.norveto.cloudp.webview.vassonic.WebContentFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tab 主页面嵌入个人资料的Fragment
 */
public class MainFragment extends BaseFragment {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Tab indexes into mFragments; they must match the order the tabs are added in initView,
     * because onTabSelected uses the tab position directly as the array index.
     */
    public static final int HOME = 0;
    public static final int CONTACTS = 1;
    public static final int MINE = 2;
    /**
     * True when Utils.isPad reports the device is not a tablet; HomeLoginFragment receives the
     * negation.
     */
    public boolean isPhone;
    /**
     * Reused by showKickOffDialog so its isShowing check can stop a second kick-off dialog from
     * opening over the first; the add-appointment dialogs create their own managers.
     */
    private CustomDialogManager customDialogManager;
    /**
     * Root fragment of each tab, filled in onActivityCreated either with new instances or with the
     * ones already in the child fragment manager.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];

    private BottomBar mBottomBar;
    /**
     * Latest parsed profile; set in onActivityCreated, replaced on each getUserInfo callback and
     * read by the event handlers.
     */
    private UserInfoBean info;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing is passed in.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers on the activity-scoped bus before any view exists, so events posted by the child
     * tabs reach this fragment. Seeds lastAuthStatus from the cached profile so the first
     * getUserInfo callback can tell whether the authentication value dropped from 2 to 0. A
     * missing or unparsable cache leaves lastAuthStatus at -1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusActivityScope.getDefault(_mActivity).register(this);
        isPhone = !Utils.isPad(getActivity());
        customDialogManager = new CustomDialogManager(_mActivity);
        String userInfo = SharedData.readString(_mActivity, "userInfo");
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                UserInfoBean userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.class);
                lastAuthStatus = userInfoBean.getAuthentication();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Created here so the clear and size calls in getMyConference and the add-appointment
        // check have a list to work on.
        confList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载resource
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Only the bottom bar is wired here; the tab fragments are attached later in
        // onActivityCreated.
        initView(view);
        return view;
    }

    /**
     * Needs the stored profile: without one it leaves for the welcome screen before any tab is set
     * up. With one, it sets up the tabs and the token header, schedules getUserInfo, and starts
     * the contact loading or the operation check that matches the authentication value.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A HomeLoginFragment already present in the child manager means the tabs were restored
        // with saved state, so the else branch looks up all three instead of adding duplicates.
        SupportFragment firstFragment = findChildFragment(HomeLoginFragment.class);
        String userInfo = SharedData.readString(_mActivity, "userInfo");
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                info = new Gson().fromJson(userInfo, UserInfoBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // With no parsable profile the user is treated as logged out: token and account are
        // removed, this fragment is replaced by the welcome screen, and the return skips all tab
        // setup, so mFragments stays empty for this instance.
        if (info == null) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.mine_unlogin));
            SharedData.delValue(_mActivity, "token");
            SharedData.delValue(_mActivity, "account");
            startWithPop(WelcomeFragment.newInstance());
            return;
        } else {
            // Stores the organisation id and name on the contacts singleton before the database
            // loads below run.
            ContactsManager.getInstance().setOrgId(info.getOrgId());
            ContactsManager.getInstance().setOrgName(info.getOrgName());
        }

        // New tabs: loadMultipleRootFragment adds all three to fl_tab_container and shows only the
        // one at HOME; HomeLoginFragment gets !isPhone, which is true on tablets.
        if (firstFragment == null) {
            mFragments[HOME] = HomeLoginFragment.newInstance(!isPhone, info == null ? "" : info.getRealname());
            mFragments[CONTACTS] = ContactsFragment.newInstance(false);
            mFragments[MINE] = MineFragment.newInstance();

            // 加载三个tab的根fragment，默认显示首页
            loadMultipleRootFragment(R.id.fl_tab_container, HOME,
                    mFragments[HOME],
                    mFragments[CONTACTS],
                    mFragments[MINE]);

        } else {
            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager.getFragments()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            mFragments[HOME] = firstFragment;
            mFragments[CONTACTS] = findChildFragment(ContactsFragment.class);
            mFragments[MINE] = findChildFragment(MineFragment.class);
        }

        // headers
        HttpHeaders headers = new HttpHeaders();
        // As a common header, the token goes out with each later OkHttpUtils request, including
        // the conference fetch in getMyConference.
        headers.put("token", SharedData.readString(_mActivity, "token"));
        OkHttpUtils.getInstance().addCommonHeaders(headers);

        // The main-thread Handler runs getUserInfo 200 ms later, after the rest of this method has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取个人资料信息
                getUserInfo();
            }
        }, 200);

        // Authentication value 2 loads contacts: cached terminals, departments and contacts are
        // read from the database on a background thread while department and terminal data are
        // requested from the server at the same time. Value 1 goes straight to the operation
        // check; any other value does nothing here and is left to the delayed getUserInfo.
        if (info.getAuthentication() == 2) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Re-checks info inside the thread and skips the loads when the organisation
                    // id is empty.
                    if (info != null && !TextUtils.isEmpty(info.getOrgId())) {
                        Log.d(TAG, "initFromDB start");
                        ContactsManager.getInstance().initTerminalsFromDB();
                        Log.d(TAG, "initTerminalsFromDB");
                        ContactsManager.getInstance().initDepsFromDB();
                        Log.d(TAG, "initDepsFromDB");
                        ContactsManager.getInstance().initContactsFromDB();
                        Log.d(TAG, "initContactsFromDB");
                    }
                }
            }).start();
            DataRepository.getDepartmentData(info.getOrgId(), new DataRepository.OnRequestListener() {
                @Override
                public void onSuccess() {
                    // This String also reaches startBrotherFragment in this fragment, since it
                    // subscribes to String; no case there matches it, so it passes through without
                    // effect.
                    EventBusActivityScope.getDefault(_mActivity).post("ContactRefresh");
                }

                @Override
                public void onFail() {
                }
            });
            // Requested without a callback, so nothing here reacts to the terminal result.
            DataRepository.getTerminalData(info.getOrgId());
        } else {
            if (info.getAuthentication() == 1) {
                requestToGetOperationMine();
            }
        }
    }

    /**
     * Shows a progress dialog and asks the server for the operations available at the current
     * authentication value. The response is read as follows: an error code gives a toast; an empty
     * list with authentication 3 gives the kick-off dialog; one entry gives another profile
     * refresh; more than one opens the selection screen. The finally block and onError dismiss the
     * progress dialog.
     */
    private void requestToGetOperationMine() {

        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        DataRepository.requestToGetAuthOperations(info.getAuthentication(), new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // Any code other than the string "0" is mapped to a message by ErrorcodeUtils
                    // and the data is not read.
                    if (!"0".equals(code)) {
                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                        return;
                    }

                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // An empty list with any other authentication value falls to the else branch,
                    // where size 0 matches neither case and nothing further happens.
                    if (jsonArray.length() == 0 && info.getAuthentication() == 3) {
                        // operation列表为空，提示已被移除
                        showKickOffDialog(info.getAuthentication());
                    } else {
                        // The data array is turned back into a string and parsed by Gson into
                        // operation beans.
                        List<OperationSelectionBean> beans = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<OperationSelectionBean>>() {
                        }.getType());
                        if (beans == null) return;

                        int size = beans.size();

                        if (size == 1) {
                            // operation联系人只有一个，直接请求个人信息就可以 了
                            getUserInfo();
                        } else if (size > 1) {
                            // 多个 operation会议，跳转到选择界面
                            // 再判断一下是否已经在该界面，如果是，那就不跳转了
                            ISupportFragment topFragment = SupportHelper.getTopFragment(getFragmentManager());
                            // For example, with three operations returned, size 3 is above 1, so
                            // OperationMineLoginFragment opens with all three beans unless it is
                            // already on top; this avoids stacking a second copy when the check
                            // runs again.
                            if (!(topFragment instanceof OperationMineLoginFragment)) {
                                OperationMineLoginFragment operationMineLoginFragment = OperationMineLoginFragment.newInstance(beans);
                                start(operationMineLoginFragment);
                            }
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                } finally {
                    // 操作完毕后，停止转圈
                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // 请求失败后，停止转圈
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }
        });
    }

    /**
     * Asks the server to switch to the given terminal's operation; code "0" starts a full contact
     * sync for orgId, any other code shows the mapped error message.
     */
    private void requestChangeOperation(String changeTerminalId, String orgId) {
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        DataRepository dataRepository = new DataRepository();
        dataRepository.requestChangeAuthOperation(changeTerminalId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("0".equals(code)) {
                        // 联系人数据刷新

                        requestToSyncAllData(orgId);
                    } else {
                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                } finally {
                    MyUtil.getInstance().startProgressDialog(_mActivity, "");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }
        });
    }

    /**
     * Runs a full contact sync for orgId; onSyncStarted shows the progress dialog and success or
     * failure dismisses it. On success it posts two UserEvents, which userAction turns into
     * getUserInfo and getMyConference. It also posts a ContactSyncEvent with result 0, which
     * syncContactResult uses to reload contacts from the database.
     */
    private void requestToSyncAllData(String orgId) {
        ContactSyncUtils.getInstance().requestToSyncAllData(orgId, new ContactSyncUtils.OnSyncStatusListener() {
            @Override
            public void onSyncOnGoing() {
            }

            @Override
            public void onSyncSuccess() {
                // 需要通过同步结束后，关闭用户信息请求动画
                MyUtil.getInstance().stopProgressDialog(_mActivity);
                // 需要更新用户信息 订阅会议的个数
                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("MYCONFERENCE_ACTION"));
                // 同步数据需要刷新联系人列表
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSyncEvent(0, orgId));
            }

            @Override
            public void onSyncFailed() {
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }

            @Override
            public void onSyncStarted() {
                MyUtil.getInstance().startProgressDialog(_mActivity, " ");
            }
        });
    }

    /**
     * Unregisters from the activity-scoped bus that onCreate registered this fragment on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    /**
     * Tabs are added in the order home, contacts, mine, so positions 0, 1 and 2 line up with HOME,
     * CONTACTS and MINE in mFragments.
     */
    private void initView(View view) {
        mBottomBar = view.findViewById(R.id.bottomBar);

        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_tab_home_unselected, R.drawable.icon_tab_home_selected, getResources().getString(R.string.title_conference)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_tab_contact_unselected, R.drawable.icon_tab_contact_selected, getResources().getString(R.string.title_contact)))
                .addItem(new BottomBarTab(_mActivity, R.drawable.icon_tab_mine_unselected, R.drawable.icon_tab_mine_selected, getResources().getString(R.string.title_mine)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                Log.d(TAG, "onTabSelected: " + position);
                // Shows the new tab's root and hides the previous one; for example, moving from
                // contacts to mine shows mFragments[2] and hides mFragments[1].
                showHideFragment(mFragments[position], mFragments[prePosition]);
                // Posted with isSet false, so changeTabIndex in this fragment ignores it and does
                // not try to set the tab a second time.
                EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(position, false));
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                Log.d(TAG, "onTabReselected: " + position);
            }
        });
    }

    @Subscribe
    public void syncContactResult(ContactSyncEvent event) {
        if (event.getResult() == 0) {
            Log.d(TAG, "contacts reset");
            ContactsManager.getInstance().reset();

            ContactsManager.getInstance().setOrgId(event.getOrgId());
            // The sync stored the profile of the organisation it fetched; contact cards show its name.
            ContactsManager.getInstance().setOrgName(new Gson().fromJson(SharedData.readString(_mActivity, "userInfo"), UserInfoBean.class).getOrgName());

            Log.d(TAG, "initFromDB start");
            ContactsManager.getInstance().initTerminalsFromDB();
            Log.d(TAG, "initTerminalsFromDB");
            ContactsManager.getInstance().initDepsFromDB();
            Log.d(TAG, "initDepsFromDB");
            ContactsManager.getInstance().initContactsFromDB();
            Log.d(TAG, "initContactsFromDB");

            // Posted only after the three reloads have returned; startBrotherFragment also
            // receives this String and ignores it.
            EventBusActivityScope.getDefault(_mActivity).post("ContactRefresh");
        }
    }

    // 主界面通过事件启动其他fragment
    @Subscribe
    public void startBrotherFragment(String content) {
        // Each String posted on the bus is matched against the Event_ constants, and strings that
        // match none pass through without effect. packageName is read up front for the vote and
        // live pages.
        String packageName = _mActivity.getPackageName();
        switch (content) {
            case Event_Login:
                // Opened for a result under LOGIN_ACTION.
                startForResult(LoginFragment.newInstance(), LOGIN_ACTION);
                break;
            case Event_Bind_Phone:
                // Passes the phone from the current profile; onFragmentResult handles the
                // PHONE_BIND_ACTION result.
                startForResult(PhoneBindFragment.newInstance(info.getPhone()), PHONE_BIND_ACTION);
                break;
            case Event_Bind_Email:
                // 已绑定，则Toast，不能再绑定
                if (!TextUtils.isEmpty(info.getEmail())) {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.email_bind_already));
                    return;
                } else if (info.getAuthentication() == 2) {
                    // With no email but authentication 2, a different toast is shown and the bind
                    // screen stays closed; break rather than return has the same effect, because
                    // nothing runs after the switch.
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.email_bind_already_verify_operation));
                } else {
                    startForResult(EmailBindFragment.newInstance(), EMAIL_BIND_ACTION);
                }
                break;
            case Event_Realname:
                // The realname screen opens first, then a profile refresh is started so the tab
                // views pick up the change.
                start(RealnameFragment.newInstance(info.getRealname()));
                getUserInfo();
                break;
            case Event_Myconference:
                // 跳转我的会议页面时，需要传递json数据
                if (conferenceJson != null) {
                    // conferenceJson is null only until getMyConference first gets code "0" or
                    // "84". After code "84" it is the empty string, which is not null, so the
                    // screen opens with "". In either case getMyConference runs next and pushes
                    // fresh data to the open MyConferenceFragment.
                    start(MyConferenceFragment.newInstance(conferenceJson));
                } else {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.mine_refresh));
                }
                // 每次前进一个页面，同步到相应的信息后，同时去拉一遍最新的数据
                getMyConference();
                break;
            case Event_Reset_Pswd:
                // With info null the password screen stays closed and a refresh prompt shows;
                // getUserInfo runs in both cases.
                if (info != null) {
                    start(PswdFragment.newInstance(info.getPasswork()));
                } else {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.mine_refresh));
                }
                getUserInfo();
                break;
            case Event_Setting:
                start(SettingFragment.newInstance());
                break;
            case Event_My_Operation:
                start(OperationVerifyStartFragment.newInstance());
                break;
            case Event_My_Operation_Email:
                start(OperationEmailFragment.newInstance());
                break;
            case Event_Change_My_Operation:
                start(OperationMineFragment.newInstance());
                break;
            case Event_Vote:
                if (!TextUtils.isEmpty(packageName)) {
                    // A package containing "cloudp.sit" is reported as the plain "cloudp" package.
                    // For example "com.norveto.cloudp.sit" becomes "com.norveto.cloudp", so the web page
                    // sees one come_from value for both builds.
                    if (packageName.contains("cloudp.sit")) {
                        packageName = packageName.replace("cloudp.sit", "cloudp");
                    }
                }
                // The rewritten package name is appended as the come_from query parameter of a
                // fixed web page shown in WebContentFragment.
                start(WebContentFragment.newInstance("https://www.meeting-portal.example/wxshares/dist/index.html#/vote/voteList?come_from=" + packageName));
                break;
            case Event_Live:
                if (!TextUtils.isEmpty(packageName)) {
                    // Same package-name rewrite as the vote case, for the live page.
                    if (packageName.contains("cloudp.sit")) {
                        packageName = packageName.replace("cloudp.sit", "cloudp");
                    }
                }

                start(WebContentFragment.newInstance("https://www.meeting-portal.example/wxshares/dist/index.html#/live/liveList?come_from=" + packageName));
                break;
            case Event_Meeting_control:
                // The stored user name, or the device name when none is stored, is used only when
                // info is null; otherwise the profile's real name is passed.
                String username = SharedData.readString(getContext(), ParamConfig.USER_NAME);
                if (TextUtils.isEmpty(username)) {
                    username = MyUtil.getInstance().getDeviceName();
                }
                start(MeetingControlFragment.newInstance(info != null ? info.getRealname() : username));
                break;
            case Event_History:
                // Same naming rule as the meeting-control case.
                String name = SharedData.readString(getContext(), ParamConfig.USER_NAME);
                if (TextUtils.isEmpty(name)) {
                    name = MyUtil.getInstance().getDeviceName();
                }
                start(HistoryFragment.newInstance(info != null ? info.getRealname() : name));
                break;
            case Event_Add_Apointment:
                // Re-reads the stored profile instead of using info. A profile whose
                // authentication is not 2 gets a dialog whose action button runs the operation
                // check, and the return keeps the appointment screen closed.
                String userInfo = SharedData.readString(_mActivity, "userInfo");
                if (!TextUtils.isEmpty(userInfo)) {
                    UserInfoBean userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.class);
                    if (userInfoBean.getAuthentication() != 2) {
                        CustomDialogManager customDialogManager = new CustomDialogManager(_mActivity);
                        customDialogManager.show(getString(R.string.appointment_auth_organization_title), "", true, true,
                                getString(R.string.cancel), getString(R.string.appointment_auth_organization_action), false, new CustomDialogManager.CustomeDialogListener() {
                                    @Override
                                    public void onClickOk() {
                                        requestToGetOperationMine();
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
                }
                // confList holds the rooms flattened by getMyConference; with none loaded, an
                // information dialog with only an OK button shows instead of the appointment
                // screen.
                if (confList == null || confList.size() == 0) {
                    CustomDialogManager customDialogManager = new CustomDialogManager(_mActivity);
                    customDialogManager.show(getString(R.string.no_conference), "", true, false,
                            null, getString(R.string.ok), false, new CustomDialogManager.CustomeDialogListener() {
                                @Override
                                public void onClickOk() {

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
                } else {
                    // Opened for a result so onFragmentResult can reload the home tab's
                    // appointment list.
                    startForResult(AddApointmentFragment.newInstance(), ADD_APPOINTMENT_ACTION);
                }
                break;
        }

    }

    /**
     * @param event 用户信息或会议信息的刷新事件
     */
    @Subscribe
    public void userAction(UserEvent event) {
        // Any other action string is ignored.
        if (event.action.equals("USERINFO_ACTION")) {
            // 需要更新用户信息
            getUserInfo();
        } else if (event.action.equals("MYCONFERENCE_ACTION")) {
            // 需要更新订阅会议的个数/列表信息
            getMyConference();
        }
    }

    /**
     * Origin 0 opens the detail for a result, so returning with RESULT_OK reloads the home
     * appointment list. Origin 1 opens it with the calendar flag and no result. Other origins are
     * ignored.
     */
    @Subscribe
    public void conferenceDetailHandle(ConferenceDetailEvent event) {
        long conferenceId = event.conferenceId;
        int conferenceFrom = event.conferenceFrom;
        boolean needAddToCalendar = event.needAddToCalendar;
        if (conferenceFrom == 0) {   // 预约会议
            startForResult(ConferenceDetailFragment.newInstance(conferenceId, conferenceFrom), EDIT_CONFERENCE_ACTION);
        } else if (conferenceFrom == 1) {   // 历史会议
            start(ConferenceDetailFragment.newInstance(conferenceId, conferenceFrom, needAddToCalendar));
        }

    }

    /**
     * Opens the contacts sub-screen that matches the event type, passing its ids, name or edit
     * flag; unknown types do nothing.
     */
    @Subscribe
    public void contactDepEventHandle(ContactDepEvent event) {
        switch (event.getType()) {
            case DEP_EVENT:
                start(ContactsDepFragment.newInstance(event.getId(), event.getName(), event.isEdit()));
                break;
            case DEP_SEARCH_EVENT:
                start(ContactsSearchFragment.newInstance(event.isEdit()));
                break;
            case TERMINAL_EVENT:
                start(ContactsTerminalFragment.newInstance(event.isEdit()));
                break;
            case CONTACT_EVENT:
                start(ContactsDetailFragment.newInstance(event.getDepId(), event.getId()));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the header image screen with the event's image URL and whether the selection dialog
     * should show.
     */
    @Subscribe
    public void imgSelect(ImgEvent event) {
        start(HeaderImageFragment.newInstance(getString(R.string.contact_select_img_title), event.getUrl(), event.isShowSelectionDialog()));
    }

    /**
     * Acts only on events with isSet true and a position inside the bar; with three tabs, 0 to 2
     * pass and 3 is dropped. popTo with false pops the fragments above this one while keeping it,
     * so the tab change is visible, and setCurrentItem is skipped when that tab is already
     * current.
     */
    @Subscribe
    public void changeTabIndex(TabSelectedEvent event) {
        if(event.isSet){
            if (event.position >= 0 && event.position < mBottomBar.getChildCount()) {
                popTo(MainFragment.class, false);
                if (event.position != mBottomBar.getCurrentItemPosition()) {
                    mBottomBar.setCurrentItem(event.position);
                }
            }
        }

    }

    /**
     * Back on the tab host finishes the activity instead of popping a fragment; returning true
     * marks the press as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        getActivity().finish();
        return true;
    }

    /**
     * Routes results by request code and acts only on RESULT_OK. Phone and email results pass just
     * the new value to MineFragment, with the other arguments null, and skip empty values.
     * Appointment and edit results call the home tab's requestAppointmentList with 0.
     * ADD_CONFERENCE_ACTION opens the add-appointment screen for a result, which leads back into
     * the appointment branch.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == PHONE_BIND_ACTION && resultCode == RESULT_OK) {
            String phone = data.getString("phone");
            MineFragment mineFragment = findChildFragment(MineFragment.class);
            if (!TextUtils.isEmpty(phone)) {
                mineFragment.refreshInfo(phone, null, null, null, null, null);
            }
        } else if (requestCode == EMAIL_BIND_ACTION && resultCode == RESULT_OK) {
            String email = data.getString("email");
            MineFragment mineFragment = findChildFragment(MineFragment.class);
            if (!TextUtils.isEmpty(email)) {
                mineFragment.refreshInfo(null, email, null, null, null, null);
            }
        } else if (requestCode == ADD_APPOINTMENT_ACTION && resultCode == RESULT_OK) {
            // 获取应用'我的会议'页面,刷新会议数据
            HomeLoginFragment homeLoginFragment = findChildFragment(HomeLoginFragment.class);
            homeLoginFragment.requestAppointmentList(0);
        } else if (requestCode == EDIT_CONFERENCE_ACTION && resultCode == RESULT_OK) {
            // 获取应用'我的会议'页面,刷新会议数据
            HomeLoginFragment homeLoginFragment = findChildFragment(HomeLoginFragment.class);
            homeLoginFragment.requestAppointmentList(0);
        } else if (requestCode == ADD_CONFERENCE_ACTION && resultCode == RESULT_OK) {
            startForResult(AddApointmentFragment.newInstance(), ADD_APPOINTMENT_ACTION);
        }
    }

    /**
     * Signs the user out after confirmation. The synchronized block and isShowing check let one
     * dialog show at a time; a call while it is open returns before lastAuthStatus is updated.
     * Without an organisation name the unauthenticated title and text are used; otherwise the
     * removal title and a summary naming the organisation.
     */
    private void showKickOffDialog(int status) {
        if(customDialogManager==null){
            customDialogManager = new CustomDialogManager(_mActivity);
        }
        synchronized (customDialogManager) {
            if (customDialogManager.isShowing()) return;
            customDialogManager.show(
                    TextUtils.isEmpty(info.getOrgName()) ? getString(R.string.operation_contact_verify_unauth_title) : getString(R.string.operation_contact_verify_remove_title),
                    TextUtils.isEmpty(info.getOrgName()) ?
                            getString(R.string.operation_contact_verify_unauth) : getString(R.string.operation_contact_verify_remove_summary, info.getOrgName()),
                    true,
                    false,
                    null,
                    getString(R.string.operation_contact_verify_remove_confirm),
                    true,
                    new CustomDialogManager.CustomeDialogListener() {
                        @Override
                        public void onClickOk() {
                            // 退出登录
                            SharedData.delValue(_mActivity, "account");
                            SharedData.delValue(_mActivity, "token");
                            SharedData.delValue(_mActivity, "userInfo");
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("token", "");
                            OkHttpUtils.getInstance().addCommonHeaders(headers);
                            startWithPopTo(WelcomeFragment.newInstance(), MainFragment.class, true);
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
                    }
            );
        }
        lastAuthStatus = status;
    }

    /**
     * Asks DataRepository for a profile refresh; the callback reads the result back from the
     * stored "userInfo" value. It pushes phone, email, name, organisation and avatar to
     * MineFragment and the name to HomeLoginFragment when those tabs exist. Authentication 2
     * records lastAuthStatus 2, refreshes conferences and, when the flag asks for it, contacts.
     */
    private void getUserInfo() {
        DataRepository.getUserInfo(_mActivity, new DataRepository.OnGetUserInfoListener() {
            @Override
            public void onUserInfo(boolean needRefreshContactsList) {
                Log.d(TAG, "lastAuthStatus:" + lastAuthStatus);
                String userInfoStr = SharedData.readString(_mActivity, "userInfo");
                try {
                    info = new Gson().fromJson(userInfoStr, UserInfoBean.class);

                    String orgName = MineFragment.orgNameOf(_mActivity, info);
                    if (findChildFragment(MineFragment.class) != null) {
                        findChildFragment(MineFragment.class)
                                .refreshInfo(info.getPhone(), info.getEmail(), info.getRealname(), null, orgName, info.getAvatar());
                    }
                    if (findChildFragment(HomeLoginFragment.class) != null) {
                        findChildFragment(HomeLoginFragment.class)
                                .setUsername(info.getRealname());
                    }
                    // Worked case: cached value 2 from onCreate and a server value of 0 opens the
                    // kick-off dialog; lastAuthStatus -1 with a server value of 0 goes to the
                    // operation check instead.
                    if (info.getAuthentication() == 2){
                        lastAuthStatus = 2;
                        getMyConference();
                        if (needRefreshContactsList)
                            EventBusActivityScope.getDefault(_mActivity).post("ContactRefresh");
                    } else {
                        // The user is kicked off if they were status 2 before and are now 0. Other
                        // cases go on to the operation check.
                        if (lastAuthStatus == 2 && info.getAuthentication() == 0) {
                            showKickOffDialog(info.getAuthentication());
                        } else {
                            // 需要请求接口查看是否是 operation用户，还是普通用户
                            requestToGetOperationMine();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * -1 until a value is known; set from the cached profile in onCreate, to 2 by getUserInfo and
     * to the shown status by showKickOffDialog, and compared only in getUserInfo.
     */
    private int lastAuthStatus = -1;
    /**
     * Fetches the user's meeting rooms with a GET to a fixed URL, sent with the common token
     * header. Code "0" stores the raw data array in conferenceJson and flattens each entry's
     * vmrList into confList. For example, two entries with 2 and 3 rooms give five beans and a
     * count of "5" on MineFragment. Code "84" empties both and shows 0, other codes change
     * nothing, and any exception is logged and dropped.
     */
    private void getMyConference() {

        String url = "https://api.meeting-portal.example/cloudpServer/v1/mobile/users/type/vmr";
        OkHttpUtils
                .get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("code");
                            if ("0".equals(code)) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                int conferenceNumber = 0;
                                conferenceJson = jsonArray.toString();
                                // Clearing before the refill keeps a repeated fetch from
                                // duplicating entries.
                                confList.clear();
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONArray vmrList = jsonArray.getJSONObject(i).optJSONArray("vmrList");
                                        List<MyConferenceBean> data = new Gson().fromJson(vmrList.toString(), new TypeToken<List<MyConferenceBean>>() {
                                        }.getType());
                                        confList.addAll(data);
                                        conferenceNumber += data.size();
                                    }
                                }
                                if (findChildFragment(MineFragment.class) != null) {
                                    findChildFragment(MineFragment.class)
                                            .refreshInfo(null, null, null, String.valueOf(conferenceNumber), null, null);
                                }
                                // findFragment is used because MyConferenceFragment is opened with
                                // start, outside this fragment's children; the update is posted to
                                // the UI thread.
                                if (findFragment(MyConferenceFragment.class) != null) {
                                    _mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findFragment(MyConferenceFragment.class).setRefreshDataString(conferenceJson);
                                        }
                                    });
                                }

                            } else if ("84".equals(code)) {
                                conferenceJson = "";
                                confList.clear();
                                if (findChildFragment(MineFragment.class) != null) {
                                    findChildFragment(MineFragment.class)
                                            .refreshInfo(null, null, null, String.valueOf(0), null, null);
                                }
                                if (findFragment(MyConferenceFragment.class) != null) {
                                    _mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findFragment(MyConferenceFragment.class).setRefreshDataString(conferenceJson);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * String events posted on the bus and matched in startBrotherFragment; a poster must send
     * exactly these values for a screen to open.
     */
    public static final String Event_Login = "login";
    public static final String Event_Bind_Phone = "bindPhone";
    public static final String Event_Bind_Email = "bindEmail";
    public static final String Event_Realname = "realname";
    public static final String Event_Myconference = "myConference";
    public static final String Event_Reset_Pswd = "resetPswd";
    public static final String Event_Setting = "setting";
    public static final String Event_My_Operation = "myOperation";
    public static final String Event_My_Operation_Email = "myOperationEmail";
    public static final String Event_Change_My_Operation = "changeMyOperation";
    public static final String Event_Vote = "vote";
    public static final String Event_Live = "live";
    public static final String Event_Meeting_control = "mettingControl";
    public static final String Event_History = "history";
    public static final String Event_Add_Apointment = "addApointment";
    /**
     * Request codes for startForResult, matched in onFragmentResult; they must stay distinct to
     * route results correctly.
     */
    private static final int ADD_APPOINTMENT_ACTION = 1107;
    private static final int ADD_CONFERENCE_ACTION = 1104;
    private static final int EDIT_CONFERENCE_ACTION = 1106;
    private static final int SETTING_ACTION = 1105;
    private static final int LOGIN_ACTION = 1101;
    private static final int PHONE_BIND_ACTION = 1102;
    private static final int EMAIL_BIND_ACTION = 1103;
    /**
     * Raw JSON of the last conference fetch with code "0", "" after code "84", null before either.
     */
    private String conferenceJson;
    /**
     * Rooms flattened from every vmrList entry; the add-appointment check reads its size.
     */
    private ArrayList<MyConferenceBean> confList;
}
