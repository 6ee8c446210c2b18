/*
 * Final page of the contact verification flow. Its finish button pops back to MainFragment and
 * keeps MainFragment on the stack. System back presses are consumed without leaving the page. The
 * toolbar is built with false, but its back callback still pops the page if it is ever invoked.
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
 * OperationVerifyResultFragment 通信录认证成功 进入结果页面
 */

public class OperationVerifyResultFragment extends BaseFragment {

    public OperationVerifyResultFragment() {
    }

    /**
     * Arguments are empty; the page needs no input.
     */
    public static OperationVerifyResultFragment newInstance() {
        Bundle args = new Bundle();
        OperationVerifyResultFragment fragment = new OperationVerifyResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_verify_result, container, false);
        init(view);
        return view;
    }

    /**
     * Builds the toolbar and wires the finish button, the only way off this page besides the
     * toolbar callback.
     */
    @Override
    protected void init(View view) {
        super.init(view);
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar), false, R.string.operation_contact_verify_page_title, 0, 0, new OnToolbarListener() {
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
        Button btnFinish = view.findViewById(R.id.btn_operation_verify_result_finish);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false pops every fragment above MainFragment but keeps MainFragment
                // itself on screen.
                popTo(MainFragment.class, false);
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true without popping, so the system back key does nothing here; this keeps the
        // user from stepping back into the finished verification pages.
        return true;
    }
}
