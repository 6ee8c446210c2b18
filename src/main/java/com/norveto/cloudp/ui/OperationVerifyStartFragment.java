/*
 * Entry page of the contact verification flow. The toolbar back callback pops this page, and the
 * verify button pushes a new OperationEmailFragment on top of it. The page keeps no state, so
 * nothing needs to be restored when it is recreated.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;

/**
 * OperationVerifyStartFragment 通信录认证 开始页面
 */

public class OperationVerifyStartFragment extends BaseFragment {

    public OperationVerifyStartFragment() {
    }

    /**
     * The argument Bundle is empty; it is attached only so getArguments() returns a Bundle rather
     * than null.
     */
    public static OperationVerifyStartFragment newInstance() {
        Bundle args = new Bundle();
        OperationVerifyStartFragment fragment = new OperationVerifyStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_verify_start, container, false);
        init(view);
        return view;
    }

    /**
     * Toolbar setup and the button listener are both done here, and onCreateView calls this method
     * before returning the inflated view.
     */
    @Override
    protected void init(View view) {
        super.init(view);
        // The true flag is passed here, unlike on the result page; only the back callback has a
        // body.
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.operation_contact_verify_page_title, 0, 0, new OnToolbarListener() {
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
        Button btnVerify = view.findViewById(R.id.btn_operation_mine_verify);
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds and starts a fresh email page; nothing is carried over from
                // earlier attempts.
                OperationEmailFragment emailFragment = OperationEmailFragment.newInstance();
                start(emailFragment);
            }
        });

    }
}
