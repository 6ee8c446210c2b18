/*
 * Shows a created appointment's room number and its host and guest passwords from a
 * ConferenceDetailBean. From here the user can share the details through shareByWeChat or go back
 * to MainFragment with the finish button or back. The bean arrives through newInstance and is read
 * again from the arguments in onCreate, before init fills the views.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norveto.cloudp.Bean.ConferenceDetailBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;

/**
 * 预约创建完成页面
 */
public class AppointmentCreatedFragment extends BaseFragment {

    private Button btFinish;
    private TextView tvNo;
    private TextView tvGuestPswd;
    private TextView tvHostPswd;
    private TextView tvInvite;
    /**
     * Read by init to fill the three labels and by the invite click when it fires.
     */
    private ConferenceDetailBean detailBean;
    /**
     * 获取AppointmentCreatedFragment实例
     */
    public static AppointmentCreatedFragment newInstance(ConferenceDetailBean detailBean) {
        // The bean is also kept in the arguments, so a fragment the system recreates gets it back.
        AppointmentCreatedFragment appointmentFinishFragment = new AppointmentCreatedFragment();
        appointmentFinishFragment.detailBean = detailBean;
        Bundle args = new Bundle();
        args.putSerializable("detailBean", detailBean);
        appointmentFinishFragment.setArguments(args);
        return appointmentFinishFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, detailBean keeps whatever value it already holds.
        if (getArguments() != null) {
            detailBean = (ConferenceDetailBean) getArguments().getSerializable("detailBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_appointment_finish,container,false);

        tvNo = view.findViewById(R.id.tv_room_no);
        tvHostPswd = view.findViewById(R.id.tv_host_pswd);
        tvGuestPswd = view.findViewById(R.id.tv_guest_pswd);
        btFinish = view.findViewById(R.id.button_finish);
        tvInvite = view.findViewById(R.id.tv_invite);

        // Back pops every fragment above MainFragment and keeps MainFragment itself, because the
        // false flag leaves the target off the stack being popped; the finish button does the
        // same.
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar),true, R.string.appointment_title, 0, 0, new OnToolbarListener() {
            @Override
            public void onBack() {
                popTo(MainFragment.class, false);
            }

            @Override
            public void onRightImg() {

            }

            @Override
            public void onRightText() {

            }
        });

        // init runs only after the views are found and the toolbar is set up, since it writes to
        // those views and attaches their listeners.
        init();

        return view;
    }

    /**
     * Shows detailBean set through newInstance; the fields stay empty when it is null.
     */
    private void init(){
        if (detailBean != null) {
            tvNo.setText(detailBean.vmrNum);
            tvHostPswd.setText(detailBean.hostPassword);
            tvGuestPswd.setText(detailBean.guestPassword);
        }
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTo(MainFragment.class, false);
            }
        });
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is checked again at tap time, so a page without details never passes
                // null to shareByWeChat.
                if (detailBean != null) {
                    shareByWeChat(detailBean);
                }
            }
        });
    }
}
