/*
 * Login screen with two modes sharing one layout: account and password login, and phone plus SMS
 * code login with a 60-second resend countdown. loginType picks the visible panel, decides which
 * text watchers may enable a button, and decides which country label a country-picker result
 * fills. Both logins post to the same endpoint with a different type value; on a "0" code they
 * store account and token, add the token as a common request header, then fetch user info before
 * moving to the main screen. The progress dialog opened on submit is closed by whichever branch
 * ends the attempt.
 */
package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norveto.cloudp.Bean.ContryCodeData;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.FragmentLoginBinding;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.ToastShowCentel;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    /**
     * Request code shared by both country labels; onFragmentResult uses loginType, not a separate
     * code, to tell which label to update.
     */
    private static final int ACT_CODE_COUNTRY = 1121;
    /**
     * Message what value for the resend countdown; each tick reposts it with a one-second delay.
     */
    private static final int SMS_ACTION = 1801;

    private final String TAG = getClass().getSimpleName();

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private FragmentLoginBinding binding;

    /**
     * 0 shows frontView (account form) and 1 shows backView (SMS form); text watchers only act for
     * the current mode, so the other form's button is not re-checked when switching.
     */
    private int loginType = 0;//0.account 1 sms

    /**
     * Number of countdown ticks already shown; any value above 0 means a countdown is running, and
     * the send-code click refuses to send while it is.
     */
    private int timeCount = 0; //sms Countdown

    /**
     * Captured at submit time so the asynchronous success callback stores the text that was sent,
     * not whatever the field holds when the reply arrives.
     */
    private String account; //登录账号

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);


        // init reads binding, so it must run after inflation and before the root view is returned.
        init();

        return binding.getRoot();
    }

    private void init() {

        binding.loginGoSmslogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching mode only swaps panels; fields and button states stay as they were.
                loginType = 1;
                binding.frontView.setVisibility(View.GONE);
                binding.backView.setVisibility(View.VISIBLE);

            }
        });

        binding.loginGoAccountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginType = 0;
                binding.frontView.setVisibility(View.VISIBLE);
                binding.backView.setVisibility(View.GONE);
            }
        });

        binding.loginForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //忘记密码
                start(PswdForgetFragment.newInstance());

            }
        });

        // Toolbar with back enabled and no right-side action; its back callback pops this fragment
        // like the back key handling below.
        binding.toolbar.setModel(new ToolbarModel(true, getString(R.string.login), null, 0, false, false, new ToolbarModel.OnToolbarListener() {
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
        }));

        initToolbarNav(binding.toolbar.getRoot());

        initAccountView();

        initSmsView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops any queued countdown tick so the handler stops updating tvSendSms once the
        // fragment leaves its activity; timeCount itself is not reset here.
        handler.removeMessages(SMS_ACTION);
    }

    /**
     * Built with the looper of the thread that constructs the fragment, so ticks run there and
     * update views directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SMS_ACTION) {
                // Post-increment means the label uses the old value: timeCount 0 shows "(60s)", 59
                // shows "(1s)", and the next tick sees 60 and restores the send label.
                if (timeCount < 60) {
                    binding.tvSendSms.setText(getString(R.string.phone_bind_sms_resent)
                            +"("+(60 - timeCount++) +"s)");
                    handler.sendEmptyMessageDelayed(SMS_ACTION, 1000);
                } else {
                    binding.tvSendSms.setText(getString(R.string.pswd_forget_sms_send));
                    binding.tvSendSms.setTextColor(getResources().getColor(R.color.color_primary_blue));
                    // Back to 0 lets the send-code click work again.
                    timeCount = 0;
                    handler.removeMessages(SMS_ACTION);
                }
            }
            // Returning true marks every message as handled, including other what values, which
            // are ignored.
            return true;
        }
    });

    private void initAccountView() {

        // The picker's reply arrives in onFragmentResult under ACT_CODE_COUNTRY.
        binding.loginCountryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startForResult(ContryCodeSelFragment.newInstance(), ACT_CODE_COUNTRY);
            }
        });

        binding.loginAccountnameEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Submit is enabled only when both account and password are non-empty; each
                // watcher also checks the other field.
                if (loginType == 0) {
                    if (editable.toString().length() > 0 && binding.loginPasswordEdittext.getText().toString().length() > 0)
                        binding.loginSubmitButton.setEnabled(true);
                    else
                        binding.loginSubmitButton.setEnabled(false);

                }

            }
        });

        // The shared filter drops a typed single space.
        binding.loginAccountnameEdittext.setFilters(new InputFilter[]{filter});

        binding.loginPasswordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (loginType == 0) {
                    if (editable.toString().length() > 0 && binding.loginAccountnameEdittext.getText().toString().length() > 0)
                        binding.loginSubmitButton.setEnabled(true);
                    else
                        binding.loginSubmitButton.setEnabled(false);

                }
            }
        });

        binding.loginSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //登录

                MyUtil.getInstance().startProgressDialog(_mActivity, "");

                // Read once here and reused by both the request and the success callback.
                account = binding.loginAccountnameEdittext.getText().toString();

                int index = account.indexOf('@');

                // One callback serves both email and phone requests. On success it leaves the
                // dialog open and hands off to getUserInfo, which closes it; every other outcome
                // closes it here.
                StringCallback callback = new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject object = new JSONObject(s);

                            String code = object.optString("code");
                            String msg = object.optString("msg");
                            JSONObject data = object.optJSONObject("data");
                            // A "0" code with no data object is treated as a failure and shown
                            // through ErrorcodeUtils.
                            if ("0".equals(code) && data != null) {

                                String token = data.optString("token");

                                SharedData.addString(_mActivity, "account", account);
                                SharedData.addString(_mActivity, "token", token);

                                //添加token到请求头
                                HttpHeaders headers = new HttpHeaders();
                                headers.put("token", token);
                                // Common headers are sent with later requests made through this
                                // OkHttpUtils instance.
                                OkHttpUtils.getInstance().addCommonHeaders(headers);

                                getUserInfo();

                            } else {
                                // The server's msg field is not shown; the toast text comes from
                                // ErrorcodeUtils for the code.
                                ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));

                                MyUtil.getInstance().stopProgressDialog(_mActivity);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON closes the dialog without any toast.
                            e.printStackTrace();
                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);

                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.connect_error));
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                };
                //判断登录方式 手机号/邮箱  index > 0 邮箱登录 else 手机号
                if (index > 0) {
                    // Email login: type "1" selects password login here as in the phone branch,
                    // and the password goes under the key "passwork".
                    OkHttpUtils.post("https://api.service.example/appServer/v1/mobile/user/login")
                            .params("email", account)
                            .params("passwork", binding.loginPasswordEdittext.getText().toString())
                            .params("type", "1")
                            .params("ck","1")
                            .execute(callback);
                } else {

                    // The country label is read as a name followed by '+' and digits, e.g.
                    // "Name+44" splits to ["Name","44"] giving "+44". A label containing +86 adds
                    // no prefix, and a label without '+' throws on index 1, which is caught, so
                    // the bare number is sent.
                    String code = "";
                    try {
                        if (!binding.loginCountryText.getText().toString().contains("+86")) {
                            code = "+" + binding.loginCountryText.getText().toString().split("\\+")[1];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Prefix and number are joined without a separator, e.g. "+44" and "7000"
                    // become "+447000".
                    OkHttpUtils.post("https://api.service.example/appServer/v1/mobile/user/login")
                            .params("phone", code + account)
                            .params("passwork", binding.loginPasswordEdittext.getText().toString())
                            .params("type", "1")
                            .params("ck","1")
                            .execute(callback);
                }

            }
        });


        // Checked shows the password as plain text; unchecked masks it again.
        binding.loginPasswordSeeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //密码可见

                    binding.loginPasswordEdittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //密码不可见
                    binding.loginPasswordEdittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });

    }

    /**
     * Mirrors initAccountView for the SMS panel, with its own country label, phone field and code
     * field, plus the resend countdown.
     */
    private void initSmsView() {
        binding.loginSmsCountryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startForResult(ContryCodeSelFragment.newInstance(), ACT_CODE_COUNTRY);
            }
        });

        // Focus goes to the phone field at setup even though the SMS panel starts hidden.
        binding.phoneEdittext.requestFocus();
        binding.phoneEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // loginButton for SMS is enabled only when both phone and code are non-empty, and
                // only in SMS mode.
                if (loginType == 1) {

                    if (editable.toString().length() > 0 && binding.loginSmsEdittext.getText().toString().length() > 0)
                        binding.loginSmsButton.setEnabled(true);
                    else
                        binding.loginSmsButton.setEnabled(false);

                }
            }
        });
        binding.phoneEdittext.setFilters(new InputFilter[]{filter});

        binding.loginSmsEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (loginType == 1) {

                    if (editable.toString().length() > 0 && binding.phoneEdittext.getText().toString().length() > 0)
                        binding.loginSmsButton.setEnabled(true);
                    else
                        binding.loginSmsButton.setEnabled(false);

                }
            }
        });


        binding.loginSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //短信登录

                MyUtil.getInstance().startProgressDialog(_mActivity, "");

                // Captured here so the success callback stores the number as typed, without the
                // country prefix.
                account = binding.phoneEdittext.getText().toString();
                StringCallback callback = new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject object = new JSONObject(s);

                            String code = object.optString("code");
                            String msg = object.optString("msg");
                            JSONObject data = object.optJSONObject("data");
                            // Same success path as password login: store account and token, add
                            // the header, then fetch user info.
                            if ("0".equals(code) && data != null) {

                                String token = data.optString("token");
                                SharedData.addString(_mActivity, "account", account);
                                SharedData.addString(_mActivity, "token", token);

                                //添加token到请求头
                                HttpHeaders headers = new HttpHeaders();
                                headers.put("token", token);
                                OkHttpUtils.getInstance().addCommonHeaders(headers);

                                getUserInfo();

                            } else {
                                ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                                MyUtil.getInstance().stopProgressDialog(_mActivity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.connect_error));
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                };

                // Same country-prefix rule as the password login, read from the SMS panel's label.
                String code = "";
                try {
                    if (!binding.loginSmsCountryText.getText().toString().contains("+86")) {
                        code = "+" + binding.loginSmsCountryText.getText().toString().split("\\+")[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Type "2" selects SMS-code login; the code field is sent as "code" instead of a
                // password.
                OkHttpUtils.post("https://api.service.example/appServer/v1/mobile/user/login")
                        .params("phone", code + account)
                        .params("code", binding.loginSmsEdittext.getText().toString())
                        .params("type", "2")
                        .params("ck","1")
                        .execute(callback);

            }
        });


        binding.tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取验证码
                if (timeCount > 0)
                    return;
                // A send is skipped while a countdown runs (timeCount above 0, checked just
                // before) and when the trimmed phone is empty, e.g. "   " only shows the phone
                // tip.
                if(binding.phoneEdittext.getText().toString().trim().length() == 0){
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.login_phone_tip));
                    return;
                }
                // The countdown starts before the request is sent and does not stop on failure, so
                // the label stays locked for the full 60 ticks either way.
                binding.tvSendSms.setTextColor(getResources().getColor(R.color.color_B5B4B4));
                // sendEmptyMessage runs the first tick at once, so "(60s)" appears immediately.
                handler.sendEmptyMessage(SMS_ACTION);
                binding.loginSmsEdittext.requestFocus();

                String code = "";
                try {
                    if (!binding.loginSmsCountryText.getText().toString().contains("+86")) {
                        code = "+" + binding.loginSmsCountryText.getText().toString().split("\\+")[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The phone sent here is the prefix plus the untrimmed field text.
                OkHttpUtils.post("https://api.service.example/appServer/v1/mobile/user/sendMsg")
                        .params("phone", code + binding.phoneEdittext.getText().toString())
                        .params("ck","1")
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                                try {
                                    JSONObject object = new JSONObject(s);
                                    String code = object.optString("code");
                                    String msg = object.optString("msg");

                                    // Only the code decides which toast appears; nothing else in
                                    // the body is used.
                                    if ("0".equals(code)) {
                                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.login_sms_send_tip));
                                    } else {
                                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity,code));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                // Network failure shows send_fail while the countdown keeps
                                // running.
                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.send_fail));
                            }
                        });


            }
        });

    }

    /**
     * Returning "" replaces the inserted text with nothing and null keeps it. Only an insertion
     * equal to a single space is dropped, so pasted text such as "a b" passes unchanged.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            if (charSequence.equals(" ")) return "";

            return null;
        }
    };

    /**
     * Back pops this fragment, and returning true stops further handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    /**
     * Last step of a successful login: the progress dialog opened on submit is closed here for
     * either outcome. On success MainFragment is started, popping back to WelcomeFragment; on
     * failure the user stays here with a request_failed toast.
     */
    private void getUserInfo() {

        DataRepository.getUserInfo(_mActivity, new DataRepository.OnGetUserInfoListener() {
            @Override
            public void onUserInfo(boolean success) {
                MyUtil.getInstance().stopProgressDialog(_mActivity);
                if(success){
                    //登陆成功
                    startWithPopTo(MainFragment.newInstance(), WelcomeFragment.class, true);
                }else{
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.request_failed));
                }
            }
        });


    }

    /**
     * The picker returns a JSON string under "data", parsed into ContryCodeData; the label becomes
     * name followed by code, the shape the '+' split in the login handlers reads.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (requestCode == ACT_CODE_COUNTRY && resultCode == RESULT_OK) {

            String strData = data.getString("data", "");
            Log.d(TAG, strData);

            ContryCodeData contryCodeData = new Gson().fromJson(strData, ContryCodeData.class);
            // loginType picks the label because both labels share one request code.
            if (loginType == 0)
                binding.loginCountryText.setText(contryCodeData.getName() + contryCodeData.getCode());
            else
                binding.loginSmsCountryText.setText(contryCodeData.getName() + contryCodeData.getCode());
        }
    }
}
