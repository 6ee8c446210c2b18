/*
 * Collects a title, a start time, a length, a room, attendees and a description in fields, then
 * submit checks them and sends one booking request. The attendees are not held here: they are the
 * shared ContactsManager selection, cleared when this page is created and destroyed, and the
 * adapter reads it whenever a ContactSelectEvent or AttendeeUpdateEvent arrives on the activity's
 * bus. The start time comes back from the time picker through onFragmentResult, the rooms from
 * requestRooms, and the length and room from bottom dialogs whose labels map back to values by
 * index. A good reply closes the progress dialog and swaps this page for the confirmation page.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.ConferenceDetailBean;
import com.norveto.cloudp.Bean.MyConferenceBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.ConferenceAttendeeAddAdapter;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.contacts.ContactsFragment;
import com.norveto.cloudp.contacts.manager.ContactSelectedUtils;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.event.AttendeeUpdateEvent;
import com.norveto.cloudp.event.ContactSelectEvent;
import com.norveto.cloudp.ui.conference.create.ConferenceAttendeeFragment;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.TextBottomDialog;
import com.norveto.cloudp.view.ToastShowCentel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约会议: title, start time (AppointmentTimeSelectFragment), length, one of the user's rooms,
 * attendees picked in the contacts (reviewed in ConferenceAttendeeFragment) and a description.
 * A booked meeting is shown in AppointmentCreatedFragment in place of this page, and MainFragment
 * gets RESULT_OK to reload the home list.
 */
