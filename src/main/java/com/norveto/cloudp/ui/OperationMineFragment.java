/*
 * Loads the signed-in user's operations from the server and shows them in a list where a different
 * operation can be chosen. The request starts in onCreate and uses the authentication value from
 * the stored "userInfo" JSON. The parsed list goes through a Handler to updateOperationMine, which
 * marks the selected row and builds the adapter. Tapping a row opens a confirm dialog. On OK, a
 * change request is sent, followed by a contact sync for that row's orgId, which ends by posting
 * events and redrawing the newly chosen row. selectedItem and lastSelectedItem let a failed change
 * put the selection back.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.Bean.OperationMineBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.OperationMineAdapter;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.event.ContactSyncEvent;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.util.ContactSyncUtils;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.ColorDividerItemDecoration;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.ToastShowCentel;

import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OperationMineFragment extends BaseFragment {

    private RecyclerView operationMineList;

    private DataRepository dataRepository;
    private OperationMineAdapter operationMineAdapter;

    /**
     * selectedItem is the index of the row treated as chosen. lastSelectedItem holds the index to
     * restore if a change fails. Before any list arrives they are 0 and -1, and they keep those
     * values if no item has selected == 1.
     */
    private int selectedItem;
    private int lastSelectedItem = -1;

    /**
     * Message code that tags a handler message whose obj is the parsed operation list.
     */
    private static int MESSAGE_REQUEST_MY_OPERATION = 100;

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that creates the
     * fragment. handleMessage therefore runs there, not on the network callback's thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_REQUEST_MY_OPERATION) {
                // Unchecked cast. Only requestToGetOperationMine sends this code, and it always
                // puts a List<OperationMineBean> in obj.
                List<OperationMineBean> list = (List<OperationMineBean>) msg.obj;
                updateOperationMine(list);
            }
        }
    };

    /**
     * Takes no parameters and stores an empty argument Bundle; everything this fragment shows
     * comes from the network.
     */
    public static OperationMineFragment newInstance() {
        Bundle args = new Bundle();
        OperationMineFragment fragment = new OperationMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public OperationMineFragment() {
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back press pops this fragment and returns true so the host does nothing more with the
        // event.
        pop();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataRepository = new DataRepository();
        // The fetch is started here rather than in onCreateView. It therefore runs once per
        // fragment instance, not each time the view is rebuilt from the back stack.
        requestToGetOperationMine();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_mine, container, false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        View toolbar = view.findViewById(com.norveto.cloudp.R.id.toolbar);
        // The toolbar back action pops the fragment; the right-side text and image callbacks are
        // left empty.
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

        // The verify button pushes OperationEmailFragment on top of this one and does not touch
        // the list.
        Button btnVerify = view.findViewById(R.id.btn_operation_mine_verify);
        btnVerify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OperationEmailFragment fragment = OperationEmailFragment.newInstance();
                start(fragment);
            }
        });

        operationMineList = view.findViewById(R.id.rv_operation_mine_list);
        // A LinearLayoutManager with the default constructor lays rows out vertically, matching
        // the divider added below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        operationMineList .setLayoutManager(layoutManager);
        // vertical divider, 1px high
        operationMineList.addItemDecoration(new ColorDividerItemDecoration(_mActivity
                , 1, 1, getResources().getColor(R.color.color_c9c9c9)));
    }

    /**
     * Finds the first item whose selected flag is 1 and records its index in both selection
     * fields; later items with 1 are ignored. For flags [0, 1, 1] both fields become 1. A new
     * adapter is created and attached on every call, replacing any earlier one.
     */
    private void updateOperationMine(List<OperationMineBean> operationMineBeansList) {
        int size = operationMineBeansList.size();
        for (int i = 0; i < size; i++) {
            int selected = operationMineBeansList.get(i).getSelected();
            if (selected == 1) {
                selectedItem = i;
                lastSelectedItem = i;
                break;
            }
        }
        // Each row click opens its own confirm dialog; the tapped bean and position are captured
        // for the dialog callbacks.
        operationMineAdapter = new OperationMineAdapter(_mActivity, operationMineBeansList,
                new OperationMineAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(final OperationMineBean operationMineBean, final int position) {
                        CustomDialogManager customDialogManager = new CustomDialogManager(_mActivity);
                        String title = _mActivity.getString(R.string.operation_contact_verify_mine_operation_change_title);
                        // The dialog has a title and no message body, with cancel and yes buttons
                        // taken from the Android system strings.
                        customDialogManager.show(title,null, true, true,
                                _mActivity.getString(android.R.string.cancel), _mActivity.getString(android.R.string.yes),
                                true, new CustomDialogManager.CustomeDialogListener() {

                                    @Override
                                    public void onClickOk() {
                                        // The request is asynchronous, so these assignments run
                                        // before any response. For example, with the selection at
                                        // 2 and a tap on row 4: lastSelectedItem becomes 2 and
                                        // selectedItem 4. A failed request then sets selectedItem
                                        // back to 2, and a successful sync redraws row 4.
                                        requestChangeOperation(operationMineBean.getId(), operationMineBean.getOrgId());
                                        lastSelectedItem = selectedItem;
                                        selectedItem = position;
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        // Cancel, back key and dismiss all copy selectedItem into
                                        // lastSelectedItem, leaving the selection as it was.
                                        lastSelectedItem = selectedItem;
                                    }

                                    @Override
                                    public void onBackKeyDown() {
                                        lastSelectedItem = selectedItem;
                                    }

                                    @Override
                                    public void onShow() {
                                    }

                                    @Override
                                    public void onCancel() {
                                        lastSelectedItem = selectedItem;
                                    }
                                });
                    }});
        operationMineList.setAdapter(operationMineAdapter);
    }

    /**
     * Shows a progress dialog and asks the server to switch to the given operation. On code "0" it
     * moves on to the contact sync and leaves the dialog open. Any other code, an unparseable body
     * or a network error shows a toast, restores selectedItem from lastSelectedItem and closes the
     * dialog.
     */
    private void requestChangeOperation(String operId, final String orgId) {
        MyUtil.getInstance().startProgressDialog(_mActivity, " ");
        dataRepository.requestChangeAuthOperation(operId, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String returnCode = jsonObject.optString("code");
                    String errorMsg = jsonObject.optString("msg");
                    if ("0".equals(returnCode)) {
                        // The progress dialog stays up here; the sync's success or failure
                        // callback closes it.
                        requestToSyncAllData(orgId);
                    }else {
                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, returnCode));
                        // Puts the selection back to the row chosen before the tap.
                        selectedItem = lastSelectedItem;
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                    selectedItem = lastSelectedItem;
                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
                selectedItem = lastSelectedItem;
            }
        });
    }

    /**
     * Does nothing if "userInfo" is empty. If the stored JSON cannot be parsed, the exception is
     * only printed. In that case the progress dialog has not been started yet, so there is nothing
     * to close. On code "0", the "data" array is turned into a list of beans and handed to the
     * handler; any other code shows the server's mapped error text.
     */
    private void requestToGetOperationMine() {
        String userInfo = SharedData.readString(_mActivity, "userInfo");
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                UserInfoBean userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.class);
                MyUtil.getInstance().startProgressDialog(_mActivity, " ");
                DataRepository.requestToGetAuthOperations(userInfoBean.getAuthentication(), new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        JSONObject response_data = null;
                        try {
                            response_data = new JSONObject(s);
                            String returnCode = response_data.optString("code");
                            String errorMsg = response_data.optString("msg");
                            if ("0".equals(returnCode)) {
                                // getJSONArray throws a JSONException when "data" is missing or
                                // not an array, which the catch below handles.
                                JSONArray data = response_data.getJSONArray("data");
                                List<OperationMineBean> operationMineBeansList = new Gson()
                                        .fromJson(data.toString()
                                        , new TypeToken<List<OperationMineBean>>(){}.getType());
                                // The list is delivered through the handler, so
                                // updateOperationMine and the adapter setup run on the handler's
                                // looper thread.
                                Message message = handler.obtainMessage(MESSAGE_REQUEST_MY_OPERATION, operationMineBeansList);
                                handler.sendMessage(message);
                            } else {
                                ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, returnCode));
                            }
                        } catch (JSONException e) {
                            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                            e.printStackTrace();
                        } finally {
                            // The finally block closes the progress dialog for every response,
                            // whether it succeeded, returned an error code, or had a JSON parse
                            // failure.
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
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs a contact sync for orgId. On success it closes the progress dialog, posts three events
     * on the activity-scoped bus, and redraws the row at selectedItem. On failure it shows a toast
     * and closes the dialog.
     */
    private void requestToSyncAllData(final String orgId) {
        ContactSyncUtils.getInstance().requestToSyncAllData(orgId, new ContactSyncUtils.OnSyncStatusListener() {
            @Override
            public void onSyncStarted() {
            }

            @Override
            public void onSyncSuccess() {
                MyUtil.getInstance().stopProgressDialog(_mActivity);

                // These events go to subscribers registered on the host activity's bus. The
                // ContactSyncEvent carries 0 and the orgId that was just synced.
                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("MYCONFERENCE_ACTION"));
                EventBusActivityScope.getDefault(_mActivity).post(new ContactSyncEvent(0, orgId));

                // selectedItem was set to the tapped position in onClickOk, so this redraws the
                // row the user confirmed.
                operationMineAdapter.updateItemUI(selectedItem);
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
}
