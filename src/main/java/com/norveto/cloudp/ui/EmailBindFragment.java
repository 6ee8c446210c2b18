/*
 * Binds an email address to the current user in two steps. A send tap posts the address to the
 * sendEmail endpoint and starts a 60-step resend countdown driven by the handler; a bind tap PUTs
 * the address and the typed code as JSON. The countdown state lives in timeCount and in the
 * pending VERIFY_ACTION messages, so every exit path (successful bind, system back, toolbar back,
 * view destruction) removes those messages before the view goes. The bind button is enabled only
 * while both fields hold text, and onClick rejects any address the regex does not match before
 * either request is sent.
 */
package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.FragmentBindEmailBinding;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailBindFragment extends BaseFragment implements View.OnClickListener{

    private final String TAG = getClass().getSimpleName();

    /**
     * Message code for a countdown tick, used both to post ticks and to cancel every pending one
     * with removeMessages.
     */
    private static final int VERIFY_ACTION = 1801;

    private FragmentBindEmailBinding binding;

    private String email_reg = "^[a-zA-Z0-9._+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";

    /**
     * Number of countdown ticks already shown, from 0 to 60; zero means no countdown is running,
     * which is what lets the send button act again.
     */
    private int timeCount = 0;

    @Override
    public void onClick(View v) {
        // The address is checked here for both buttons, so a bind tap with a malformed address
        // also stops at the toast and sends nothing.
        String email = binding.bindEmailEdittext.getText().toString().trim();
        if (!email.matches(email_reg)){
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.email_reg_tip));
            return;
        }
        switch (v.getId()){
            case R.id.tv_send_verify:
                // A running countdown ignores further send taps, so one code request goes out per
                // 60-second window.
                if (timeCount > 0) return;
                binding.tvSendVerify.setTextColor(getResources().getColor(R.color.color_B5B4B4));
                // The first tick is handled right away, showing 60 and moving timeCount to 1
                // before the request has been answered.
                handler.sendEmptyMessage(VERIFY_ACTION);
                OkHttpUtils.post("https://api.cloudp.example/cloudpServer/v1/mobile/users/sendEmail")
                        .params("email", binding.bindEmailEdittext.getText().toString().trim())
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String response,
                                                   Request request, @Nullable Response response1) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String code = object.optString("code");
                                    String msg = object.optString("msg");
                                    // A code of "0" is success; any other code is turned into a
                                    // message by ErrorcodeUtils.
                                    if ("0".equals(code)){
                                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.email_verify_send_tip));
                                    }else {
                                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                                        // A rejected send restores the send label, zeroes the
                                        // counter and drops the queued tick, so the user can retry
                                        // at once instead of waiting out the minute.
                                        binding.tvSendVerify.setText(_mActivity.getString(R.string.pswd_forget_sms_send));
                                        timeCount = 0;
                                        handler.removeMessages(VERIFY_ACTION);
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON only shows a failure toast; the
                                    // countdown started above keeps running.
                                    e.printStackTrace();
                                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.send_fail));
                                }
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call,
                                                @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                // A transport failure shows a toast without stopping the
                                // countdown, so another send waits until the countdown ends.
                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.send_fail));
                            }
                        });
                // Focus moves to the code field as soon as the request is queued, not when it
                // succeeds.
                binding.verifyEdittext.requestFocus();
                break;
            case R.id.bt_bind:
                // The dialog opened here is closed both by the response's finally block and by
                // onError, so either outcome closes it.
                MyUtil.getInstance().startProgressDialog(_mActivity, "");
                // Stays empty if building the JSON object throws, and the request is still sent
                // with it.
                String json = "";
                try {
                    JSONObject object = new JSONObject();
                    object.put("email", email);
                    object.put("code", binding.verifyEdittext.getText().toString().trim());
                    json = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The checked address and the trimmed code go as a JSON body in a PUT, unlike the
                // form parameters of the send request.
                OkHttpUtils.put("https://api.cloudp.example/cloudpServer/v1/mobile/users/email")
                        .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String response,
                                                   Request request, @Nullable Response response1) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String code = object.optString("code");
                                    String msg = object.optString("msg");
                                    if ("0".equals(code)){
                                        // Success cancels the countdown before pop() so no tick
                                        // runs against a view being torn down, then posts a
                                        // USERINFO_ACTION UserEvent on the activity-scoped bus for
                                        // subscribers in the same activity.
                                        handler.removeMessages(VERIFY_ACTION);
                                        pop();
                                        EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.email_bind_success));
                                    }else {
                                        // On failure the screen stays open with both fields
                                        // intact, so the user can correct the code and tap again.
                                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }finally {
                                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                                }
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call,
                                                @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                                MyUtil.getInstance().stopProgressDialog(_mActivity);
                            }
                        });
                break;
        }
    }

    public static EmailBindFragment newInstance(){
        return new EmailBindFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_email,
                container, false);
        init();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pending ticks write to binding, so they are cancelled before the view goes; zeroing
        // timeCount lets a recreated view start a fresh countdown.
        handler.removeMessages(VERIFY_ACTION);
        timeCount = 0;
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press after the countdown is cancelled and the fragment
        // popped.
        handler.removeMessages(VERIFY_ACTION);
        pop();
        return true;
    }

    private void init(){
        binding.toolbar.setModel(new ToolbarModel(true, getString(R.string.email_bind_title),
                null, 0, false, false,
                new ToolbarModel.OnToolbarListener() {
                    @Override
                    public void onRightText() {
                    }

                    @Override
                    public void onRightImg() {
                    }

                    @Override
                    public void onBack() {
                        // Toolbar back follows the same path as the system back press.
                        handler.removeMessages(VERIFY_ACTION);
                        pop();
                    }
                }));
        initToolbarNav(binding.toolbar.getRoot());

        // Both buttons share onClick, which tells them apart by view id.
        binding.btBind.setOnClickListener(this);
        binding.tvSendVerify.setOnClickListener(this);

        binding.bindEmailEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bind button needs text in both fields, while the email format is checked
                // only on tap; the two watchers mirror each other, so editing either field
                // re-evaluates the same condition.
                if (s.toString().length() > 0 && binding.verifyEdittext.getText().toString().length() > 0){
                    binding.btBind.setEnabled(true);
                }else {
                    binding.btBind.setEnabled(false);
                }
            }
        });
        binding.verifyEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && binding.bindEmailEdittext.getText().toString().length() > 0){
                    binding.btBind.setEnabled(true);
                }else {
                    binding.btBind.setEnabled(false);
                }
            }
        });
    }

    // Counts the resend button down once per second for 60 seconds, then re-enables it
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages with any other what value are ignored but still reported as handled.
            if (msg.what == VERIFY_ACTION){
                if (timeCount < 60) {
                    // The post-increment shows the value before counting: timeCount 0 shows 60 and
                    // timeCount 59 shows 1, so the label counts from 60 down to 1 across 60
                    // one-second ticks.
                    binding.tvSendVerify.setText(getString(R.string.phone_bind_sms_resent) + "("
                            + (60 - (timeCount++)) + ")");
                    // Each tick schedules the next, so the chain stops only when timeCount reaches
                    // 60 or the messages are removed.
                    handler.sendEmptyMessageDelayed(VERIFY_ACTION, 1000);
                }else {
                    // On the 61st message the label returns to its send text, the counter resets,
                    // and the text colour goes from the grey set in onClick back to the primary
                    // blue.
                    binding.tvSendVerify.setText(getString(R.string.pswd_forget_sms_send));
                    timeCount = 0;
                    handler.removeMessages(VERIFY_ACTION);
                    binding.tvSendVerify.setTextColor(getResources().getColor(R.color.color_primary_blue));
                }
            }
            return true;
        }
    });
}
