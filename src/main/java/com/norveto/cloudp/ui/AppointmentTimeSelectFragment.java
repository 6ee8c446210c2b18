/*
 * Picks an appointment's date, hour, quarter-hour and time zone, then asks the server whether that
 * slot is free before returning it. The date list is filled from a request covering 30 days from
 * today, and tapping a day sets dateTime. Two wheels set hour and min, and each change recomputes
 * startTime in epoch seconds as dateTime/1000 + (hour*60 + min)*60. Picking a zone rebuilds the
 * same calendar day in that zone and reloads the days. Finish sends startTime to the time request,
 * and a non-empty answer pops with the date, the zone label and startTime as RESULT_OK data.
 */
package com.norveto.cloudp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.norveto.cloudp.Bean.BaseResponseBean;
import com.norveto.cloudp.Bean.ConferenceApointmentDateBean;
import com.norveto.cloudp.Bean.ConferenceAppointmentTimeBean;
import com.norveto.cloudp.Bean.ConferenceDetailBean;
import com.norveto.cloudp.Bean.TimezoneBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.AppointmentDateRecyclerAdapter;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.SelectTimezoneDialog;
import com.norveto.cloudp.view.ToastShowCentel;
import com.norveto.cloudp.view.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 预约（修改）会议时间选择界面
 */
public class AppointmentTimeSelectFragment extends BaseFragment implements View.OnClickListener {
    private WheelView wvHour;
    private WheelView wvMin;
    private Button bt_finish;
    private RecyclerView recyclerDate;
    private Activity mActivity;
    /**
     * onAttach fills hourList with "00" to "23" and minList with "00", "15", "30", "45", so a
     * minute-wheel index times 15 gives its minute.
     */
    private ArrayList<String> hourList;
    private ArrayList<String> minList;
    /**
     * requestDays replaces this with the server's list and hands the new list to the adapter
     * through refreshData.
     */
    private ArrayList<ConferenceApointmentDateBean> dateList;

    /**
     * min and hour mirror the wheels' current values; after init rounds it, min is always a
     * multiple of 15.
     */
    private int min;
    private int hour;
    /**
     * startTime is in epoch seconds while dateTime is in milliseconds; requestDays seeds startTime
     * only while it is 0, and the wheels, the date list and the zone picker update it after that.
     */
    private long startTime;
    private AppointmentDateRecyclerAdapter dateRecyclerAdapter;
    private long dateTime;
    /**
     * Non-null only when built through the second newInstance; requestTimes then sends its id
     * along with the start time.
     */
    private ConferenceDetailBean detailBean;
    //时区选择对话框
    private SelectTimezoneDialog dialog;
    //更新时区时间使用
    private String gmtString;
    /**
     * Every calendar here uses this zone; it starts as the device zone and the picker replaces it.
     */
    private TimeZone timeZone;
    /**
     * Parsed from the bundled JSON asset; init looks up the device zone ID among its entries.
     */
    private ArrayList<TimezoneBean> items;
    //国家选择textview
    private TextView tvCountry;
    //时区选择textview
    private TextView tvTimezone;

    public static AppointmentTimeSelectFragment newInstance() {
        AppointmentTimeSelectFragment selectFragment = new AppointmentTimeSelectFragment();
        return selectFragment;
    }

    /**
     * For changing an existing conference; the bean is held only in the field.
     */
    public static AppointmentTimeSelectFragment newInstance(ConferenceDetailBean detailBean) {
        AppointmentTimeSelectFragment selectFragment = new AppointmentTimeSelectFragment();
        selectFragment.detailBean = detailBean;
        return selectFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;

        dateList = new ArrayList<>();
        hourList = new ArrayList<>();
        minList = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // DecimalFormat("00") pads single digits, so 7 becomes "07", which Integer.parseInt in the
        // wheel listeners reads back as 7.
        for(int i = 0; i < 24; i++) {
            hourList.add(i,decimalFormat.format(i));
        }

        for(int i = 0; i < 4; i++){
            minList.add(decimalFormat.format(i*15));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_time,container,false);

        init(view);

        // requestDays runs after init because it reads timeZone, hour, min and dateTime, which
        // init sets.
        requestDays();

        return view;
    }

