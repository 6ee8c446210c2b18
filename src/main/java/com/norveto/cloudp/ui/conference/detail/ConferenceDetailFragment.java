/*
 * Shows one conference's details and turns the view model's observable flags into UI actions:
 * opening the attendee list, the real-name and early-entry dialogs, the progress dialog, error
 * toasts, toolbar menu state, calendar insertion and starting the call. onCreate reads the id and
 * origin from the arguments, creates the view model, subscribes the callbacks and then requests
 * the details. Each callback is registered through observe, so onDestroy can detach all of them.
 * Starting a call fills fields inherited from BaseCallFragment and then calls makeCall. The
 * overflow menu offers invite, cancel and calendar actions, and the fragment also listens on the
 * activity-scoped event bus for calendar permission results.
 */
package com.norveto.cloudp.ui.conference.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.norveto.cloudp.Bean.ConferenceDetailBean;
import com.norveto.cloudp.Bean.ConferenceSimpleInfo;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseCallFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.FragmentConferenceDetailBinding;
import com.norveto.cloudp.event.PermissionEvent;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.ui.conference.create.ConferenceAttendeeFragment;
import com.norveto.cloudp.ui.conference.detail.viewmodel.ConferenceDetailViewModel;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ShareUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.util.TimeUtils;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.RealnameDialog;
import com.norveto.cloudp.view.ToastShowCentel;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class ConferenceDetailFragment extends BaseCallFragment {

    /**
     * Read from the arguments in onCreate and reused as a string both when details are reloaded
     * after an edit and when the conference is cancelled.
     */
    private long mConferenceId;

    private static final String ARGS_CONFERENCE_DETAIL_ID = "ARGS_CONFERENCE_DETAIL_ID";
    private static final String ARGS_CONFERENCE_DETAIL_ADD_CALENDAR = "ARGS_CONFERENCE_DETAIL_ADD_CALENDAR";
    private static final String ARGS_CONFERENCE_DETAIL_FROM = "ARGS_CONFERENCE_DETAIL_FROM";
    /**
     * Request code checked in onFragmentResult; it is also passed as the origin value when details
     * are reloaded after a successful edit.
     */
    public static final int EDIT_CONFERENCE_ACTION = 1201;
    public static final int CREATE_CONFERENCE_ACTION = 1202;
    /**
     * Origin code from the arguments, passed unchanged to the first detail request.
     */
    private int from;

    private FragmentConferenceDetailBinding fragmentConferenceDetailBinding;
    private ConferenceDetailViewModel conferenceDetailViewModel;

    /**
     * Stays false when the argument is absent, because Bundle.getBoolean returns false for a
     * missing key; only the three-argument newInstance writes this key.
     */
    private boolean needToAddCalendar = false;
    private static final String TAG = "ConferenceDetailFragment";

    /**
     * Maps each registered callback to the observable it was added to, so onDestroy can remove
     * exactly those pairs; each callback here is a distinct anonymous instance, so no key
     * collides.
     */
    private final Map<Observable.OnPropertyChangedCallback, Observable> subscribedCallbacks = new HashMap<>();

    /**
     * Adds and records a callback in one step; a callback added to an observable directly would
     * not be removed in onDestroy.
     */
    private void observe(Observable observable, Observable.OnPropertyChangedCallback callback) {
        observable.addOnPropertyChangedCallback(callback);
        subscribedCallbacks.put(callback, observable);
    }

    /**
     * Wires each view-model flag to its UI reaction. The one-shot flags loadMember,
     * startConference and needToAddCalendar are set back to false inside their own handler; that
     * reset fires the callback again, but the get() guard turns the second call into a no-op, and
     * a later set(true) triggers the action anew.
     */
    @SuppressLint("RestrictedApi")
    private void subscribeUi() {
        observe(conferenceDetailViewModel.viewStyle.loadMember, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (conferenceDetailViewModel.viewStyle.loadMember.get()) {
                    // Pushes the attendee list with the view model's current members; the 0 is
                    // passed to ConferenceAttendeeFragment as it stands.
                    start(ConferenceAttendeeFragment.newInstance(0
                            , conferenceDetailViewModel.getMeetingMembers()));
                    conferenceDetailViewModel.viewStyle.loadMember.set(false);
                }
            }
        });

        observe(conferenceDetailViewModel.viewStyle.notifySetRealName, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (conferenceDetailViewModel.viewStyle.notifySetRealName.get()) {
                    // Posts a USERINFO_ACTION event to subscribers in the same activity; this flag
                    // is not reset here, so only a change of its value fires the callback again.
                    EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                }

            }
        });

        observe(conferenceDetailViewModel.viewStyle.showRealNameDialog, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (conferenceDetailViewModel.viewStyle.showRealNameDialog.get()) {
                    RealnameDialog.show(_mActivity, new RealnameDialog.DialogListener() {
                        @Override
                        public void onClickOk(String realName) {
                            // Both ids stay empty strings when no user info is stored, or when the
                            // stored email or org id is empty, so the request never receives null
                            // for them.
                            String userId = "";
                            String oid = "";

                            String userDatas = SharedData.readString(_mActivity, "userInfo");
                            if (!TextUtils.isEmpty(userDatas)) {
                                Gson gson = new Gson();
                                UserInfoBean userInfoBean = gson.fromJson(userDatas, UserInfoBean.class);
                                userId = TextUtils.isEmpty(userInfoBean.getEmail()) ? "" : userInfoBean.getEmail();
                                oid = TextUtils.isEmpty(userInfoBean.getOrgId()) ? "" : userInfoBean.getOrgId();
                            }

                            // Stores the entered name in the inherited name field, so
                            // startConference uses it instead of the login user name.
                            name = realName;
                            conferenceDetailViewModel.requestSetRealName(realName, userId, oid);
                            // The start flag is raised right after the request is issued, without
                            // waiting for its result.
                            conferenceDetailViewModel.viewStyle.startConference.set(true);

                        }

                        @Override
                        public void onClickCancel() {
                            // Clearing the flag lets a later set(true) open the dialog again.
                            conferenceDetailViewModel.viewStyle.showRealNameDialog.set(false);
                        }
                    });

                }
            }
        });

        observe(conferenceDetailViewModel.viewStyle.showEarlyEnterMeetingDialog, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (conferenceDetailViewModel.viewStyle.showEarlyEnterMeetingDialog.get()) {
                    ConferenceDetailBean conferenceDetailBean = conferenceDetailViewModel.getConferenceInfo();
                    // Builds the dialog message from the current, start and end times of the
                    // loaded conference.
                    String differentTime = TimeUtils.getDistanceTime(_mActivity, conferenceDetailBean.currentTime
                            , conferenceDetailBean.startTime, conferenceDetailBean.endTime);
                    final CustomDialogManager cdm1 = new CustomDialogManager(_mActivity);
                    cdm1.show(_mActivity.getString(R.string.conference_detail_enter_title), differentTime
                            , true, true,
                            _mActivity.getString(R.string.conference_detail_enter_btn_cancel),
                            _mActivity.getString(R.string.conference_detail_enter_btn_ok),
                            false, new CustomDialogManager.CustomeDialogListener() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onCancel() {
                                    conferenceDetailViewModel.viewStyle.showEarlyEnterMeetingDialog.set(false);
                                }

                                @Override
                                public void onClickOk() {
                                    // Confirming hands over to the view model's real-name check
                                    // instead of starting the call here; the flag is left true on
                                    // this path.
                                    conferenceDetailViewModel.checkRealNameExisted();
                                }

                                @Override
                                public void onClickCancel() {
                                    cdm1.dismiss();
                                    // Dismissing and clearing the flag lets a later early-entry
                                    // attempt show the dialog again.
                                    conferenceDetailViewModel.viewStyle.showEarlyEnterMeetingDialog.set(false);
                                }

                                @Override
                                public void onBackKeyDown() {

                                }

                            });

                }
            }
        });


        observe(conferenceDetailViewModel.viewStyle.startConference, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (conferenceDetailViewModel.viewStyle.startConference.get()) {
                    // Conference info is read at the moment of the flag change; startConference
                    // does nothing when it is null.
                    startConference(conferenceDetailViewModel.getConferenceInfo());
                    conferenceDetailViewModel.viewStyle.startConference.set(false);
                }
            }
        });

        observe(conferenceDetailViewModel.viewStyle.showLoadingDialog, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (conferenceDetailViewModel.viewStyle.showLoadingDialog.get()) {
                    MyUtil.getInstance().startProgressDialog(_mActivity, "");
                } else {
                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                }
            }
        });

        observe(conferenceDetailViewModel.viewStyle.requestErrorCodeResult, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String errorCode = conferenceDetailViewModel.viewStyle.requestErrorCodeResult.get();
                // A null or empty code shows nothing, so clearing the value never produces a
                // toast.
                if (!TextUtils.isEmpty(errorCode)) {
                    ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, errorCode));
                }
            }
        });

        observe(conferenceDetailViewModel.viewStyle.showMenu, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (conferenceDetailViewModel.viewStyle.showMenu.get()) {
                    ConferenceDetailBean conferenceDetailBean = conferenceDetailViewModel.getConferenceInfo();

                    String userDatas = SharedData.readString(_mActivity, "userInfo");
                    if (!TextUtils.isEmpty(userDatas)) {
                        Gson gson = new Gson();
                        UserInfoBean userInfoBean = gson.fromJson(userDatas, UserInfoBean.class);
                        // The user is treated as the owner when the stored user id equals the
                        // conference's usrId and both are non-empty. The owner gets the menu
                        // image; anyone else gets the calendar text, and only while currentTime <
                        // startTime: with currentTime 1000 and startTime 2000 the text shows, with
                        // both at 2000 it is hidden.
                        if (!TextUtils.isEmpty(userInfoBean.getId()) && !TextUtils.isEmpty(conferenceDetailBean.usrId)
                                && userInfoBean.getId().equals(conferenceDetailBean.usrId)) {
                            fragmentConferenceDetailBinding.toolbar.getModel().setShowRightImg(true);
                            fragmentConferenceDetailBinding.toolbar.getModel().setShowRightText(false);
                        } else {
                            fragmentConferenceDetailBinding.toolbar.getModel().setShowRightImg(false);
                            fragmentConferenceDetailBinding.toolbar.getModel().setShowRightText(
                                    conferenceDetailBean.currentTime < conferenceDetailBean.startTime);
                        }
                    }
                    // The image view becomes visible whenever showMenu is true, even when no user
                    // info is stored and the toolbar model was left unchanged.
                    fragmentConferenceDetailBinding.toolbar.ivRight.setVisibility(View.VISIBLE);
                } else {
                    fragmentConferenceDetailBinding.toolbar.ivRight.setVisibility(View.GONE);
                }
            }
        });

        observe(conferenceDetailViewModel.viewStyle.needToAddCalendar, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (conferenceDetailViewModel.viewStyle.needToAddCalendar.get()) {
                    ConferenceDetailBean conferenceDetailBean = conferenceDetailViewModel.getConferenceInfo();
                    // Inserts the loaded conference into the calendar, then clears the flag so a
                    // later set(true) inserts again.
                    MyUtil.getInstance().addConferenceInfoToCalendar(_mActivity, conferenceDetailBean);
                    conferenceDetailViewModel.viewStyle.needToAddCalendar.set(false);
                }
            }
        });


    }


    /**
     * Stores only the id and origin; needToAddCalendar then reads as false in onCreate.
     */
    public static ConferenceDetailFragment newInstance(long conferenceId, int from) {
        Bundle bundle = new Bundle();
        ConferenceDetailFragment conferenceDetailFragment = new ConferenceDetailFragment();
        bundle.putLong(ARGS_CONFERENCE_DETAIL_ID, conferenceId);
        bundle.putInt(ARGS_CONFERENCE_DETAIL_FROM, from);
        conferenceDetailFragment.setArguments(bundle);
        return conferenceDetailFragment;
    }

    /**
     * Same as the two-argument factory, plus the flag that the first detail request receives for
     * calendar insertion.
     */
    public static ConferenceDetailFragment newInstance(long conferenceId, int from, boolean needToAddCalendar) {
        Bundle bundle = new Bundle();
        ConferenceDetailFragment conferenceDetailFragment = new ConferenceDetailFragment();
        bundle.putLong(ARGS_CONFERENCE_DETAIL_ID, conferenceId);
        bundle.putInt(ARGS_CONFERENCE_DETAIL_FROM, from);
        bundle.putBoolean(ARGS_CONFERENCE_DETAIL_ADD_CALENDAR, needToAddCalendar);
        conferenceDetailFragment.setArguments(bundle);
        return conferenceDetailFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mConferenceId = bundle.getLong(ARGS_CONFERENCE_DETAIL_ID);
        from = bundle.getInt(ARGS_CONFERENCE_DETAIL_FROM);
        needToAddCalendar = bundle.getBoolean(ARGS_CONFERENCE_DETAIL_ADD_CALENDAR);
        // The view model is scoped to this fragment and must exist before subscribeUi reads its
        // viewStyle fields; subscribing before the detail request means flag changes raised while
        // that request runs are observed.
        conferenceDetailViewModel = ViewModelProviders.of(this).get(ConferenceDetailViewModel.class);
        subscribeUi();
        conferenceDetailViewModel.requestConferenceDetailInfo(String.valueOf(mConferenceId), from
                , needToAddCalendar);
        // Registers the @Subscribe method onCalendarPermission; the matching unregister is in
        // onDestroy.
        EventBusActivityScope.getDefault(_mActivity)
                .register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentConferenceDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_conference_detail
                , container, false);
        // Binds the layout to the same view model whose flags subscribeUi observes.
        fragmentConferenceDetailBinding.setConferenceViewModel(conferenceDetailViewModel);

        // The toolbar's right text adds the conference to the calendar and its right image opens
        // the overflow menu; which of them shows is decided later by the showMenu handler.
        fragmentConferenceDetailBinding.toolbar.setModel(new ToolbarModel(true
                , getString(R.string.conference_detail_title)
                , getString(R.string.conference_detail_menu_item_calendar), R.mipmap.conference_detail_menu_icon
                , false, false, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightText() {
                ConferenceDetailBean conferenceDetailBean = conferenceDetailViewModel.getConferenceInfo();
                MyUtil.getInstance().addConferenceInfoToCalendar(_mActivity, conferenceDetailBean);
            }

            @Override
            public void onRightImg() {
                showConferenceDetailMenu(fragmentConferenceDetailBinding.toolbar.ivRight);
            }
        }));
        initToolbarNav(fragmentConferenceDetailBinding.toolbar.getRoot());
        return fragmentConferenceDetailBinding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches every callback added through observe, because a fragment-scoped view model can
        // outlive this instance's callbacks and would otherwise keep calling into it.
        for (Map.Entry<Observable.OnPropertyChangedCallback, Observable> entry : subscribedCallbacks.entrySet()) {
            entry.getValue().removeOnPropertyChangedCallback(entry.getKey());
        }
        // Clearing the map after removal keeps a second onDestroy pass from touching the same
        // pairs.
        subscribedCallbacks.clear();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }


    @Override
    public boolean onBackPressedSupport() {
        // Always pops this fragment and reports the back press as handled.
        pop();
        return true;
    }

    /**
     * Copies conference data into fields inherited from BaseCallFragment and then calls
     * makeCall(false). The password prefers the host password, then the guest password, then an
     * empty string; null info leaves every field untouched.
     */
    private void startConference(ConferenceDetailBean conferenceDetailBean) {
        if (conferenceDetailBean != null) {
            conference = conferenceDetailBean.vmrNum;//会议号
            if (!TextUtils.isEmpty(conferenceDetailBean.hostPassword)) {
                psdScheme = conferenceDetailBean.hostPassword;
            } else {
                if (!TextUtils.isEmpty(conferenceDetailBean.guestPassword)) {
                    psdScheme = conferenceDetailBean.guestPassword;
                } else {
                    psdScheme = "";
                }
            }
            //没有填写真实名字时，使用登录用户名
            if (TextUtils.isEmpty(name)) {
                name = MyUtil.getInstance().getLoginUserName(_mActivity);
            }

            // callType is reset on each start, so an audio-only choice from an earlier start does
            // not carry over.
            fromSheme = true;
            callType = "";
            // Audio-only is chosen when userX5kit() is true and isInX5AvilableVersion rejects the
            // version reported by QbSdk.getTbsVersion.
            if (MyUtil.getInstance().userX5kit() && !MyUtil.getInstance().isInX5AvilableVersion(QbSdk.getTbsVersion(getActivity().getApplicationContext()))) {
                callType = "audioonly";
            }
            String[] conferenceArr = conference.split("@");

            if(conferenceArr.length>1) {
                node = conferenceArr[1];
            }else{
                node = "node.conference.example";
            }
            makeCall(false);
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for an edit triggers a reload, which passes
        // EDIT_CONFERENCE_ACTION as origin and false for calendar insertion.
        if (requestCode == EDIT_CONFERENCE_ACTION && resultCode == RESULT_OK) {
            conferenceDetailViewModel.requestConferenceDetailInfo(String.valueOf(mConferenceId), EDIT_CONFERENCE_ACTION, false);
            // Passes RESULT_OK on to this fragment's own caller so it can refresh too.
            setFragmentResult(RESULT_OK, null);
        }
    }

    /**
     * Builds the overflow menu anchored to the toolbar image. The cancel and calendar items are
     * made visible here only for the owner before the start time; in every other case their
     * visibility is what the menu resource declares.
     */
    @SuppressLint("RestrictedApi")
    private void showConferenceDetailMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(_mActivity, anchor);
        popupMenu.getMenuInflater()
                .inflate(R.menu.menu_conference_detail, popupMenu.getMenu());

        ConferenceDetailBean conferenceDetailBean = conferenceDetailViewModel.getConferenceInfo();
        String userDatas = SharedData.readString(_mActivity, "userInfo");
        if (!TextUtils.isEmpty(userDatas)) {
            Gson gson = new Gson();
            UserInfoBean userInfoBean = gson.fromJson(userDatas, UserInfoBean.class);
            if (!TextUtils.isEmpty(userInfoBean.getId()) && !TextUtils.isEmpty(conferenceDetailBean.usrId)
                    && conferenceDetailBean.usrId.equals(userInfoBean.getId())
                    && conferenceDetailBean.currentTime < conferenceDetailBean.startTime) {
                popupMenu.getMenu().findItem(R.id.menu_item_cancel).setVisible(true);
                popupMenu.getMenu().findItem(R.id.menu_item_calendar).setVisible(true);
            }
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_item_invite:
                        Log.d(TAG, "press invite menu");
                        ConferenceDetailBean conferenceDetailBean = conferenceDetailViewModel.getConferenceInfo();
                        ConferenceSimpleInfo conferenceSimpleInfo = new ConferenceSimpleInfo();
                        // Copies the fields the sharing dialog uses into a ConferenceSimpleInfo,
                        // with the numeric id turned into a string by concatenation.
                        conferenceSimpleInfo.id = "" + conferenceDetailBean.id;
                        conferenceSimpleInfo.endTime = conferenceDetailBean.endTime;
                        conferenceSimpleInfo.guestPassword = conferenceDetailBean.guestPassword;
                        conferenceSimpleInfo.inviter = conferenceDetailBean.name;
                        conferenceSimpleInfo.startTime = conferenceDetailBean.startTime;
                        conferenceSimpleInfo.title = conferenceDetailBean.title;
                        conferenceSimpleInfo.vmrNum = conferenceDetailBean.vmrNum;
                        conferenceSimpleInfo.webUrl = conferenceDetailBean.webUrl;
                        ShareUtil.getInstance().showConferenceDefaultSharingDialog(_mActivity, conferenceSimpleInfo);
                        return true;
                    case R.id.menu_item_cancel:
                        Log.d(TAG, "press cancel menu");
                        ConferenceDetailBean conferenceInfo = conferenceDetailViewModel.getConferenceInfo();
                        // Cancelling is refused with a toast while the conference is running, both
                        // ends inclusive: with start 100 and end 200, a currentTime of 100 or 200
                        // takes this branch, while 99 or 201 goes on to the confirmation dialog.
                        if (conferenceInfo.currentTime <= conferenceInfo.endTime && conferenceInfo.currentTime >= conferenceInfo.startTime) {
                            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.conference_detail_menu_item_tip));
                            return true;
                        }

                        final CustomDialogManager cdm1 = new CustomDialogManager(_mActivity);
                        cdm1.show(_mActivity.getString(R.string.conference_detail_cancel_conference_confirm_message)
                                , null, true, true,
                                _mActivity.getString(R.string.conference_detail_cancel_conference_confirm_no),
                                _mActivity.getString(R.string.conference_detail_cancel_conference_confirm_yes),
                                true, new CustomDialogManager.CustomeDialogListener() {
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onClickOk() {
                                        // Only the confirm button acts; the other listener methods
                                        // leave the dialog to its own default handling.
                                        conferenceDetailViewModel.requestCancelConference(String.valueOf(mConferenceId));
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }

                                    @Override
                                    public void onBackKeyDown() {

                                    }

                                });

                        return true;

                    case R.id.menu_item_calendar:
                        ConferenceDetailBean conferenceDetailBean1 = conferenceDetailViewModel.getConferenceInfo();
                        MyUtil.getInstance().addConferenceInfoToCalendar(_mActivity, conferenceDetailBean1);
                        // The break leads to the final return false, unlike the invite and cancel
                        // items, which return true.
                        break;
                }
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                Log.d(TAG, "popup menu dismiss");
            }
        });

        // Force the popup menu to show item icons
        try {
            // Reads the support PopupMenu's private mPopup field by reflection to reach its
            // MenuPopupHelper; if the field is absent or of another type, the exception is printed
            // and the menu is shown without forced icons.
            Field mPopup = popupMenu.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) mPopup.get(popupMenu);
            helper.setForceShowIcon(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown last, after visibility, listeners and icon mode are set.
        popupMenu.show();
    }

    /**
     * Shows a toast only for a WRITE_CALENDAR result that is a denial with no rationale to show;
     * other permissions, grants, or denials that still allow a rationale are ignored.
     */
    @Subscribe
    public void onCalendarPermission(PermissionEvent permissionEvent) {
        if (permissionEvent != null && Manifest.permission.WRITE_CALENDAR.equals(permissionEvent.permissionName)
                && permissionEvent.grantedResult == PackageManager.PERMISSION_DENIED
                && !permissionEvent.shouldShowRequestPermissionRationale) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.permission_no_calendar_toast));
        }

    }


}
