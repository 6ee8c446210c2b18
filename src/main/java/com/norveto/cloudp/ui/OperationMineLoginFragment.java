/*
 * Shows a list of operations supplied by the caller and lets the user switch to one of them.
 * Tapping a row sends a change request with that row's id; on code "0" a contact sync runs for the
 * row's orgId. A successful sync posts three events on the activity-scoped bus and pops the
 * fragment. The ignore button pops without changing anything. The toolbar back action and the
 * system back key both do nothing, so those two paths are the only ways out.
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
import android.widget.Button;

import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.OperationSelectionBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.OperationSelectionMoreAdapter;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.event.ContactSyncEvent;
import com.norveto.cloudp.event.UserEvent;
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

public class OperationMineLoginFragment extends BaseFragment {
    private DataRepository dataRepository;
    /**
     * The list is also kept in the arguments Bundle, so a fragment recreated by the system gets it
     * back.
     */
    private List<OperationSelectionBean> operationSelectionBeanList;

    /**
     * The list is stored both in the field and in the argument Bundle. The cast to Serializable
     * throws a ClassCastException if the list's class does not implement Serializable; ArrayList
     * does. setArguments runs before the put, but the same Bundle object is filled, so the entry
     * still ends up in the arguments.
     */
    public static OperationMineLoginFragment newInstance(List<OperationSelectionBean> operationSelectionBeanList) {
        Bundle args = new Bundle();
        OperationMineLoginFragment fragment = new OperationMineLoginFragment();
        fragment.setArguments(args);
        fragment.operationSelectionBeanList = operationSelectionBeanList;
        args.putSerializable("list", (Serializable) operationSelectionBeanList);
        return fragment;
    }

    public OperationMineLoginFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataRepository = new DataRepository();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every time the view is created, the field is replaced with the list read back from the
        // arguments, so a fragment recreated by the system still has its data.
        if (getArguments() != null) {
            operationSelectionBeanList = (List<OperationSelectionBean>) getArguments().getSerializable("list");
        }
        View view = inflater.inflate(R.layout.operation_selection_more, container, false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        View toolbar = view.findViewById(com.norveto.cloudp.R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        // The toolbar is made visible, but its back callback is empty, so it does not leave the
        // screen.
        initToolbarNav(toolbar, false, R.string.operation_contact_verify_page_title, 0, 0,
                new OnToolbarListener() {

                    @Override
                    public void onBack() {

                    }

                    @Override
                    public void onRightText() {
                    }

                    @Override
                    public void onRightImg() {
                    }
                });

        // Ignore pops this fragment without sending any change request.
        Button ignore = view.findViewById(R.id.btn_operation_selection_ignore);
        ignore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop();
            }
        });

        RecyclerView list = view.findViewById(R.id.rv_operation_selection_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        list.setLayoutManager(linearLayoutManager);

        // Each tap passes the item's id and orgId straight to requestChangeOperation; there is no
        // confirm dialog on this screen.
        OperationSelectionMoreAdapter adapter = new OperationSelectionMoreAdapter(_mActivity, operationSelectionBeanList,
                new OperationSelectionMoreAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(OperationSelectionBean item) {
                        requestChangeOperation(item.id, item.orgId);
                    }
                });
        list.setAdapter(adapter);
    }

    /**
     * Opens a progress dialog and asks the server to switch operation. Code "0" leads to the
     * contact sync with the dialog still open. An error code, an unparseable body or a network
     * error shows a toast and closes the dialog.
     */
    private void requestChangeOperation(String operId, final String orgId) {
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        dataRepository.requestChangeAuthOperation(operId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String returnCode = jsonObject.optString("code");
                    String errorMsg = jsonObject.optString("msg");
                    if ("0".equals(returnCode)) {
                        // The dialog stays up; the sync callbacks below close it.
                        requestToSyncAllData(orgId);
                    }else {
                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, returnCode));
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }
        });
    }

    /**
     * onSyncStarted asks MyUtil for the progress dialog again. Success and failure each close it,
     * and only success leaves the screen.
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

                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("MYCONFERENCE_ACTION"));
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSyncEvent(0, orgId));

                // The fragment pops only after the events are posted, so subscribers hear about
                // the new operation before this screen goes away.
                pop();
            }

            @Override
            public void onSyncOnGoing() {
            }

            @Override
            public void onSyncFailed() {
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }
        });
    }

    /**
     * Returns true without popping, which swallows the back key.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }
}
