/*
 * A single screen for binding a phone number, or changing the bound one, built from five ViewStub
 * panels inside one container and driven by the status field. With no current number it opens the
 * bind panel, where the user types a number and requests an SMS code, then submits number and code
 * to the phoneBind endpoint. With a current number it opens the detail panel; from there the
 * change panel takes a new number, a confirmation dialog triggers the SMS request, and the SMS
 * panel submits the code through the same bt_bind handling. A Handler counts down the 60-second
 * resend wait, and a successful bind switches to the success panel and reports newPhone back when
 * the screen closes.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.ContryCodeData;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.ToastShowCentel;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click in every panel comes to one onClick, because each panel's buttons register this
 * fragment as their listener, and both the toolbar back and the system back step through the same
 * states.
 */
public class PhoneBindFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();

    private FrameLayout container;
    /**
     * Each panel stays null until its stub has been inflated, so onClick's null checks on
     * layout_bind and layout_sms tell which flow the user is in.
     */
    private ConstraintLayout layout_bind,layout_detail,layout_success,layout_change,layout_sms;
    private ViewStub stub_bind,stub_detail,stub_success,stub_change,stub_sms;
    /**
     * These point at views in whichever panel is current: tvSend and tvResentSms come from the
     * bind panel in init and are replaced by the SMS panel's views once the code is sent, so the
     * countdown always updates the visible panel.
     */
    private TextView tvResentSms,tvSend,tv_contry;
    /**
     * Seconds elapsed in the current countdown, from 0 to 60; it goes back to 0 only when a
     * countdown completes.
     */
    private int smsResentTime=0;
    private TextView tv_title;

    /**
     * The visible panel; onBack and onBackPressedSupport read it to decide whether back closes the
     * screen or returns to the previous panel.
     */
    private enum BindStatus {
        BINDSTATUS_BIND,
        BINDSTATUS_SUCCESS,
        BINDSTATUS_DETAIL,
        BINDSTATUS_CHANGE,
        BINDSTATUS_SMS
    }

    private BindStatus status;
    /**
     * phone is the number already bound, and stays null when newInstance received none; newPhone
     * is the number being bound and is also the value setResult returns.
     */
    private String sms,phone,newPhone;


    /**
     * Message code for one countdown tick.
     */
    private static final int HANDLER_SMS_RESENT = 0x46B;
    /**
     * Request code for the country picker, checked in onFragmentResult.
     */
    private static final int ACT_CODE_COUNTRY = 0x461;
    // Ticks the SMS resend countdown once per second for 60 seconds
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick adds one second and shows what remains: the first tick, one second after
            // the start, shows 59s, and the 60th shows 0s, resets the counter and swaps the
            // countdown text back for the send link.
            if(msg.what==HANDLER_SMS_RESENT){
                ++smsResentTime;
                tvResentSms.setText(getString(R.string.phone_bind_sms_resent)+" ("+(60-smsResentTime)+"s)");
                if(smsResentTime<60){
                    handler.sendEmptyMessageDelayed(HANDLER_SMS_RESENT, 1000);

                }else {
                    smsResentTime=0;
                    tvResentSms.setVisibility(View.GONE);
                    tvSend.setVisibility(View.VISIBLE);
                    // Clears any other tick still queued so the finished countdown cannot keep
                    // running.
                    handler.removeMessages(HANDLER_SMS_RESENT);
                }
            }
            return true;
        }
    });

    /**
     * A null or empty mobile leaves phone null, which makes init open the bind panel rather than
     * the detail panel.
     */
    public static PhoneBindFragment newInstance(@Nullable String mobile) {
        PhoneBindFragment fragment = new PhoneBindFragment();
        if(!TextUtils.isEmpty(mobile)){
            fragment.setPhone(mobile);
        }
        return fragment;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs before the view is returned, so stubs, listeners and the toolbar are ready
        // before the view is attached.
        View view = inflater.inflate(R.layout.fragment_bind_phone,container,false);
        init(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Queued ticks would otherwise run after detach and write to views of a screen that is
        // gone.
        handler.removeMessages(HANDLER_SMS_RESENT);
    }

    @Override
    protected void init(View view) {
        container = view.findViewById(com.norveto.cloudp.R.id.container);
        stub_bind = view.findViewById(R.id.stub_bind);
        stub_detail = view.findViewById(R.id.stub_detail);
        stub_change = view.findViewById(R.id.stub_change);
        stub_success = view.findViewById(R.id.stub_success);
        stub_sms = view.findViewById(R.id.stub_sms);

        // The presence of a current number alone decides the starting panel and status.
        if(TextUtils.isEmpty(phone)){
            status = BindStatus.BINDSTATUS_BIND;
            // An inflated ViewStub removes itself from its parent, and inflating it a second time
            // throws, so a null parent means the panel already exists.
            if(stub_bind.getParent()!=null) {
                stub_bind.inflate();
            }
            // The panel is found in the whole fragment view by its id after inflation, not through
            // the stub.
            layout_bind = view.findViewById(R.id.layout_bind);
            layout_bind.setVisibility(View.VISIBLE);
            layout_bind.findViewById(R.id.bt_bind).setOnClickListener(this);
            tv_contry = layout_bind.findViewById(R.id.tv_tip);
            tv_contry.setOnClickListener(this);
            tv_contry.setText(getString(R.string.phone_bind_default_country));
            tvSend = layout_bind.findViewById(R.id.tv_send_verify);
            tvSend.setOnClickListener(this);
            tvResentSms = layout_bind.findViewById(R.id.tv_resend_verify);

        }else {
            status = BindStatus.BINDSTATUS_DETAIL;
            if(stub_detail.getParent()!=null) {
                stub_detail.inflate();
            }
            layout_detail = view.findViewById(R.id.layout_detail);
            layout_detail.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_phone)).setText(phone);
            view.findViewById(R.id.bt_change).setOnClickListener(this);
        }

        tv_title = view.findViewById(com.norveto.cloudp.R.id.toolbar).findViewById(R.id.tv_title);
        // The toolbar's back button mirrors onBackPressedSupport, so the two back routes step
        // through the panels in the same way.
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar),true,R.string.phone_bind_change_title, 0, 0,
                new OnToolbarListener() {
                    @Override
                    public void onBack() {
                        // CHANGE returns to DETAIL and SMS returns to CHANGE while the screen
                        // stays open; the other states close it, and SUCCESS first hands newPhone
                        // back through setResult.
                        switch (status){
                            case BINDSTATUS_BIND:{
                                handler.removeMessages(HANDLER_SMS_RESENT);
                                pop();
                                break;
                            }
                            case BINDSTATUS_SUCCESS:{
                                setResult();
                                handler.removeMessages(HANDLER_SMS_RESENT);
                                pop();
                                break;
                            }
                            case BINDSTATUS_DETAIL:{
                                handler.removeMessages(HANDLER_SMS_RESENT);
                                pop();
                                break;
                            }
                            case BINDSTATUS_CHANGE:{
                                status = BindStatus.BINDSTATUS_DETAIL;
                                layout_change.setVisibility(View.GONE);
                                layout_detail.setVisibility(View.VISIBLE);
                                break;
                            }
                            case BINDSTATUS_SMS:{
                                status = BindStatus.BINDSTATUS_CHANGE;
                                tv_title.setText(getString(R.string.phone_bind_change_title));
                                layout_sms.setVisibility(View.GONE);
                                layout_change.setVisibility(View.VISIBLE);
                                break;
                            }
                        }

                    }

                    @Override
                    public void onRightImg() {

                    }

                    @Override
                    public void onRightText() {

                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_bind:{
                hideSoftInput();
                // On the bind panel both code and number come from that panel; on the SMS panel
                // only the code is read, because newPhone was set earlier by bt_next.
                if(layout_bind!=null){
                    EditText et_sms = layout_bind.findViewById(R.id.verify_edittext);
                    sms = et_sms.getText().toString().trim();
                    newPhone = typedPhone();
                }
                if(layout_sms!=null){
                    EditText et_sms = layout_sms.findViewById(R.id.verify_edittext);
                    sms = et_sms.getText().toString().trim();
                }
                // An empty code stops here with a prompt, before the progress dialog is shown or
                // any request is sent.
                if(sms.length()==0){
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.phone_bind_sms_inputtip));
                    return;
                }
                // The dialog is closed in the finally block of onResponse or in onError, so every
                // outcome of the request closes it.
                MyUtil.getInstance().startProgressDialog(_mActivity,"");
                // The bind request sends newPhone: the number the code was sent to on the change
                // flow, or the number typed on the first-time bind screen.
                OkHttpUtils.post("https://api.backend.example/cloudpServer/v1/mobile/users/phoneBind")
                        .params("phone",newPhone)
                        .params("code",sms)
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String code = jsonObject.optString("code");
                                    String msg = jsonObject.optString("msg");
                                    // The server reports success as code "0"; any other code is
                                    // turned into a message by ErrorcodeUtils.
                                    if("0".equals(code)){
                                        ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.phone_bind_success));
                                        // The success panel is added over the current one, and the
                                        // bind or SMS panel is hidden below.
                                        if(stub_success.getParent()!=null){stub_success.inflate();}
                                        layout_success = container.findViewById(R.id.layout_success);
                                        layout_success.setVisibility(View.VISIBLE);
                                        ((TextView)layout_success.findViewById(R.id.tv_phone)).setText(newPhone);
                                        // Subscribers in the activity's event scope are told to
                                        // refresh the user data now that the number has changed.
                                        EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                                        // Once the status is SUCCESS, back delivers newPhone to
                                        // the previous screen through setResult.
                                        status = BindStatus.BINDSTATUS_SUCCESS;
                                        tv_title.setText(getString(R.string.phone_bind_title));
                                        if(layout_bind!=null){
                                            layout_bind.setVisibility(View.GONE);
                                            EditText et_sms = layout_bind.findViewById(R.id.verify_edittext);
                                            sms = et_sms.getText().toString();
                                        }
                                        if(layout_sms!=null){
                                            layout_sms.setVisibility(View.GONE);
                                            EditText et_sms = layout_sms.findViewById(R.id.verify_edittext);
                                            sms = et_sms.getText().toString();
                                        }
                                    }else {
                                        ToastShowCentel.show(_mActivity,ErrorcodeUtils.getErrorMsg(_mActivity,code));
                                    }
                                } catch (JSONException je) {
                                    je.printStackTrace();
                                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.request_failed));
                                } finally {
                                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                                }
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.request_failed));
                                MyUtil.getInstance().stopProgressDialog(_mActivity);
                            }
                        });
                break;
            }

            case R.id.bt_next:{
                hideSoftInput();
                // Only the change panel has bt_next, so layout_change is already inflated here.
                newPhone =  ((EditText)layout_change.findViewById(R.id.phone_edittext)).getText().toString().trim();
                if(TextUtils.isEmpty(newPhone)){
                    Toast.makeText(getContext(),getString(R.string.phone_bind_current_hint),Toast.LENGTH_SHORT).show();
                    return;
                }
                // phone is non-null here, since the change panel opens only from the detail panel,
                // which init shows only when phone is non-empty.
                if(phone.equals(newPhone)){
                    Toast.makeText(getContext(),getString(R.string.phone_bind_change_identical),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation dialog shows the new number, and the SMS is sent only when the
                // user presses OK.
                new CustomDialogManager(_mActivity).show(getString(R.string.phone_bind_change_confirm),getString(R.string.phone_bind_change_tip)+newPhone,
                        true, true, null,null, false,
                        new CustomDialogManager.CustomeDialogListener() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onClickOk() {
                                OkHttpUtils.post("https://api.backend.example/cloudpServer/v1/mobile/users/sms")
                                        .params("phone",newPhone)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                                // After the user left, no countdown is started on
                                                // the detached screen.
                                                if (!isAdded()) return;
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    String code = jsonObject.optString("code");
                                                    String msg = jsonObject.optString("msg");
                                                    // Only after the server accepts the SMS request does
                                                    // the screen move to the SMS panel and start the
                                                    // countdown.
                                                    if("0".equals(code)){
                                                        ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.login_sms_send_tip));
                                                        tv_title.setText(getString(R.string.phone_bind_sms_title));
                                                        // The first tick is queued before tvResentSms is
                                                        // moved to the SMS panel below; that is safe because
                                                        // the tick runs a second later on this same
                                                        // main-thread Handler.
                                                        handler.sendEmptyMessageDelayed(HANDLER_SMS_RESENT, 1000);
                                                        status = BindStatus.BINDSTATUS_SMS;
                                                        layout_change.setVisibility(View.GONE);
                                                        if(stub_sms.getParent()!=null){stub_sms.inflate();}
                                                        layout_sms = container.findViewById(R.id.layout_sms);
                                                        layout_sms.setVisibility(View.VISIBLE);
                                                        ((TextView)layout_sms.findViewById(R.id.tv_phone)).setText(newPhone);
                                                        // The SMS panel uses the same ids as the bind panel,
                                                        // so its submit and resend views are sent to the
                                                        // same onClick cases.
                                                        layout_sms.findViewById(R.id.bt_bind).setOnClickListener(PhoneBindFragment.this);
                                                        tvResentSms = layout_sms.findViewById(R.id.tv_resend_verify);
                                                        // The label starts from the remaining time, which is
                                                        // 60s when no countdown has run yet.
                                                        tvResentSms.setText(getString(R.string.phone_bind_sms_resent)+" ("+(60-smsResentTime)+"s)");
                                                        tvSend = layout_sms.findViewById(R.id.tv_send_verify);
                                                        tvSend.setOnClickListener(PhoneBindFragment.this);
                                                        tvResentSms.setVisibility(View.VISIBLE);
                                                        tvSend.setVisibility(View.GONE);
                                                    }else {
                                                        ToastShowCentel.show(_mActivity,ErrorcodeUtils.getErrorMsg(_mActivity,code));
                                                    }
                                                } catch (JSONException je) {
                                                    je.printStackTrace();
                                                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.send_fail));
                                                }
                                            }

                                            @Override
                                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                                super.onError(isFromCache, call, response, e);
                                                ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.send_fail));
                                            }
                                        });

                            }

                            @Override
                            public void onClickCancel() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onBackKeyDown() {

                            }
                        });
                break;
            }
            case R.id.bt_change:{
                // The change panel keeps the detail panel's view underneath, hidden, so back can
                // show it again without inflating it.
                status = BindStatus.BINDSTATUS_CHANGE;
                layout_detail.setVisibility(View.GONE);
                if(stub_change.getParent()!=null) {stub_change.inflate();}
                layout_change = container.findViewById(R.id.layout_change);
                layout_change.setVisibility(View.VISIBLE);
                ((TextView)layout_change.findViewById(R.id.tv_phone)).setText(phone);
                layout_change.findViewById(R.id.bt_next).setOnClickListener(this);
                tv_contry = layout_change.findViewById(R.id.tv_tip);
                tv_contry.setOnClickListener(this);
                // The country label is reset to the default each time the change panel opens.
                tv_contry.setText(getString(R.string.phone_bind_default_country));
                break;
            }
            case R.id.tv_tip:{
                // The picker's choice comes back through onFragmentResult, which rewrites
                // tv_contry.
                startForResult(ContryCodeSelFragment.newInstance(),ACT_CODE_COUNTRY);
                break;
            }
            // On the bind screen this asks for a code for the typed number, on the SMS screen for
            // newPhone again, the number bt_next sent the first code to. smsResentTime is not reset
            // here, so it continues from its current value, which is 0 after a completed countdown.
            case R.id.tv_send_verify:{
                hideSoftInput();
                // Only the bind panel reads the number here; on the SMS panel newPhone already
                // holds the target number.
                if(status==BindStatus.BINDSTATUS_BIND){
                    newPhone = typedPhone();
                    if(TextUtils.isEmpty(newPhone)){
                        Toast.makeText(getContext(),getString(R.string.phone_bind_current_hint),Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                OkHttpUtils.post("https://api.backend.example/cloudpServer/v1/mobile/users/sms")
                        .params("phone",newPhone)
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                // code stays empty when the body cannot be parsed, and the empty
                                // code then selects the generic send_fail message.
                                String code = "";
                                try {
                                    code = new JSONObject(s).optString("code");
                                } catch (JSONException je) {
                                    je.printStackTrace();
                                }
                                ToastShowCentel.show(_mActivity,"0".equals(code) ? _mActivity.getString(R.string.login_sms_send_tip)
                                        : code.isEmpty() ? _mActivity.getString(R.string.send_fail) : ErrorcodeUtils.getErrorMsg(_mActivity,code));
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.send_fail));
                            }
                        });
                // The countdown starts as soon as the request is sent, without waiting for the
                // response, and it keeps running even if the send fails.
                tvResentSms.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.GONE);
                tvResentSms.setText(getString(R.string.phone_bind_sms_resent)+" ("+(60-smsResentTime)+"s)");
                tvSend.setTextColor(getResources().getColor(R.color.color_B5B4B4));
                handler.sendEmptyMessageDelayed(HANDLER_SMS_RESENT, 1000);
                break;
            }
        }
    }

    /**
     * The number typed on the bind screen, or "" when none is typed. As on the other phone pages,
     * a number of China goes without +86, any other behind the picked country's code (the label
     * ends in it, as "China +86").
     */
    private String typedPhone(){
        String typed = ((EditText)layout_bind.findViewById(R.id.phone_edittext)).getText().toString().trim();
        String country = tv_contry.getText().toString();
        // Example: typed "5551234" with the label "United Kingdom +44" splits on "+" into "United
        // Kingdom " and "44" and yields "+445551234"; with a label containing "+86" the typed text
        // is returned unchanged.
        return typed.isEmpty() || country.contains("+86") ? typed : "+"+country.split("\\+")[1]+typed;
    }

    /**
     * Returns newPhone under the key "phone" to the fragment that started this one. Only the
     * SUCCESS branches of the back handlers call it.
     */
    public void setResult(){
        Bundle bundle = new Bundle();
        bundle.putString("phone",newPhone);
        setFragmentResult(RESULT_OK,bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if(requestCode==ACT_CODE_COUNTRY&&resultCode==RESULT_OK){
            // The picker returns the country as a JSON string under "data", and the label becomes
            // the country's name followed by its code, which typedPhone later splits on "+".
            String content = data.getString("data","");
            Log.d(TAG, content);
            Gson gson = new Gson();
            ContryCodeData cData = gson.fromJson(content,ContryCodeData.class);
            tv_contry.setText(cData.getName()+cData.getCode());
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        switch (status){
            case BINDSTATUS_BIND:{
                handler.removeMessages(HANDLER_SMS_RESENT);
                pop();
                break;
            }
            case BINDSTATUS_SUCCESS:{
                setResult();
                handler.removeMessages(HANDLER_SMS_RESENT);
                pop();
                break;
            }
            case BINDSTATUS_CHANGE:{
                status = BindStatus.BINDSTATUS_DETAIL;
                layout_change.setVisibility(View.GONE);
                layout_detail.setVisibility(View.VISIBLE);
                break;
            }
            case BINDSTATUS_DETAIL:{
                handler.removeMessages(HANDLER_SMS_RESENT);
                pop();
                break;
            }
            // The SMS step returns to the change panel without restarting the countdown; queued
            // ticks keep running and update the hidden SMS panel's views.
            case BINDSTATUS_SMS:{
                status = BindStatus.BINDSTATUS_CHANGE;
                layout_sms.setVisibility(View.GONE);
                layout_change.setVisibility(View.VISIBLE);
                break;
            }
            default:{
                handler.removeMessages(HANDLER_SMS_RESENT);
                pop();
                break;
            }
        }
        return true;
    }
}
