/*
 * Edits a meeting room's name and its host and guest passwords. newInstance stores the
 * MyConferenceBean both in a field and in the arguments, and onCreateView reads it back from the
 * arguments before init fills the three fields from it. Tapping the finish button checks the input
 * and sends the values as JSON in a PUT request keyed by the bean's VMR number. A progress dialog
 * stays up until a response or an error arrives. On code "0" the fragment pops and posts a
 * UserEvent to the activity-scoped event bus.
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
import com.norveto.cloudp.Bean.MyConferenceBean;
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

public class EditConferenceFragment extends BaseFragment implements View.OnClickListener
{
    private final String TAG = getClass().getSimpleName();
    /**
     * Input fields found in init, plus the bean being edited; all must be set before the finish
     * button can be tapped.
     */
    private EditText nameEdittext;
    private EditText hostcodeEdittext;
    private EditText guestcodeEdittext;
    private MyConferenceBean myConferenceBean;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // The name must be non-blank, and both passwords must be exactly six characters
                // after trimming. For example, " 12345 " trims to five characters and is rejected
                // with a toast before any request is sent.
                if(nameEdittext.getText().toString().trim().length() ==0){
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.add_conference_name_tip));
                    return;
                }else if(hostcodeEdittext.getText().toString().trim().length() !=6 || guestcodeEdittext.getText().toString().trim().length() !=6){
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.add_conference_code_tip));
                    return;
                }

                String json = "";

                try {
                    // The trimmed values are sent, so they match what the check above accepted.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", nameEdittext.getText().toString().trim());
                    jsonObject.put("hostPassword", hostcodeEdittext.getText().toString().trim());
                    jsonObject.put("guestPassword", guestcodeEdittext.getText().toString().trim());
                    json = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog opened here is closed on both paths below: in finally when a response
                // arrives, and in onError.
                MyUtil.getInstance().startProgressDialog(_mActivity, "");
                // The bean's VMR number is appended to the request path, which is why the bean
                // must already be restored when the button is tapped.
                OkHttpUtils.put("https://api.meeting.example/meetingServer/v1/mobile/users/type/vmr/" + myConferenceBean.getVmrNum())
                        .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString returns an empty string instead of throwing when a key is
                            // missing, so a body without "code" falls into the error branch.
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // Pops first, then posts "MYCONFERENCE_ACTION" through the
                            // activity-scoped bus so subscribers in this activity learn of the
                            // change.
                            if ("0".equals(code)){
                                pop();
                                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("MYCONFERENCE_ACTION"));
                            }else{
                                // Any code other than "0" is turned into a message by
                                // ErrorcodeUtils.
                                ToastShowCentel.show(_mActivity,ErrorcodeUtils.getErrorMsg(_mActivity,code));
                            }
                        }catch (JSONException e){
                            // A body that cannot be parsed is only logged; the dialog still closes
                            // in finally, and the screen stays open.
                            e.printStackTrace();
                        }finally {
                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                        }
                    }

                    @Override
                    public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(b, call, response, e);
                        ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.connect_error));
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                });

                break;
        }
    }

    /**
     * myConferenceBean is also kept in the arguments, so a fragment the system recreates gets it
     * back.
     */
    public static EditConferenceFragment newInstance(MyConferenceBean myConferenceBean)
    {
        EditConferenceFragment fragment = new EditConferenceFragment();
        fragment.myConferenceBean = myConferenceBean;
        Bundle args = new Bundle();
        args.putSerializable("bean", myConferenceBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments take precedence over the field, so a fragment recreated by the system,
        // whose field starts out null, still gets its bean before init uses it.
        if (getArguments() != null) {
            myConferenceBean = (MyConferenceBean) getArguments().getSerializable("bean");
        }
        View view = inflater.inflate(R.layout.fragment_myconference_edit, container, false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.edit_conference_title, 0, 0,
                new OnToolbarListener() {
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
        nameEdittext = view.findViewById(R.id.conference_num_edittext);
        hostcodeEdittext = view.findViewById(R.id.conference_hostcode_edittext);
        guestcodeEdittext = view.findViewById(R.id.conference_guestcode_edittext);
        // Prefills the fields from the bean, which must be non-null at this point.
        nameEdittext.setText(myConferenceBean.getName());
        hostcodeEdittext.setText(myConferenceBean.getHostPassword());
        guestcodeEdittext.setText(myConferenceBean.getGuestPassword());


        view.findViewById(R.id.bt_finish).setOnClickListener(this);

    }

    /**
     * Returning true marks back as handled after popping this fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

}
