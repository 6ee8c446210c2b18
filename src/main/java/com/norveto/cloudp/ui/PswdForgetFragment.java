/*
 * Runs a two-step password recovery screen, switching between an SMS layout (phone number plus
 * verification code) and a confirm layout (new password entered twice) by toggling their
 * visibility. Tapping send posts the phone number to sendMsg and starts a 60-second countdown
 * driven by the handler. Next posts the phone number and code to checkCode, and a "0" reply
 * reveals the confirm layout. Finish checks the password against the pattern and the confirmation,
 * then PUTs a JSON body built from the phone and code fields that Next stored. The country
 * picker's result sets the label from which the phone prefix is taken.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.ContryCodeData;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PswdForgetFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Request code passed to startForResult for the country picker and matched again in
     * onFragmentResult.
     */
    private final static int ACT_CODE_COUNTRY = 0x461;
    /**
     * The `what` value of the self-rescheduling countdown messages; back, toolbar back and a
     * successful finish remove pending ones with it.
     */
    private final static int SMS_ACTION = 1801;
    private Button btNext, btFinish;
    private TextView tvSendSms,tvContry;
    private LinearLayout layout_sms, layout_confirm;
    private EditText phoneEdittext, forgetSmsEdittext, forgetNewEdittext, forgetConfirmEdittext;
    /**
     * phone and code are written by the send and next clicks and read later by the finish click to
     * build its request body.
     */
    private String phone, code, new_pswd;
    /**
     * Accepts 6 to 12 ASCII letters or digits only: "abc123" passes, "abc12" is too short, and
     * "abc_123" fails on the underscore.
     */
    private String reg = "^[0-9A-Za-z]{6,12}$";
    /**
     * Countdown ticks already shown; a nonzero value makes the send click return early, and it
     * goes back to 0 when the countdown ends.
     */
    private int timeCount = 0;
    /**
     * Each SMS_ACTION message either shows one countdown tick and posts the next one 1000 ms
     * later, or ends the countdown.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SMS_ACTION) {
                if (timeCount < 60) {
                    // The post-increment shows the value before counting: at timeCount 0 the label
                    // reads 60s and the count becomes 1; at 59 it reads 1s and the count becomes
                    // 60, so the next message takes the else branch.
                    tvSendSms.setText(getString(R.string.phone_bind_sms_resent) + "(" + (60 - (timeCount++)) + "s)");
                    handler.sendEmptyMessageDelayed(SMS_ACTION, 1000);
                } else {
                    tvSendSms.setText(getString(R.string.pswd_forget_sms_send));
                    timeCount = 0;
                    // Clears any queued tick so the finished countdown cannot redraw the label.
                    handler.removeMessages(SMS_ACTION);
                    tvSendSms.setTextColor(getResources().getColor(R.color.color_B5B4B4));
                }
            }
            // Returning true marks the message as handled, so no other handling is attempted.
            return true;
        }
    });

    public static PswdForgetFragment newInstance() {
        return new PswdForgetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pswd, container, false);
        // Views and listeners are wired before the view is handed back to the framework.
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        layout_sms = view.findViewById(R.id.layout_sms);
        layout_confirm = view.findViewById(R.id.layout_confirm);
        phoneEdittext = view.findViewById(R.id.phone_edittext);
        forgetSmsEdittext = view.findViewById(R.id.forget_sms_edittext);
        forgetNewEdittext = view.findViewById(R.id.forget_new_edittext);
        forgetConfirmEdittext = view.findViewById(R.id.forget_confirm_edittext);
        // Next is enabled only while both the phone and SMS fields are non-empty; the SMS watcher
        // mirrors this check because either field may be edited last. btNext is assigned further
        // down, but the watchers only run on later text edits.
        phoneEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && forgetSmsEdittext.getText().toString().length() > 0) {
                    btNext.setEnabled(true);
                } else {
                    btNext.setEnabled(false);
                }
            }
        });
        forgetSmsEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && phoneEdittext.getText().toString().length() > 0) {
                    btNext.setEnabled(true);
                } else {
                    btNext.setEnabled(false);
                }
            }
        });
        // Same pairing for Finish: both password fields must be non-empty before it is enabled.
        forgetNewEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && forgetConfirmEdittext.getText().toString().length() > 0) {
                    btFinish.setEnabled(true);
                } else {
                    btFinish.setEnabled(false);
                }
            }
        });
        forgetConfirmEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && forgetNewEdittext.getText().toString().length() > 0) {
                    btFinish.setEnabled(true);
                } else {
                    btFinish.setEnabled(false);
                }
            }
        });
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.pswd_forget_title,
                0, 0, new OnToolbarListener() {
                    @Override
                    public void onBack() {
                        // Same step logic as onBackPressedSupport: on the SMS step, stop the
                        // countdown and leave; on the confirm step, go back to the SMS step.
                        if (layout_sms.getVisibility() == View.VISIBLE) {
                            handler.removeMessages(SMS_ACTION);
                            pop();
                        } else {
                            layout_sms.setVisibility(View.VISIBLE);
                            layout_confirm.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onRightImg() {

                    }

                    @Override
                    public void onRightText() {

                    }
                });
        btNext = view.findViewById(R.id.bt_next);
        btFinish = view.findViewById(R.id.bt_finish);
        btNext.setOnClickListener(this);
        btFinish.setOnClickListener(this);
        tvSendSms = view.findViewById(R.id.tv_send_sms);
        tvSendSms.setOnClickListener(this);
        tvContry = view.findViewById(R.id.login_country_text);
        tvContry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_country_text:
                // The chosen country comes back through onFragmentResult under ACT_CODE_COUNTRY.
                startForResult(ContryCodeSelFragment.newInstance(), ACT_CODE_COUNTRY);
                break;
            case R.id.tv_send_sms:
                // Resending is ignored while the countdown is running.
                if (timeCount > 0) {
                    return;
                }
                // Only a blank phone is rejected here; the SMS field is not checked.
                if (phoneEdittext.getText().toString().trim().length() == 0) {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.login_phone_tip));
                    return;
                }
                // The prefix is "+" plus whatever follows the first "+" in the country label,
                // unless the label contains "+86", where it stays empty. For example, label
                // "Japan+81" with phone "9012345678" gives "+819012345678". A label with no "+"
                // makes index 1 throw, which is caught, leaving no prefix.
                String phoneNet = "";
                try {
                    if (!tvContry.getText().toString().contains("+86")) {
                        phoneNet = "+" + tvContry.getText().toString().split("\\+")[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvSendSms.setTextColor(getResources().getColor(R.color.color_B5B4B4));
                phone = phoneNet + phoneEdittext.getText().toString().trim();
                // The countdown starts as soon as the request is issued, before the server
                // replies.
                handler.sendEmptyMessage(SMS_ACTION);
                forgetSmsEdittext.requestFocus();
                OkHttpUtils
                        .post("https://api.sample-host.example/appServer/v1/mobile/user/sendMsg")
                        .params("phone", phone)
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    String code = object.optString("code");
                                    String msg = object.optString("msg");
                                    // A code of "0" means the SMS was sent; other codes are turned
                                    // into text by ErrorcodeUtils. A body that is not JSON only
                                    // prints a stack trace and shows no toast.
                                    if ("0".equals(code)) {
                                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.login_sms_send_tip));
                                    } else {//服务端返回错误信息
                                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                // Network or HTTP failures show a generic send-failure toast; the
                                // countdown keeps running.
                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.send_fail));
                            }
                        });

                break;
            case R.id.bt_next:
                if (phoneEdittext.getText().toString().trim().length() == 0) {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.login_phone_tip));
                    return;
                }
                // The prefix is worked out again rather than reused from the send step, so a
                // country or phone change made after sending is picked up here.
                String phoneNet1 = "";
                try {
                    if (!tvContry.getText().toString().contains("+86")) {
                        phoneNet1 = "+" + tvContry.getText().toString().split("\\+")[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                phone = phoneNet1 + phoneEdittext.getText().toString().trim();
                // The progress dialog opened here is closed in the response's finally block or in
                // onError, so each path through the callback dismisses it.
                MyUtil.getInstance().startProgressDialog(_mActivity, "");
                // Stored in the field so the finish step can send the same code again.
                code = forgetSmsEdittext.getText().toString().trim();
                OkHttpUtils
                        .post("https://api.sample-host.example/appServer/v1/mobile/user/checkCode")
                        .params("phone", phone)
                        .params("code", code)
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    String code = object.optString("code");
                                    if ("0".equals(code)) {//服务端返回成功信息
                                        // A successful check moves to the password step; phone and
                                        // code now hold the values that were just verified.
                                        layout_sms.setVisibility(View.GONE);
                                        layout_confirm.setVisibility(View.VISIBLE);
                                    } else {//服务端返回错误信息
                                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } finally {
                                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                                }

                            }

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                MyUtil.getInstance().stopProgressDialog(_mActivity);
                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));

                            }
                        });

                break;
            case R.id.bt_finish:
                // Unlike phone and code, the passwords are not trimmed, so leading or trailing
                // spaces make the pattern check fail.
                new_pswd = forgetNewEdittext.getText().toString();
                String confirm_pswd = forgetConfirmEdittext.getText().toString();
                if (!new_pswd.matches(reg)) {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.pswd_reg_tip));
                    return;
                }
                // The pattern check runs first, so a mismatch is reported only when the new
                // password is itself valid.
                if (!new_pswd.equals(confirm_pswd)) {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.pswd_dif_error));
                    return;
                }
                // Holds the serialized JSON body; if building the object throws, the request is
                // sent with an empty body.
                String mediaType = "";
                try {
                    JSONObject object = new JSONObject();
                    object.put("phone", phone);
                    // The body keys are phone, passwork and code, with passwork used as spelled
                    // here.
                    object.put("passwork", new_pswd);
                    object.put("code", code);
                    mediaType = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON is sent as a PUT body; unlike the other requests, this callback does
                // not override onError, so the code adds no toast of its own on a network failure.
                OkHttpUtils
                        .put("https://api.sample-host.example/appServer/v1/mobile/user/forgetPasswork")
                        .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mediaType))
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    String code = object.optString("code");
                                    if ("0".equals(code)) {
                                        // The countdown is stopped before pop so no queued tick
                                        // touches this fragment's views after it leaves.
                                        handler.removeMessages(SMS_ACTION);
                                        pop();
                                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.save_success));
                                    } else {//服务端返回错误信息
                                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true in both branches consumes the back press, so on the confirm step back
        // only returns to the SMS step.
        if (layout_sms.getVisibility() == View.VISIBLE) {
            handler.removeMessages(SMS_ACTION);
            pop();
        } else {
            layout_sms.setVisibility(View.VISIBLE);
            layout_confirm.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACT_CODE_COUNTRY:
                if (resultCode == RESULT_OK) {
                        // The picker returns its choice as JSON under the key "data", with an
                        // empty string as the default when the key is missing.
                        String json = data.getString("data", "");
                        Log.d(TAG, json);
                    ContryCodeData contryCodeData = new Gson().fromJson(json,ContryCodeData.class);
                        // The label is name followed by code; the send and next clicks later take
                        // the part after "+" in this label as the phone prefix.
                        tvContry.setText(contryCodeData.getName()+contryCodeData.getCode());
                }
                break;
        }
    }
}