public class AddApointmentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code that ties the time picker's result to onFragmentResult.
     */
    private static final int REQUEST_TIME = 1301;
    /** The lengths offered, in minutes */
    private static final int[] DURATIONS = {30, 60, 90, 120, 180, 240};

    private EditText etTitle;
    private EditText etDescription;
    private TextView tvTime;
    private TextView tvDuration;
    private TextView tvRoom;
    private TextView tvAttendeeCount;
    private ConferenceAttendeeAddAdapter attendeeAdapter;

    /**
     * Start in epoch seconds, as the picker returns it; 0 means none picked yet and blocks submit.
     */
    private long startTime;
    /**
     * Length in minutes, one of DURATIONS; 60 until another is chosen.
     */
    private int duration = 60;
    /**
     * Every room from requestRooms, in reply order; the dialog labels are built in this same
     * order, so a label's index is its room's index.
     */
    private List<MyConferenceBean> rooms = new ArrayList<>();
    /**
     * The room to book in; null until the rooms arrive or one is picked.
     */
    private MyConferenceBean room;

    public static AddApointmentFragment newInstance() {
        return new AddApointmentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The attendees are the contacts selection, which starts empty for a new meeting
        ContactsManager.getInstance().clearSelectData();
        // Registered on this activity's bus so events posted there reach onContactSelect and
        // onAttendeeUpdate; onDestroy unregisters it.
        EventBusActivityScope.getDefault(_mActivity).register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_appointment, container, false);
        init(view);
        // The rooms load each time the view is built; requestRooms keeps a room already chosen.
        requestRooms();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        // Cleared again so the shared selection does not carry this meeting's attendees onward.
        ContactsManager.getInstance().clearSelectData();
    }

    @Override
    protected void init(View view) {
        initToolbarNav(view.findViewById(R.id.toolbar), true, R.string.appointment_title, 0, 0, new OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightImg() {

            }

            @Override
            public void onRightText() {

            }
        });

        etTitle = view.findViewById(R.id.et_appointment_title);
        etDescription = view.findViewById(R.id.et_appointment_description);
        tvTime = view.findViewById(R.id.tv_appointment_time);
        tvDuration = view.findViewById(R.id.tv_appointment_duration);
        tvRoom = view.findViewById(R.id.tv_appointment_room);
        tvAttendeeCount = view.findViewById(R.id.tv_appointment_attendee_count);
        // Shows the default length before any choice is made.
        tvDuration.setText(durationText(duration));

        RecyclerView rvAttendee = view.findViewById(R.id.rv_appointment_attendee);
        // Attendees are shown in one horizontal row.
        rvAttendee.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        attendeeAdapter = new ConferenceAttendeeAddAdapter(_mActivity);
        rvAttendee.setAdapter(attendeeAdapter);

        view.findViewById(R.id.ll_appointment_time).setOnClickListener(this);
        view.findViewById(R.id.ll_appointment_duration).setOnClickListener(this);
        view.findViewById(R.id.ll_appointment_room).setOnClickListener(this);
        view.findViewById(R.id.ll_appointment_attendee).setOnClickListener(this);
        view.findViewById(R.id.tv_appointment_attendee_add).setOnClickListener(this);
        view.findViewById(R.id.bt_appointment_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_appointment_time:
                startForResult(AppointmentTimeSelectFragment.newInstance(), REQUEST_TIME);
                break;
            case R.id.ll_appointment_duration:
                // Labels follow DURATIONS order so a picked label's index maps back to its
                // minutes: the third label gives 90.
                final List<String> durations = new ArrayList<>();
                for (int minutes : DURATIONS) {
                    durations.add(durationText(minutes));
                }
                TextBottomDialog durationDialog = new TextBottomDialog(_mActivity, durationText(duration), durations);
                durationDialog.setOnSelectLinster(new TextBottomDialog.SelectLinster() {
                    @Override
                    public void onSelect(@NonNull String seletion) {
                        duration = DURATIONS[durations.indexOf(seletion)];
                        tvDuration.setText(seletion);
                    }
                });
                durationDialog.show();
                break;
            case R.id.ll_appointment_room:
                // With no rooms loaded, or none at all, there is nothing to offer.
                if (rooms.isEmpty()) {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.no_conference));
                    return;
                }
                final List<String> roomNames = new ArrayList<>();
                for (MyConferenceBean bean : rooms) {
                    roomNames.add(roomText(bean));
                }
                TextBottomDialog roomDialog = new TextBottomDialog(_mActivity, roomText(room), roomNames);
                roomDialog.setOnSelectLinster(new TextBottomDialog.SelectLinster() {
                    @Override
                    public void onSelect(@NonNull String seletion) {
                        // Two rooms with the same name and number give equal labels, and indexOf
                        // then picks the first of them.
                        room = rooms.get(roomNames.indexOf(seletion));
                        tvRoom.setText(seletion);
                    }
                });
                roomDialog.show();
                break;
            case R.id.tv_appointment_attendee_add:
                // When the contacts page posts a finished ContactSelectEvent, onContactSelect
                // brings its selection back here.
                start(ContactsFragment.newInstance(true));
                break;
            case R.id.ll_appointment_attendee:
                // Lists the attendees now selected; changes made there come back as
                // AttendeeUpdateEvent.
                start(ConferenceAttendeeFragment.newInstance(ConferenceAttendeeFragment.ATTENDEE_FROM_CONTACT, null));
                break;
            case R.id.bt_appointment_submit:
                submit();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier time in place.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK) {
            startTime = data.getLong("startTime");
            // The time is shown in the zone the date was picked in.
            SimpleDateFormat hourMinute = new SimpleDateFormat("HH:mm");
            hourMinute.setTimeZone(TimeZone.getTimeZone(data.getString("timeZone")));
            // The clock part is formatted in the zone the date was picked in, so a start of 14:30
            // there reads 14:30 here whatever the device's own zone.
            tvTime.setText(data.getString("date") + " " + hourMinute.format(startTime * 1000L));
        }
    }

    /**
     * The contacts picker is done (or left): back to this page with the selection.
     */
    @Subscribe
    public void onContactSelect(ContactSelectEvent event) {
        if (event.isFinish()) {
            // false keeps this page and drops only the pages above it, so the picker closes before
            // the attendees are redrawn.
            popTo(AddApointmentFragment.class, false);
            refreshAttendees();
        }
    }

    @Subscribe
    public void onAttendeeUpdate(AttendeeUpdateEvent event) {
        refreshAttendees();
    }

    private void refreshAttendees() {
        // The adapter rebuilds from the current selection and returns how many it shows; 0 leaves
        // the count text blank.
        int count = attendeeAdapter.updateWhenContactsSelected();
        tvAttendeeCount.setText(count == 0 ? "" : getString(R.string.add_appointment_attendee_count, count));
    }

    /**
     * The rooms to book in: all the user's rooms (GET users/type/vmr, as MainFragment reads them);
     * the first is chosen until another is picked.
     */
    private void requestRooms() {
        OkHttpUtils.get("https://api.meeting-portal.example/cloudpServer/v1/mobile/users/type/vmr")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any code other than "0" leaves the old room list untouched.
                            if (!"0".equals(jsonObject.optString("code"))) return;
                            JSONArray groups = jsonObject.optJSONArray("data");
                            // Cleared only after a good reply, so each load replaces the list
                            // instead of adding to it.
                            rooms.clear();
                            // Rooms come in groups; each group's vmrList is added to one flat
                            // list, and groups without one are skipped.
                            for (int i = 0; groups != null && i < groups.length(); i++) {
                                JSONArray vmrList = groups.getJSONObject(i).optJSONArray("vmrList");
                                if (vmrList == null) continue;
                                List<MyConferenceBean> beans = new Gson().fromJson(vmrList.toString(), new TypeToken<List<MyConferenceBean>>() {
                                }.getType());
                                rooms.addAll(beans);
                            }
                            // A room already picked stays; otherwise the first one becomes the
                            // default.
                            if (room == null && !rooms.isEmpty()) {
                                room = rooms.get(0);
                                tvRoom.setText(roomText(room));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void submit() {
        // Checks run in the order title, time, room; the first gap stops the submit with its own
        // tip.
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.add_appointment_title_tip));
            return;
        }
        if (startTime == 0) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.add_appointment_time_tip));
            return;
        }
        if (room == null) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.no_conference));
            return;
        }
        // The dialog is closed in the reply's finally block or in onError.
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        // The end is start plus the length in seconds: start 1000 with 90 minutes gives 1000 +
        // 5400 = 6400. Attendees are read from the shared selection at this moment, as contact ids
        // and terminal numbers.
        DataRepository.requestAppointment(title, startTime, startTime + duration * 60, room.getVmrNum(),
                etDescription.getText().toString().trim(),
                ContactSelectedUtils.getSelectedContactIds(), ContactSelectedUtils.getSelectedTerminalNums(),
                new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("code");
                            if ("0".equals(code)) {
                                // The booked meeting's details from data feed the confirmation
                                // page.
                                ConferenceDetailBean detailBean = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), ConferenceDetailBean.class);
                                // MainFragment reloads the home list when this page goes
                                setFragmentResult(RESULT_OK, null);
                                // Replaces this page, so back from the confirmation does not
                                // return to the filled form.
                                startWithPop(AppointmentCreatedFragment.newInstance(detailBean));
                            } else {
                                // A non-zero code is turned into its own message.
                                ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                        } finally {
                            // Runs on every path through the reply, a bad JSON reply included.
                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A failed request gets the generic message and also closes the dialog.
                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                });
    }

    private String durationText(int minutes) {
        return getString(R.string.add_appointment_duration_minutes, minutes);
    }

    private String roomText(MyConferenceBean bean) {
        // Label in the form name (number), used both in the dialog and in tvRoom.
        return bean.getName() + " (" + bean.getVmrNum() + ")";
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back always just closes this page.
        pop();
        return true;
    }
}