    @Override
    protected void init(View view) {
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar),true, R.string.appointment_time_title, 0, 0, new OnToolbarListener() {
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

        recyclerDate = view.findViewById(R.id.recyclerDate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerDate.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A date tap moves only dateTime; hour and min stay, and startTime is rebuilt from all
        // three.
        dateRecyclerAdapter = new AppointmentDateRecyclerAdapter(mActivity, dateList, new AppointmentDateRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(long data) {
                dateTime = data;

                //每次点击都更新startTime
                startTime = (dateTime/1000) + (hour*60 + min)*60;
            }
        });
        recyclerDate.setAdapter(dateRecyclerAdapter);

        dialog = new SelectTimezoneDialog(_mActivity);
        tvCountry = view.findViewById(R.id.tvCountry);
        tvTimezone = view.findViewById(R.id.tvTimeZone);
        tvCountry.setOnClickListener(this);
        tvTimezone.setOnClickListener(this);


//         系统默认时区
        dialog = new SelectTimezoneDialog(_mActivity);
        // The device zone picks the initial labels and calendars; its short name becomes
        // gmtString.
        TimeZone systemTimezone = java.util.TimeZone.getDefault();

        // zoneId is compared case-insensitively with each TimezoneBean id below to label the two
        // text views.
        String zoneId = systemTimezone.getID();
         gmtString = systemTimezone.getDisplayName(false, TimeZone.SHORT);
        timeZone = systemTimezone;

        try {
            InputStream isAssets = getResources().getAssets().open("timezone_cn.json");
            // The Chinese list is opened first and replaced by the English one unless the default
            // locale's country is CN.
            if(!Locale.getDefault().getCountry().equals("CN")){
                isAssets = getResources().getAssets().open("timezone_en.json");
            }
            // available() sizes the buffer and a single read fills it; the bytes are decoded as
            // UTF-8 before Gson maps them to a TimezoneBean list.
            int length=isAssets.available();
            byte[] buffer=new byte[length];
            isAssets.read(buffer);
            isAssets.close();
            String contend=new String(buffer, "utf-8");

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<TimezoneBean>>(){}.getType();
            items = gson.fromJson(contend, type);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only the first matching entry is used; its name is split on spaces, with the first token
        // shown as the zone and the second as the country, so a name "A B" shows "A" and "B", and
        // a one-token name leaves both labels unchanged.
        for(TimezoneBean bean: items){
            if(bean.getId().equalsIgnoreCase(zoneId)){
                String[] split = bean.getName().split(" ");
                if(split.length >= 2){
                    tvTimezone.setText(split[0]);
                    tvCountry.setText(split[1]);
                }
                break;
            }
        }

        // The current time in the chosen zone seeds the initial hour and minute.
        Calendar calendar = Calendar.getInstance(timeZone);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        // from minute 45 on, the rounded minute wraps to the next hour
        if(min >= 45){
            // At 23:50 the hour becomes 0, so dateTime moves to the next day's midnight; otherwise
            // dateTime stays 0 here and requestDays sets it to today's midnight.
            hour = (hour + 1) % 24;
            if(hour == 0){
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0 , 0, 0);
                dateTime = calendar.getTimeInMillis();
            }
        }
        wvHour = view.findViewById(com.norveto.cloudp.R.id.wv_hour);
        wvMin = view.findViewById(com.norveto.cloudp.R.id.wv_min);
        wvHour.setOffset(2);
        wvHour.setItems(hourList);
        // The hour-wheel index equals the hour, because hourList runs "00" to "23" in order.
        wvHour.setSeletion(hour);
        wvHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                hour = Integer.parseInt(item);
                //每次点击都更新startTime
                startTime = (dateTime/1000) + (hour*60 + min)*60;
            }
        });

        // Rounds up to the next quarter and wraps 60 to 0: 7 gives 22/15*15 = 15, 30 gives 45, 44
        // gives 45, and 45 gives 60 % 60 = 0, with the hour already advanced above.
        min = (min + 15) / 15 *15 % 60;
        wvMin.setOffset(2);
        wvMin.setItems(minList);
        // min/15 maps 0, 15, 30 and 45 to indexes 0 to 3; the % 4 keeps the index in range.
        wvMin.setSeletion(min/15%4);
        wvMin.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                min = Integer.parseInt(item);
                //每次点击都更新startTime
                startTime = (dateTime/1000) + (hour*60 + min)*60;
            }
        });


        bt_finish = view.findViewById(R.id.button_finish);
        bt_finish.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    private void requestDays(){
        Calendar calendar = Calendar.getInstance(timeZone);
        // Today's midnight in the chosen zone is both the first day requested and the default
        // dateTime.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0 , 0, 0);

        long startTime = calendar.getTimeInMillis();
        if(dateTime == 0){
            dateTime = startTime;
        }
        // startTime is seeded once here; the listeners and the zone picker keep it current after
        // that.
        if(this.startTime == 0){
            this.startTime = dateTime / 1000 + (hour*60 + min)*60;
        }

        // The lenient Calendar carries day-of-month plus 30 into the next month, so from the 15th
        // of a 31-day month endTime falls on the 14th of the next month.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)+30, 0 , 0, 0);

        Long endTime = calendar.getTimeInMillis();

        MyUtil.getInstance().startProgressDialog(_mActivity,"");
        // The local startTime is in milliseconds and shadows the field; both bounds are divided
        // down to seconds for the request.
        GetRequest getRequest = OkHttpUtils
                .get("https://api.conference.example/server/v1/mobile/meeting/type/days")
                .params("startTime",String.valueOf(startTime/1000))
                .params("endTime",String.valueOf(endTime/1000));

        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponseBean<ArrayList<ConferenceApointmentDateBean>>>(){}.getType();

                BaseResponseBean<ArrayList<ConferenceApointmentDateBean>> responseBean = gson.fromJson(s,type);

                // The dialog is closed before the null check, so an empty body does not leave it
                // open.
                MyUtil.getInstance().stopProgressDialog(_mActivity);
                // An empty body gives a null bean
                if(responseBean == null) return;

                // On code "0" with data the list is swapped and the adapter refresh runs through
                // runOnUiThread; null data changes nothing, and any other code shows its mapped
                // message.
                if(responseBean.getCode().equals("0")){
                    if(responseBean.getData() != null){
                        dateList = responseBean.getData();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dateRecyclerAdapter.refreshData(dateList);
                            }
                        });
                    }
                }else{
                    ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity,responseBean.getCode()));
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

    private void requestTimes(final long time){
        Log.d("timezone","starttime:"+time);
        GetRequest getRequest = OkHttpUtils
                .get("https://api.conference.example/server/v1/mobile/meeting/time")
                .params("startTime",String.valueOf(time));
        if(detailBean != null){
            getRequest.params("id",String.valueOf(detailBean.id));
        }

        MyUtil.getInstance().startProgressDialog(_mActivity,"");
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                MyUtil.getInstance().stopProgressDialog(_mActivity);

                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponseBean<ArrayList<ConferenceAppointmentTimeBean>>>(){}.getType();

                BaseResponseBean<ArrayList<ConferenceAppointmentTimeBean>> responseBean = gson.fromJson(s,type);

                MyUtil.getInstance().stopProgressDialog(_mActivity);
                // An empty body gives a null bean
                if(responseBean == null) return;

                if(responseBean.getCode().equals("0")){
                    if(responseBean.getData() != null){
                        ArrayList<ConferenceAppointmentTimeBean> timeList = responseBean.getData();
                        // Any non-empty list counts as the slot being available; its entries are
                        // not read.
                        if(!(timeList == null || timeList.size() == 0)){
                            //有可用时间
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // The date is formatted in the chosen zone, so the returned
                            // "yyyy-MM-dd" names the calendar day the user picked, not the day on
                            // the device.
                            sdf.setTimeZone(timeZone);
                            Bundle bundle = new Bundle();
                            bundle.putString("date",sdf.format(dateTime));
                            bundle.putString("timeZone",gmtString);
                            // time is the startTime sent to the server, in seconds, so the caller
                            // gets exactly the slot that was checked.
                            bundle.putLong("startTime",time);

                            // The result is set before pop so the fragment that opened this page
                            // receives the bundle.
                            setFragmentResult(RESULT_OK, bundle);
                            pop();
                        }else {
                            //没有可用时间
                            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.appointment_conference_notavailable_tip));
                        }

                    }

                }else{
                    ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity,responseBean.getCode()));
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_finish:
                MyUtil.getInstance().startProgressDialog(_mActivity,"");
                // startTime is read at tap time; requestTimes keeps it as a final parameter for
                // its callback.
                requestTimes(startTime);

                break;
            case R.id.tvCountry:
            case R.id.tvTimeZone:
                dialog.setOnSelectLinster(new SelectTimezoneDialog.SelectLinster() {
                    @Override
                    public void onSelect(@NotNull TimezoneBean bean) {
                        try {
                            String[] split = bean.getName().split(" ");
                            // A name with fewer than two tokens is ignored and nothing changes.
                            if(split.length < 2)return;
                            tvTimezone.setText(split[0]);
                            tvCountry.setText(split[1]);

                            // The first token becomes both the shown zone and the ID passed to
                            // TimeZone.getTimeZone, which returns GMT for an ID Java does not
                            // recognize.
                            gmtString = split[0];
                            // The picked day is read in the old zone before timeZone is replaced,
                            // and then its year, month and day are rebuilt at midnight in the new
                            // zone, so a day picked as the 5th stays the 5th while its instant
                            // moves.
                            Calendar picked = Calendar.getInstance(timeZone);
                            picked.setTimeInMillis(dateTime);
                            timeZone = TimeZone.getTimeZone(gmtString);
                            Calendar calendar = Calendar.getInstance(timeZone);
                            calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), 0 , 0, 0);
                            dateTime = calendar.getTimeInMillis();
                            // hour and min carry over, so startTime becomes the same wall-clock
                            // time on the same day in the new zone.
                            startTime = dateTime/1000 + (hour*60 + min)*60;

                            // Reloads the days in the new zone; the picked day, hour and minute
                            // carry over to it.
                            requestDays();


                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();

                break;


        }
    }


}
