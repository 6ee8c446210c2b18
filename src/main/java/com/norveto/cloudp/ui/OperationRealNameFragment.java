/*
 * Asks the user for a real name and sends it together with the email and orgId given at creation.
 * On code "0" it syncs contacts for that orgId. A successful sync posts three events on the
 * activity-scoped bus and opens OperationVerifyResultFragment. The confirm button follows whether
 * the field is empty, and the click handler also rejects a name that is blank after trimming.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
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

import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.event.ContactSyncEvent;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.util.ContactSyncUtils;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationRealNameFragment extends BaseFragment {

    private EditText realName;
    /**
     * The text watcher uses this button. init assigns it right after adding the watcher, so it is
     * set before any user edit can fire afterTextChanged.
     */
    private Button confirm;
    /**
     * email and orgId are passed through the Bundle and read back in onCreate, so they survive
     * the system recreating the fragment.
     */
    private String email;
    private String orgId;
    DataRepository dataRepository;

    /**
     * Stores email and orgId only in the argument Bundle; onCreate reads them back into the
     * fields.
     */
    public static OperationRealNameFragment newInstance(String email, String orgId) {
        Bundle args = new Bundle();
        OperationRealNameFragment fragment = new OperationRealNameFragment();
        fragment.setArguments(args);
        args.putString("email", email);
        args.putString("orgId", orgId);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, email and orgId stay null and are passed to
        // requestSetRealName as null.
        Bundle args = getArguments();
        if (args != null) {
            email = args.getString("email");
            orgId = args.getString("orgId");
        }
        dataRepository = new DataRepository();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_real_name, container, false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        View toolbar = view.findViewById(com.norveto.cloudp.R.id.toolbar);
        initToolbarNav(toolbar, true, R.string.operation_contact_verify_page_title, 0, 0,
                new OnToolbarListener() {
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

        realName = view.findViewById(R.id.et_operation_real_name);
        realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state follows the untrimmed text. For example, "  " enables the
                // button, and the click handler then trims it to empty and shows the realname_tip
                // toast.
                confirm.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        confirm = view.findViewById(R.id.btn_operation_real_name_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = realName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.realname_tip));
                    return;
                }
                requestSetRealName(name);
            }
        });
    }

    /**
     * Opens a progress dialog and sends the name with email and orgId. On code "0" it moves to the
     * contact sync with the dialog still open. An error code shows the mapped server message and
     * closes the dialog. A JSON parse failure or network error closes the dialog without a toast.
     */
    private void requestSetRealName(String name) {
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        dataRepository.requestSetRealName(name, email, orgId, new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String returnCode = jsonObject.optString("code");
                    String error_msg = jsonObject.optString("msg");
                    if ("0".equals(returnCode)) {
                        requestToSyncAllData(orgId);
                    } else {
                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, returnCode));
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
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }
        });
    }

    private void requestToSyncAllData(final String orgId) {
        ContactSyncUtils.getInstance().requestToSyncAllData(orgId, new ContactSyncUtils.OnSyncStatusListener() {
            @Override
            public void onSyncStarted() {
                // Sync start asks for the progress dialog again; success and failure both close
                // it.
                MyUtil.getInstance().startProgressDialog(_mActivity, " ");
            }

            @Override
            public void onSyncSuccess() {
                MyUtil.getInstance().stopProgressDialog(_mActivity);

                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("MYCONFERENCE_ACTION"));
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSyncEvent(0, orgId));

                // After the events are posted, the result screen is pushed on top of this
                // fragment, which stays on the stack beneath it.
                OperationVerifyResultFragment resultFragment = OperationVerifyResultFragment.newInstance();
                OperationRealNameFragment.this.start(resultFragment);
            }

            @Override
            public void onSyncOnGoing() {
            }

            @Override
            public void onSyncFailed() {
                // A failed sync shows a toast and closes the dialog. The user stays on this screen
                // and can press confirm again.
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }
        });
    }
}
