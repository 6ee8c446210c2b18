/*
 * Lets the user add an existing conference by its number and a six-character host code. Tapping
 * the finish button checks both inputs, shows a progress dialog and posts them to the server. A
 * response code of "0" closes the page with RESULT_OK and posts a "MYCONFERENCE_ACTION" UserEvent
 * on the activity-scoped event bus. Any other code, a parse failure or a network error leaves the
 * page open, and every callback closes the dialog.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddConferenceFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Both inputs are bound in init and read again, trimmed, on each tap of the finish button.
     */
    private EditText numEdittext;
    private EditText hostcodeEdittext;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_finish:
                // The checks run in order and stop at the first failure: an empty number shows one
                // tip, then a host code whose trimmed length is not exactly 6 shows another, so
                // "12345" and "1234567" are both rejected before any request is sent.
                if(numEdittext.getText().toString().trim().length() == 0) {
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.add_conference_num));
                    return;
                }
                if(hostcodeEdittext.getText().toString().trim().length() != 6){
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.add_conference_code_tip));
                    return;
                }
                // The dialog started here is stopped in either callback; in onResponse the finally
                // block stops it, so a malformed body still closes it.
                MyUtil.getInstance().startProgressDialog(_mActivity,"");

                PostRequest postRequest = OkHttpUtils
                        .post("https://api.conference.example/server/v1/mobile/users/type/vmr")
                        .params("vmrNum",numEdittext.getText().toString().trim())
                        .params("hostPassword",hostcodeEdittext.getText().toString().trim());
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString returns a string even when the field is absent, so a body
                            // without "code" falls into the error branch instead of throwing.
                            String code = jsonObject.optString("code");
                            String myString = jsonObject.optString("msg");

                            // The result is set before pop so the caller receives RESULT_OK with
                            // no bundle; the event reaches other listeners in the same activity,
                            // which the fragment result does not.
                            if("0".equals(code)){
                                setFragmentResult(RESULT_OK,null);
                                pop();
                                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("MYCONFERENCE_ACTION"));
                            }else{
                                // The toast text comes from ErrorcodeUtils mapping the server
                                // code, not from the "msg" field.
                                ToastShowCentel.show(_mActivity,ErrorcodeUtils.getErrorMsg(_mActivity,code));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A transport failure shows a generic connection error whatever the
                        // response holds.
                        ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.connect_error));
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                });

                break;
        }
    }

    public static AddConferenceFragment newInstance() {
        AddConferenceFragment fragment = new AddConferenceFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init wires the views right after inflation, so onClick can rely on both EditTexts being
        // set.
        View view = inflater.inflate(R.layout.fragment_myconference_create,container,false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        // The toolbar back arrow pops this page, as the system back does in onBackPressedSupport;
        // the right-side actions do nothing here.
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar),true, R.string.add_conference_title, 0, 0, new OnToolbarListener() {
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

        numEdittext = view.findViewById(R.id.conference_num_edittext);
        hostcodeEdittext = view.findViewById(R.id.conference_hostcode_edittext);

        view.findViewById(R.id.bt_finish).setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled once this page is popped.
        pop();
        return true;
    }
}
