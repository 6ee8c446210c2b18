/*
 * Shows the entries returned for an email and lets the user pick the one to authorise. When there
 * is exactly one entry, a single-item stub is inflated with a confirm button and a resign link.
 * When there are more, a RecyclerView adapter lists them and reports the tapped entry. Both paths
 * end in requestAuthOperation, whose server reply either opens the real-name step or runs a full
 * contact sync that leads to the result page. The list and email come from newInstance and are
 * read again from the arguments in onCreateView.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.OperationSelectionBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.OperationSelectionMoreAdapter;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.event.ContactSyncEvent;
import com.norveto.cloudp.util.ContactSyncUtils;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OperationSelectionFragment 选择操作
 */

public class OperationSelectionFragment extends BaseFragment {
    /**
     * Also kept in the arguments Bundle, so a fragment recreated by the system gets them back.
     */
    private List<OperationSelectionBean> operationSelectionBeanList;
    /**
     * Sent with every auth request, and passed on to OperationRealNameFragment when the server
     * asks for the real-name step.
     */
    private String email;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; newInstance
     * is the way to build a filled one.
     */
    public OperationSelectionFragment() {
    }

    /**
     * Stores the list and email on the instance and in the arguments Bundle.
     */
    public static OperationSelectionFragment newInstance(List<OperationSelectionBean> operationSelectionBeans, String email) {
        // The Bundle is attached before it is filled; this works because the fragment holds the
        // same Bundle object, so the later puts still reach it.
        Bundle args = new Bundle();
        OperationSelectionFragment fragment = new OperationSelectionFragment();
        fragment.setArguments(args);
        fragment.operationSelectionBeanList = operationSelectionBeans;
        fragment.email = email;
        args.putString("email", email);
        // The cast throws ClassCastException unless the caller's list implementation is
        // Serializable, as ArrayList is.
        args.putSerializable("list", (Serializable) operationSelectionBeans);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments take priority over the fields. A missing "email" key keeps the current
        // field value, but a missing "list" key sets the list to null, which init treats as an
        // empty list.
        if (getArguments() != null) {
            email = getArguments().getString("email", email);
            operationSelectionBeanList = (List<OperationSelectionBean>) getArguments().getSerializable("list");
        }
        View view = inflater.inflate(R.layout.fragment_operation_selection, container, false);
        init(view);
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The fragment pops itself and returns true, so the back press is consumed and does not
        // reach the activity.
        pop();
        return true;
    }


    @Override
    protected void init(View view) {
        super.init(view);
        // Only the back callback acts here; the right-image and right-text callbacks are left
        // empty.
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
        // With a null or empty list neither stub is inflated, so the page shows only the toolbar.
        if (operationSelectionBeanList != null && operationSelectionBeanList.size() > 0) {
            // Each ViewStub must be inflated before findViewById can see its child views, which do
            // not exist until then.
            if (operationSelectionBeanList.size() == 1) {
                ((ViewStub) view.findViewById(R.id.vs_operation_selection_one)).inflate();
                // Declared final so the confirm listener can capture the single entry.
                final OperationSelectionBean operationSelectionBean = operationSelectionBeanList.get(0);
                TextView tvOrgName = view.findViewById(R.id.tv_operation_selection_one_item_title);
                tvOrgName.setText(operationSelectionBean.orgName);
                Button btnConfirm = view.findViewById(R.id.btn_operation_selection_one_item_confirm);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestAuthOperation(operationSelectionBean);
                    }
                });
                TextView tvresign = view.findViewById(R.id.tv_operation_selection_one_item_resign);
                tvresign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing true also removes OperationEmailFragment itself, so the user
                        // lands on the page below the email step.
                        popTo(OperationEmailFragment.class, true);
                    }
                });
            } else {
                ((ViewStub) view.findViewById(R.id.vs_operation_selection_more)).inflate();
                RecyclerView rvSelectionList = view.findViewById(R.id.rv_operation_selection_list);
                rvSelectionList.setLayoutManager(new LinearLayoutManager(_mActivity));
                OperationSelectionMoreAdapter selectionMoreAdapter =
                        new OperationSelectionMoreAdapter(_mActivity, operationSelectionBeanList, new OperationSelectionMoreAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(OperationSelectionBean operationSelectionBean) {
                                requestAuthOperation(operationSelectionBean);
                            }
                        });
                rvSelectionList.setAdapter(selectionMoreAdapter);
            }
        }

    }

    /**
     * Sends the email and the chosen orgId, then parses the JSON reply. When code is "0",
     * data.type picks the next step: 0 starts OperationRealNameFragment and 1 starts the contact
     * sync, while any other type does nothing. Any other code shows the message that
     * ErrorcodeUtils maps for it. A body that is not valid JSON shows the generic request-failed
     * toast.
     */
    private void requestAuthOperation(final OperationSelectionBean operationSelectionBean) {
        DataRepository.requestAuthOperation(email, operationSelectionBean.orgId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // For example, {"code":"0","data":{"type":1}} goes to requestToSyncAllData
                    // with this entry's orgId.
                    if ("0".equals(code)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // optInt returns 0 when "type" is absent, so a reply without it takes the
                        // real-name branch.
                        int type = data.optInt("type");
                        if (type == 0) {
                            OperationRealNameFragment realNameFragment = OperationRealNameFragment.newInstance(email, operationSelectionBean.orgId);
                            start(realNameFragment);
                        } else if (type == 1) {
                            requestToSyncAllData(operationSelectionBean.orgId);
                        }
                    } else {
                        // The raw msg field is read but not shown; the toast text comes from the
                        // error-code mapping instead.
                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The default error handling runs first, then the generic toast is shown.
                super.onError(isFromCache, call, response, e);
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
            }
        });
    }

    /**
     * Runs a full sync for orgId. A progress dialog is shown when the sync starts and is closed on
     * success or on failure. The ongoing callback changes nothing, so the dialog stays open
     * throughout.
     */
    private void requestToSyncAllData(final String orgId) {

        ContactSyncUtils.getInstance().requestToSyncAllData(orgId, new ContactSyncUtils.OnSyncStatusListener() {
            @Override
            public void onSyncStarted() {
                MyUtil.getInstance().startProgressDialog(_mActivity, " ");
            }

            @Override
            public void onSyncSuccess() {
                MyUtil.getInstance().stopProgressDialog(_mActivity);
                // The event goes out on the activity-scoped bus before the result page starts, so
                // subscribers in the same activity can react to the synced orgId with status 0.
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSyncEvent(0, orgId));

                OperationVerifyResultFragment resultFragment = OperationVerifyResultFragment.newInstance();
                start(resultFragment);

            }

            @Override
            public void onSyncFailed() {
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }

            @Override
            public void onSyncOnGoing() {

            }
        });

    }
}
