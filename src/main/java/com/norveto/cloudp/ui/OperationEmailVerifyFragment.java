/*
 * Second step of email verification: it shows the address, asks DataRepository to send it a code,
 * and checks the code the user types. The first send request starts from onActivityCreated. A
 * successful send starts a 60-second countdown on the resend control, driven by Handler messages.
 * The resend control moves through three looks set by setSendButtonStatus: disabled while sending,
 * disabled while counting down, and enabled as "send again". When the code is accepted, the
 * reply's data array is parsed into OperationSelectionBean items and OperationSelectionFragment is
 * started with them and the address. onStop and the back press remove pending countdown messages.
 */
package com.norveto.cloudp.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.OperationSelectionBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.KeyboardUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationEmailVerifyFragment extends BaseFragment {
    /**
     * Message codes for timeCountHandler: start resets the count, tick lowers it by one each
     * second, and end re-enables resending.
     */
    private static final int MESSAGE_TIME_TIKER_START = 0;
    private static final int MESSAGE_TIME_TIKER = 1;
    private static final int MESSAGE_TIME_TIKER_END = 2;
    /**
     * Countdown length in seconds; each tick message is posted 1000 ms after the previous one.
     */
    private static final int TIME_COUNT_DOWN = 60;
    private TextView send;
    private Button verify;
    // Drives the once-per-second countdown shown on the resend button
    private Handler timeCountHandler = new Handler() {
        // The remaining seconds live inside the handler, and only its own messages change them.
        private int count = 0;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_TIME_TIKER_START:
                    // Trace: start shows 60, and each tick shows 59, 58 and so on down to 0.
                    // Reaching 0 posts end at once, which replaces the text with "send again", so
                    // the whole countdown takes 60 seconds.
                    count = TIME_COUNT_DOWN;
                    setSendButtonStatus(false, getString(R.string.operation_contact_verify_email_verify_count_down, count));
                    sendEmptyMessageDelayed(MESSAGE_TIME_TIKER, 1000);
                    break;
                case MESSAGE_TIME_TIKER:
                    send.setText(getString(R.string.operation_contact_verify_email_verify_count_down, --count));
                    if (count > 0) {
                        sendEmptyMessageDelayed(MESSAGE_TIME_TIKER, 1000);
                    } else {
                        sendEmptyMessage(MESSAGE_TIME_TIKER_END);
                    }
                    break;
                case MESSAGE_TIME_TIKER_END:
                    count = 0;
                    setSendButtonStatus(true, getString(R.string.operation_contact_verify_email_verify_send_again));
                    break;
                default:
                    break;
            }
        }
    };
    private EditText code;
    private String email;
    private DataRepository dataRepository;

    public static OperationEmailVerifyFragment newInstance(String email) {
        Bundle args = new Bundle();
        OperationEmailVerifyFragment fragment = new OperationEmailVerifyFragment();
        // email is also kept in the arguments Bundle, so a recreated fragment gets it back.
        fragment.email = email;
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field set in newInstance is the default, so it stays when the key is missing.
            email = getArguments().getString("email", email);
        }
        dataRepository = new DataRepository();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_operation_email_verify, container, false);
        init(inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so init has already assigned send and the callbacks can update
        // it.
        requestEmailCode();
    }

    private void requestEmailCode() {
        dataRepository.requestSendEmailCode(email, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // A reply that comes after the user left the screen has no screen to update.
                if (!isAdded()) return;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("0".equals(code)) {
                        // The countdown starts only after the server confirms the send; a failure
                        // instead re-enables the control right away.
                        timeCountHandler.sendEmptyMessage(MESSAGE_TIME_TIKER_START);
                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.email_verify_send_tip));
                    } else {
                        setSendButtonStatus(true, getString(R.string.operation_contact_verify_email_verify_send_again));
                        // ErrorcodeUtils maps the server's code to the message shown.
                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setSendButtonStatus(true, getString(R.string.operation_contact_verify_email_verify_send_again));
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.send_fail));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                if (!isAdded()) return;
                setSendButtonStatus(true, getString(R.string.operation_contact_verify_email_verify_send_again));
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.send_fail));
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending countdown messages are dropped and the control is set to "send again", so
        // leaving the screen ends the countdown. On return, the start message resets count to 60.
        timeCountHandler.removeMessages(MESSAGE_TIME_TIKER);
        timeCountHandler.removeMessages(MESSAGE_TIME_TIKER_START);
        timeCountHandler.removeMessages(MESSAGE_TIME_TIKER_END);
        setSendButtonStatus(true, getString(R.string.operation_contact_verify_email_verify_send_again));
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);

        initToolbarNav(rootView.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.operation_contact_verify_page_title, 0, 0, new OnToolbarListener() {
            @Override
            public void onBack() {
                OperationEmailVerifyFragment.this.pop();
            }

            @Override
            public void onRightImg() {

            }

            @Override
            public void onRightText() {

            }
        });

        TextView title = rootView.findViewById(R.id.tv_operation_email_verify_title);
        // The address is formatted into the title, so email must be set before init runs; onCreate
        // does this from the arguments.
        title.setText(getString(R.string.operation_contact_verify_email_verify_title, email));

        verify = rootView.findViewById(R.id.btn_operation_email_verify);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first, so it does not cover the progress dialog or the
                // next screen.
                KeyboardUtils.hideSoftInput(_mActivity);
                MyUtil.getInstance().startProgressDialog(_mActivity, "");
                final String codeStr = code.getText().toString().trim();
                dataRepository.requestVerifyEmail(email, codeStr, new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if ("0".equals(code)) {
                                // Without a data array this parses "null" to a null list, which
                                // the selection screen shows as empty.
                                String data = String.valueOf(jsonObject.optJSONArray("data"));
                                // The TypeToken subclass keeps the generic ArrayList type, which
                                // Gson needs to build OperationSelectionBean items rather than
                                // plain maps.
                                List<OperationSelectionBean> list = new Gson().fromJson(data, new TypeToken<ArrayList<OperationSelectionBean>>(){}.getType());
                                OperationSelectionFragment operationSelectionFragment = OperationSelectionFragment.newInstance(list, email);
                                start(operationSelectionFragment);
                            } else {
                                ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                        } finally {
                            // The dialog is closed on success, on error codes and on malformed
                            // JSON alike.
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
            }
        });
        // Starts disabled; the watcher enables it once any text is present, with no check on
        // length or format.
        verify.setEnabled(false);

        code = rootView.findViewById(R.id.et_operation_email_code);
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verify.setEnabled(!TextUtils.isEmpty(editable.toString()));
            }
        });

        send = rootView.findViewById(R.id.tv_operation_email_code_send);
        // Starts disabled and marked as sending, because onActivityCreated sends the first request
        // right after init.
        setSendButtonStatus(false, getString(R.string.operation_contact_verify_email_verify_sending));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling before the request stops repeated taps from sending more codes while
                // one request is still pending.
                setSendButtonStatus(false, getString(R.string.operation_contact_verify_email_verify_sending));
                requestEmailCode();
            }
        });
    }

    /**
     * Sets enabled state, text colour, background and text together; the text is set the same way
     * in both branches. The null check covers calls made before init assigns send.
     */
    private void setSendButtonStatus(boolean clickable, String text) {
        if (send != null) {
            if (clickable) {
                send.setEnabled(true);
                send.setTextColor(Color.WHITE);
                send.setBackgroundResource(R.drawable.light_blue_corners);
                send.setText(text);
            } else {
                send.setEnabled(false);
                send.setTextColor(getResources().getColor(R.color.color_A09F9F));
                send.setBackgroundResource(R.drawable.light_grey_corners);
                send.setText(text);
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The countdown messages are removed before popping, so no tick fires after the screen is
        // gone; returning true marks the back press as handled.
        timeCountHandler.removeMessages(MESSAGE_TIME_TIKER);
        timeCountHandler.removeMessages(MESSAGE_TIME_TIKER_START);
        timeCountHandler.removeMessages(MESSAGE_TIME_TIKER_END);
        this.pop();
        return true;
    }
}
