/*
 * Lets the user edit the name, then sends it with the stored email and organisation id through
 * DataRepository.requestSetRealName. The starting name comes from newInstance and is restored from
 * the arguments in onCreateView before init puts it in the field. The toolbar's save text trims
 * the input and refuses an empty one. On server code "0" it posts USERINFO_ACTION and closes the
 * page; other codes show the mapped error message.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.ToastShowCentel;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the user's real name, the name shown to others in meetings and the address book.
 */
public class RealnameFragment extends BaseFragment {

    private String realname;
    private EditText etRealname;

    public static RealnameFragment newInstance(String realname) {
        RealnameFragment fragment = new RealnameFragment();
        // Set on the field for immediate use; the argument copy is read back in onCreateView after
        // re-creation.
        fragment.realname = realname;
        Bundle args = new Bundle();
        args.putString("realname", realname);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Keeps the field's value when the arguments have no "realname".
            realname = getArguments().getString("realname", realname);
        }
        View view = inflater.inflate(R.layout.fragment_realname, container, false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        initToolbarNav(view.findViewById(R.id.toolbar), true, R.string.mine_realname, R.string.save, 0, new OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightText() {
                save();
            }

            @Override
            public void onRightImg() {
            }
        });
        etRealname = view.findViewById(R.id.et_realname);
        // Prefills the field with the current name; a null name leaves it empty.
        etRealname.setText(realname);
    }

    private void save() {
        // Trimmed first, so "  abc  " is sent as "abc" and input made only of spaces is refused.
        String name = etRealname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.realname_tip));
            return;
        }
        // the user's own email and organisation go with it, as on the meeting page
        String email = "";
        String orgId = "";
        String userDatas = SharedData.readString(_mActivity, "userInfo");
        if (!TextUtils.isEmpty(userDatas)) {
            UserInfoBean userInfoBean = new Gson().fromJson(userDatas, UserInfoBean.class);
            // A missing or empty email or orgId is sent as "" rather than null.
            email = TextUtils.isEmpty(userInfoBean.getEmail()) ? "" : userInfoBean.getEmail();
            orgId = TextUtils.isEmpty(userInfoBean.getOrgId()) ? "" : userInfoBean.getOrgId();
        }
        // Hides the keyboard before the blocking progress dialog.
        hideSoftInput();
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        new DataRepository().requestSetRealName(name, email, orgId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // The dialog is dismissed first on both the response and the error path.
                MyUtil.getInstance().stopProgressDialog(_mActivity);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    if ("0".equals(code)) {
                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.save_success));
                        // Posting USERINFO_ACTION lets whoever listens reload the profile with the
                        // new name before this page is popped.
                        EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                        pop();
                    } else {
                        // Any code other than "0" keeps the page open with the message for that
                        // code.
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
