/*
 * Checks the old, new and confirm fields, then sends the passwords as JSON in a PUT request and
 * reports the server's code. The passwork value, passed to newInstance and kept in the arguments,
 * decides whether the old-password field is shown, required and sent. Code "0" posts
 * USERINFO_ACTION and closes the page. Any other code is shown through ErrorcodeUtils, and a
 * network error shows the generic failure text.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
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

/**
 * Sets or changes the login password; the current one is asked for only when one is set.
 */
public class PswdFragment extends BaseFragment {

    /**
     * Whole-string match of 6 to 12 ASCII letters or digits: "abc123" passes, while "abc12" (5
     * characters) and "abc_123" fail.
     */
    private String reg = "^[0-9A-Za-z]{6,12}$";
    /**
     * userInfo's passwork: "1" when a password is set, "" when not (SMS-only accounts).
     */
    private String passwork;
    private EditText etOld, etNew, etConfirm;

    public static PswdFragment newInstance(String passwork) {
        PswdFragment fragment = new PswdFragment();
        // The field serves immediate use; the argument copy is read back in onCreateView after
        // re-creation.
        fragment.passwork = passwork;
        Bundle args = new Bundle();
        args.putString("passwork", passwork);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to the field when the arguments have no value.
            passwork = getArguments().getString("passwork", passwork);
        }
        View view = inflater.inflate(R.layout.fragment_pswd, container, false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        initToolbarNav(view.findViewById(R.id.toolbar), true, R.string.pswd_title, 0, 0, new OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightText() {
            }

            @Override
            public void onRightImg() {
            }
        });
        etOld = view.findViewById(R.id.et_pswd_old);
        etNew = view.findViewById(R.id.et_pswd_new);
        etConfirm = view.findViewById(R.id.et_pswd_confirm);
        // With no password set, the old-password field is hidden, and save neither checks it nor
        // sends it.
        if (TextUtils.isEmpty(passwork)) {
            etOld.setVisibility(View.GONE);
        }
        Button btSave = view.findViewById(R.id.bt_pswd_save);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String oldPswd = etOld.getText().toString();
        String newPswd = etNew.getText().toString();
        // The checks run in order (old present, new format, confirm equal), and only the first
        // failure is shown.
        if (!TextUtils.isEmpty(passwork) && TextUtils.isEmpty(oldPswd)) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.pswd_old_tip));
            return;
        }
        if (!newPswd.matches(reg)) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.pswd_reg_tip));
            return;
        }
        if (!newPswd.equals(etConfirm.getText().toString())) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.pswd_dif_error));
            return;
        }
        // oldPasswork goes in only when a password is set, so a first-time set sends just
        // {"passwork":"abc123"}.
        String mediaType = "";
        try {
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(passwork)) {
                object.put("oldPasswork", oldPswd);
            }
            object.put("passwork", newPswd);
            mediaType = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hides the keyboard before the blocking progress dialog appears.
        hideSoftInput();
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        OkHttpUtils
                .put("https://api.meetings.example/apiServer/v1/mobile/users/passwork")
                .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mediaType))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // The dialog is dismissed on both the response and the error path before
                        // anything else is shown.
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                        try {
                            JSONObject object = new JSONObject(s);
                            String code = object.optString("code");
                            // Only code "0" counts as success; the new password is not stored on
                            // the device.
                            if ("0".equals(code)) {
                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.save_success));
                                // the profile now says a password is set
                                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                                pop();
                            } else {
                                ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
}
