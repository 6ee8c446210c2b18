/*
 * Binds four switches to stored booleans, shows the stored bandwidth, opens the bandwidth,
 * feedback and about pages, and logs out after a confirm dialog. initSwitch reads each key once
 * and writes it on every change. Logout first posts signOut to the server. In either callback it
 * then clears the stored account, token and profile, blanks the shared token header and starts the
 * welcome page, popping back through MainFragment.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.ui.welcome.WelcomeFragment;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.CustomDialogManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Settings: how calls start (HD, speaker, microphone, camera), bandwidth, feedback, about, and
 * logging out.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept so onSupportVisible can update the bandwidth text each time the page is shown.
     */
    private TextView tvBandwidth;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        initToolbarNav(view.findViewById(R.id.toolbar), true, R.string.mine_setting, 0, 0, new OnToolbarListener() {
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

        // Each switch is stored under the key the call page reads when it starts
        initSwitch(view, R.id.switch_setting_hd, ParamConfig.IS_HD_MODE);
        initSwitch(view, R.id.switch_setting_speaker, ParamConfig.IS_MUTE_AUDIO);
        initSwitch(view, R.id.switch_setting_mic, ParamConfig.MIC_OFF);
        initSwitch(view, R.id.switch_setting_video, ParamConfig.VIDEO_OFF);

        tvBandwidth = view.findViewById(R.id.tv_setting_bandwidth);
        view.findViewById(R.id.layout_setting_bandwidth).setOnClickListener(this);
        view.findViewById(R.id.layout_setting_feedback).setOnClickListener(this);
        view.findViewById(R.id.layout_setting_about).setOnClickListener(this);
        view.findViewById(R.id.bt_setting_logout).setOnClickListener(this);
    }

    private void initSwitch(View view, int id, final String key) {
        CompoundButton button = view.findViewById(id);
        // The stored value is applied before the listener is attached, so setting it does not
        // write it back.
        button.setChecked(SharedData.readBoolean(_mActivity, key));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is written at once; there is no separate save step.
                SharedData.addBoolean(_mActivity, key, isChecked);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // 返回时刷新所选带宽
        String bandwidth = SharedData.readString(_mActivity, ParamConfig.BANDWIDTH);
        // This also runs when the user returns from BandwidthFragment, so a newly chosen value
        // shows; with nothing stored the text shows 576.
        tvBandwidth.setText(getString(R.string.setting_bandwidth_kbps, bandwidth.isEmpty() ? "576" : bandwidth));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_setting_bandwidth:
                start(BandwidthFragment.newInstance());
                break;
            case R.id.layout_setting_feedback:
                start(FeedbackFragment.newInstance());
                break;
            case R.id.layout_setting_about:
                start(AboutFragment.newInstance());
                break;
            case R.id.bt_setting_logout:
                // Only the dialog's OK button signs out; cancel, dismiss and back do nothing.
                new CustomDialogManager(_mActivity).show(getString(R.string.setting_logout_confirm), "", true, true,
                        getString(R.string.cancel), getString(R.string.setting_logout), true, new CustomDialogManager.CustomeDialogListener() {
                            @Override
                            public void onClickOk() {
                                signOut();
                            }

                            @Override
                            public void onClickCancel() {
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onBackKeyDown() {
                            }
                        });
                break;
        }
    }

    /**
     * Tells the server to drop the token, then ends the session here whatever it answers.
     */
    private void signOut() {
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        // The request has no body; the token goes in the shared headers that logout later blanks.
        OkHttpUtils.post("https://api.service.example/appServer/v1/mobile/user/signOut")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                        // Both the response and the error path log out, so the user can leave even
                        // when the server is unreachable.
                        logout();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                        logout();
                    }
                });
    }

    private void logout() {
        // 退出登录
        SharedData.delValue(_mActivity, "account");
        SharedData.delValue(_mActivity, "token");
        SharedData.delValue(_mActivity, "userInfo");
        HttpHeaders headers = new HttpHeaders();
        // Overwrites the shared token header so later requests do not carry the old token.
        headers.put("token", "");
        OkHttpUtils.getInstance().addCommonHeaders(headers);
        // Pops MainFragment and everything above it (true includes it) and starts the welcome
        // page, so back cannot return to the logged-in screens.
        startWithPopTo(WelcomeFragment.newInstance(), MainFragment.class, true);
    }
}
