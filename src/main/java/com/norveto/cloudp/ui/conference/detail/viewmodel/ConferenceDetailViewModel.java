/*
 * Loads one conference's details, turns them into the items of the detail list, and runs the
 * cancel, start and real-name actions. requestConferenceDetailInfo parses the reply into
 * mConferenceInfo and sets the status and menu flags. Only for a conference that is neither status
 * 0 nor past its end does it append the info, member and enter items to headFooterItems, which
 * onItemBind maps to layouts by exact class. Results reach the view through the observable fields
 * in viewStyle, conferenceStatusModel and leftTimeBeforeStart, not through return values.
 * startConference does nothing and getMeetingMembers cannot run until a detail reply has set
 * mConferenceInfo.
 */
package com.norveto.cloudp.ui.conference.detail.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.ConferenceDetailBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.conference.create.data.ConferenceAttendeeModel;
import com.norveto.cloudp.ui.conference.create.viewmodel.ConferenceAttendeeItemViewModel;
import com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailEnterModel;
import com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailInfoModel;
import com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailMemberModel;
import com.norveto.cloudp.ui.conference.detail.data.ConferenceStatusModel;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceDetailViewModel extends AndroidViewModel {
    public ConferenceDetailViewModel(Application application) {
        super(application);
    }

    public final ViewStyle viewStyle = new ViewStyle();

    /**
     * Callback passed to the member row as a binding extra, so the row can ask for the member
     * list.
     */
    public interface LoadMemberListener {
        void loadMembers();
    }

    /**
     * Only raises viewStyle.loadMember; it fetches nothing itself.
     */
    public LoadMemberListener loadMemberListener = new LoadMemberListener() {
        @Override
        public void loadMembers() {
            loadMeetingMembers();
        }
    };

    /**
     * Detail list items in insertion order; createModels appends to it and nothing in this class
     * removes items.
     */
    public MergeObservableList<Object> headFooterItems = new MergeObservableList<>();

    public final OnItemBind<Object> onItemBind = new OnItemBind<Object>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, Object item) {
            // Uses exact class equality, so a subclass of these view models gets no layout. Each
            // branch sets a numeric binding variable id together with its layout, and only the
            // member row also gets loadMemberListener as an extra.
            if (ConferenceDetailInfoViewModel.class.equals(item.getClass())) {
                itemBinding.set(50, R.layout.conference_detail_info_detail_item);
            } else if (ConferenceDetailMemberViewModel.class.equals(item.getClass())) {
                itemBinding.set(39, R.layout.conference_detail_info_member_item)
                        .bindExtra(37, loadMemberListener);
            } else if (ConferenceDetailEnterMeetingViewModel.class.equals(item.getClass())) {
                itemBinding.set(3, R.layout.conference_detail_info_enter_meeting_item);
            }
        }
    };

    /**
     * Null until a reply with code "0" and a data object is parsed; each such reply replaces it.
     */
    private ConferenceDetailBean mConferenceInfo;
    public ConferenceDetailBean getConferenceInfo() {
        return mConferenceInfo;
    }

    private DataRepository dataRepository = new DataRepository();
    public ConferenceStatusModel conferenceStatusModel = new ConferenceStatusModel();
    /**
     * Text from TimeUtils.getDistanceTime, set by createInfoModel; it stays empty until then.
     */
    public ObservableField<String> leftTimeBeforeStart = new ObservableField<>("");

    /**
     * Holds the flags and strings the view observes. ObservableBoolean notifies only when its
     * value changes, so a flag that this class only ever sets to true fires once unless it is
     * reset elsewhere.
     */
    public static class ViewStyle {
        public final ObservableBoolean showLoadingDialog = new ObservableBoolean(false);
        public final ObservableBoolean showRealNameDialog = new ObservableBoolean(false);
        public final ObservableBoolean showEarlyEnterMeetingDialog = new ObservableBoolean(false);
        public final ObservableBoolean startConference = new ObservableBoolean(false);
        public final ObservableField<String> requestErrorCodeResult = new ObservableField<>("");
        public final ObservableBoolean notifySetRealName = new ObservableBoolean(false);
        public final ObservableBoolean showMenu = new ObservableBoolean(false);
        public final ObservableBoolean loadMember = new ObservableBoolean(false);
        public final ObservableBoolean needToAddCalendar = new ObservableBoolean(false);
    }

    /**
     * Decides by comparing the localized text from getDistanceTime with known resource strings.
     * Less than 15 minutes left, or an ongoing meeting, goes to the real-name check. A finished or
     * cancelled meeting does nothing. Any other text raises the early-enter dialog.
     */
    public void startConference() {
        if (mConferenceInfo != null) {
            String leftTime = TimeUtils.getDistanceTime(getApplication(),
                    mConferenceInfo.currentTime, mConferenceInfo.startTime, mConferenceInfo.endTime);
            if (leftTime.equals(getApplication().getString(R.string.conference_detail_info_day_left_less_than_15m)) ||
                    leftTime.equals(getApplication().getString(R.string.conference_detail_info_day_left_ongoing))) {
                checkRealNameExisted();
            } else if (!leftTime.equals(getApplication().getString(R.string.conference_detail_info_day_left_finish)) &&
                    !leftTime.equals(getApplication().getString(R.string.conference_detail_info_day_left_cancel))){
                viewStyle.showEarlyEnterMeetingDialog.set(true);
            }
        }
    }

    /**
     * A null or empty login name asks for a real name first; otherwise it signals the view to
     * start the conference.
     */
    public void checkRealNameExisted() {
        String name = MyUtil.getInstance().getLoginUserName(getApplication());
        if (TextUtils.isEmpty(name)) {
            viewStyle.showRealNameDialog.set(true);
        } else {
            viewStyle.startConference.set(true);
        }
    }

    /**
     * Requires a non-null mConferenceInfo. Fills the info model from it, using placeholder
     * resource text when the guest password or description is empty, then appends the info item.
     */
    private void createInfoModel() {
        // Makes the same three-argument call as startConference, so the header text matches the
        // state that method tests.
        leftTimeBeforeStart.set(TimeUtils.getDistanceTime(getApplication(),
                mConferenceInfo.currentTime, mConferenceInfo.startTime, mConferenceInfo.endTime));


        ConferenceDetailInfoModel infoModel = new ConferenceDetailInfoModel();
        infoModel.setTitle(mConferenceInfo.title);
        infoModel.setInvitor(mConferenceInfo.name);
        infoModel.setDate(TimeUtils.DateToString(mConferenceInfo.startTime, "yyyy-MM-dd"));
        infoModel.setStartTime(TimeUtils.DateToString(mConferenceInfo.startTime, "HH:mm"));
        infoModel.setEndTime(TimeUtils.DateToString(mConferenceInfo.endTime, "HH:mm"));
        // The duration uses the two-argument form, with start and end only and no current time.
        infoModel.setTotalTime(TimeUtils.getDistanceTime(getApplication(),
                mConferenceInfo.startTime, mConferenceInfo.endTime));
        infoModel.setVmrNum(mConferenceInfo.vmrNum);
        infoModel.setHostPassword(mConferenceInfo.hostPassword);
        if (TextUtils.isEmpty(mConferenceInfo.guestPassword)) {
            infoModel.setGuestPassword(getApplication().getString(R.string.conference_detail_info_message_guest_no_pwd));
        } else {
            infoModel.setGuestPassword(mConferenceInfo.guestPassword);
        }

        if (TextUtils.isEmpty(mConferenceInfo.description)) {
            infoModel.setDescription(getApplication().getString(R.string.conference_detail_info_no_content));
        } else {
            infoModel.setDescription(mConferenceInfo.description);
        }
        ConferenceDetailInfoViewModel detailInfo = new ConferenceDetailInfoViewModel(infoModel);
        headFooterItems.insertItem(detailInfo);
    }

    /**
     * Appends the member row only when the stored user's id equals the conference's usrId. No
     * stored user JSON, an empty id on either side, or a mismatch adds nothing.
     */
    private void createMemberModel() {
        String userInfoJson = SharedData.readString(getApplication(), "userInfo");
        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            UserInfoBean userInfo = gson.fromJson(userInfoJson, UserInfoBean.class);
            if (!TextUtils.isEmpty(userInfo.getId()) && !TextUtils.isEmpty(mConferenceInfo.usrId)) {
                if (mConferenceInfo.usrId.equals(userInfo.getId())) {
                    // A null list counts as zero; for example, 2 terminal accounts and 3 users
                    // give a row count of 5.
                    int terminalCount = mConferenceInfo.accountList != null ? mConferenceInfo.accountList.size() : 0;
                    int memberCount = mConferenceInfo.userList != null ? mConferenceInfo.userList.size() : 0;
                    int totalCount = terminalCount + memberCount;
                    ConferenceDetailMemberModel memberModel = new ConferenceDetailMemberModel();
                    memberModel.memberCount = totalCount;
                    ConferenceDetailMemberViewModel memberViewModel = new ConferenceDetailMemberViewModel(memberModel);
                    headFooterItems.insertItem(memberViewModel);
                }
            }
        }
    }

    /**
     * Uses one password for all three ways to join: the host password if set, else the guest
     * password, else the no-password text.
     */
    private void createMeetingEnterModel() {
        String password = "";
        if (!TextUtils.isEmpty(mConferenceInfo.hostPassword)) {
            password = mConferenceInfo.hostPassword;
        } else if (!TextUtils.isEmpty(mConferenceInfo.guestPassword)) {
            password = mConferenceInfo.guestPassword;
        } else {
            password = getApplication().getString(R.string.conference_detail_info_message_guest_no_pwd);
        }

        // Fixed numbers formatted into the phone lines; they do not come from the conference data.
        String phoneInner = "01000000000";
        String phoneOuter = "0010000000000";

        ConferenceDetailEnterModel enterModel = new ConferenceDetailEnterModel();
        enterModel.meetingAddress = getApplication().getString(R.string.conference_detail_info_other_enter_meeting_address, mConferenceInfo.webUrl);
        enterModel.meetingNumber = getApplication().getString(R.string.conference_detail_info_other_enter_meeting_no, mConferenceInfo.vmrNum);
        enterModel.meetingPassword = getApplication().getString(R.string.conference_detail_info_other_enter_meeting_password, password);
        enterModel.hardwareAddress = getApplication().getString(R.string.conference_detail_info_other_enter_hardware_call, mConferenceInfo.vmrNum);
        enterModel.hardwarePassword = getApplication().getString(R.string.conference_detail_info_other_enter_hardware_password, password);
        enterModel.phoneNumberInner = getApplication().getString(R.string.conference_detail_info_other_enter_phone_inner,phoneInner);
        enterModel.phoneNumberOuter = getApplication().getString(R.string.conference_detail_info_other_enter_phone_outer,phoneOuter);
        // Reuses the meeting-number and password formats, so the phone section matches the web
        // lines.
        enterModel.phoneNumberVmr = getApplication().getString(R.string.conference_detail_info_other_enter_meeting_no, mConferenceInfo.vmrNum);
        enterModel.phoneNumberVmrPassword = getApplication().getString(R.string.conference_detail_info_other_enter_meeting_password, password);
        ConferenceDetailEnterMeetingViewModel enterMeetingViewModel = new ConferenceDetailEnterMeetingViewModel(enterModel);
        headFooterItems.insertItem(enterMeetingViewModel);
    }

    /**
     * The call order sets the list order, because each step appends: info, then the member row if
     * any, then the enter item.
     */
    private void createModels() {
        createInfoModel();
        createMemberModel();
        createMeetingEnterModel();
    }


    /**
     * Shows the loading dialog until the reply is handled. A code other than "0", or a missing
     * data object, puts the code text into requestErrorCodeResult; optString gives an empty string
     * when code is absent. A JSON parse error is only logged.
     */
    public void requestConferenceDetailInfo(String conferenceId, int from, boolean addCalendar) {
        viewStyle.showLoadingDialog.set(true);
        dataRepository.requestConferenceDetail(conferenceId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject responseObject = new JSONObject(s);
                    String code = responseObject.optString("code");
                    JSONObject data = responseObject.optJSONObject("data");
                    if ("0".equals(code) && (data != null)) {
                        Gson gson = new Gson();
                        mConferenceInfo = gson.fromJson(data.toString(),
                                ConferenceDetailBean.class);
                        // Status 0 hides the menu and builds no items, and so does a conference
                        // whose current time is at or past its end; only the remaining case builds
                        // the list.
                        if (mConferenceInfo.status == 0) {
                            viewStyle.showMenu.set(false);
                            conferenceStatusModel.status.set(0);
                        } else {
                            if (mConferenceInfo.currentTime >= mConferenceInfo.endTime) {
                               viewStyle.showMenu.set(false);
                               conferenceStatusModel.status.set(2);
                            } else {
                                viewStyle.showMenu.set(true);
                                conferenceStatusModel.status.set(1);
                                createModels();
                                // The calendar flag needs both from == 1 and addCalendar true.
                                if (from == 1 && addCalendar) {
                                    viewStyle.needToAddCalendar.set(true);
                                }
                            }
                        }
                    } else {
                        viewStyle.requestErrorCodeResult.set(code);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the dialog is hidden after a JSON error too.
                    viewStyle.showLoadingDialog.set(false);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A transport or HTTP failure reports a fixed failed-request text instead of a
                // server code.
                viewStyle.requestErrorCodeResult.set(getApplication().getString(R.string.request_failed));
                viewStyle.showLoadingDialog.set(false);
            }
        });
    }

    /**
     * On code "0" it removes the conference's calendar entry and sets status 0; any other code
     * goes to requestErrorCodeResult. The loading dialog is cleared on each path, as in the detail
     * request.
     */
    public void requestCancelConference(String mConferenceId) {
        viewStyle.showLoadingDialog.set(true);
        dataRepository.requestCancelConference(mConferenceId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject responseObject = new JSONObject(s);
                    String code = responseObject.optString("code");
                    if ("0".equals(code)) {
                        MyUtil.getInstance().deleteConferenceInfoFromCalendar(getApplication(), mConferenceId);
                        conferenceStatusModel.status.set(0);

                    } else {
                        viewStyle.requestErrorCodeResult.set(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    viewStyle.showLoadingDialog.set(false);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                viewStyle.requestErrorCodeResult.set(getApplication().getString(R.string.request_failed));
                viewStyle.showLoadingDialog.set(false);
            }
        });
    }

    /**
     * Shows no loading dialog and adds no error handling of its own. Only a reply with code "0"
     * raises notifySetRealName; other codes and failures change nothing in this view model.
     */
    public void requestSetRealName(String userId, String firstName, String lastName) {
        dataRepository.requestSetRealName(userId, firstName, lastName, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    jsonObject.optString("msg");
                    if ("0".equals(code)) {
                        viewStyle.notifySetRealName.set(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only raises loadMember; the list itself comes from getMeetingMembers.
     */
    private void loadMeetingMembers() {
        viewStyle.loadMember.set(true);
    }

    /**
     * Needs a non-null mConferenceInfo. Builds attendee items with terminals first as type 0, then
     * users as type 1, and marks each one as not deletable.
     */
    public List<ConferenceAttendeeItemViewModel> getMeetingMembers() {
        List<ConferenceAttendeeItemViewModel> memberModelList = new ArrayList<>();

        if (mConferenceInfo.accountList != null && mConferenceInfo.accountList.size() > 0) {
            int length = mConferenceInfo.accountList.size();
            for (int pos = 0; pos < length; ++pos) {
                ConferenceDetailBean.TerminalMember detail = mConferenceInfo.accountList.get(pos);
                ConferenceAttendeeModel item = new ConferenceAttendeeModel();
                item.canDeleted = false;

                // A null or empty account number becomes "" so the indexOf below cannot fail.
                String itemName = detail.accountNum;
                if (TextUtils.isEmpty(itemName))
                    itemName = "";
                // show only the part before "@" unless a display name is set
                int nLen = itemName.indexOf("@");
                // With "@" at index 0, or no "@", the whole string is kept: "room7@host" becomes
                // "room7", while "@host" stays as it is.
                if (nLen > 0) {
                    itemName = itemName.substring(0, nLen);
                }
                item.name.set(TextUtils.isEmpty(detail.displayName) ? itemName : detail.displayName);
                item.avarPlaceHolder.set(R.drawable.icon_terminal);

                // Terminal ids go through String.valueOf; user ids below are used as given.
                item.id = String.valueOf(detail.id);
                item.type = 0;
                ConferenceAttendeeItemViewModel viewModel = new ConferenceAttendeeItemViewModel(item);
                memberModelList.add(viewModel);
            }
        }

        if (mConferenceInfo.userList != null && mConferenceInfo.userList.size() > 0) {

            for (ConferenceDetailBean.MeetingMember user : mConferenceInfo.userList) {
                ConferenceAttendeeModel item = new ConferenceAttendeeModel();
                item.canDeleted = false;
                item.name.set(user.nickname);
                item.position.set(user.position);
                if (!TextUtils.isEmpty(user.avatar)) {
                    // Adds a fixed host prefix and puts "-headImg" before every ".jpg" in the
                    // path, so "/u/a.jpg" becomes "/u/a-headImg.jpg" after the prefix. An empty
                    // avatar leaves avarUrl unset.
                    item.avarUrl.set("https://api.meeting.example" + user.avatar.replace(".jpg", "-headImg.jpg"));
                }

                item.avarPlaceHolder.set(R.drawable.icon_member_default);
                item.usrOrgId = user.usrOrgId;
                item.id = user.usrId;
                item.type = 1;

                ConferenceAttendeeItemViewModel viewModel = new ConferenceAttendeeItemViewModel(item);
                memberModelList.add(viewModel);
            }
        }

        return memberModelList;
    }

}
