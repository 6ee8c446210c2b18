/*
 * Lets the user dial a meeting number and shows the saved call records under the input. The
 * records come from DatabaseUtil on each refresh, which runs when the view is built, whenever the
 * page becomes visible again and after a clear, so the list and the no-record text always follow
 * the table. Tapping a record only fills the number; dialling goes through connectByConncetButton,
 * which sets the shared fields of BaseCallFragment (conference, node) and checks them before
 * showLoginDialog. The display name is passed in once and kept in the arguments, so it is still
 * there when the view is rebuilt.
 */
package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseCallFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.database.CloudpCallLog;
import com.norveto.cloudp.databinding.FragmentHistoryBinding;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.ToastShowCentel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录: joins a meeting by number (as HomeFragment does) and lists the calls VideoFragment
 * saved in the database, newest first; a record puts its number in the input, "clear" deletes
 * them all.
 */
public class HistoryFragment extends BaseCallFragment {

    /**
     * Set in onCreateView; refreshCallLogs and the adapter's taps read and write its views.
     */
    private FragmentHistoryBinding binding;
    private CallLogAdapter adapter;

    /**
     * @param name the display name the calls from this page use
     */
    public static HistoryFragment newInstance(String name) {
        HistoryFragment fragment = new HistoryFragment();
        // Kept both on the field and in the arguments, which survive the fragment being recreated;
        // onCreateView reads it back.
        fragment.name = name;
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field's value is the fallback when the arguments hold no name.
            name = getArguments().getString("name", name);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        // The right-hand text of the toolbar opens the clear dialog.
        binding.toolbar.setModel(new ToolbarModel(true, getString(R.string.call_history), getString(R.string.history_clear), 0, true, false, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightText() {
                showClearDialog();
            }

            @Override
            public void onRightImg() {

            }
        }));
        initToolbarNav(binding.toolbar.getRoot());

        binding.mainConnectTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectByConncetButton();
            }
        });

        binding.recyclerHistory.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new CallLogAdapter();
        binding.recyclerHistory.setAdapter(adapter);
        // First fill when the view is made.
        refreshCallLogs();
    }

    @Override
    public void onSupportVisible() {
        // Reloads on every return to this page; before the first onCreateView there is no adapter,
        // and the guard below skips the refresh.
        super.onSupportVisible();
        // A call made from here saves its record when it ends
        if (adapter != null) refreshCallLogs();
    }

    private void refreshCallLogs() {
        // The whole table is read each time; an empty list shows the no-record text instead of
        // rows.
        List<CloudpCallLog> callLogs = DatabaseUtil.getInstance().getAllCallLogs();
        adapter.setData(callLogs);
        binding.tvNoRecord.setVisibility(callLogs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showClearDialog() {
        new CustomDialogManager(_mActivity).show(getString(R.string.history_clear_confirm), "", true, true,
                getString(R.string.cancel), getString(R.string.ok), true, new CustomDialogManager.CustomeDialogListener() {
                    @Override
                    public void onClickOk() {
                        // Deletes every record, then reloads so the empty text shows.
                        DatabaseUtil.getInstance().delAllCallLogs();
                        refreshCallLogs();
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
    }

    /**
     * Same as HomeFragment: the node is the part after '@', else the default one.
     */
    private void connectByConncetButton() {
        hideSoftInput();
        // Read before the network check, so conference holds the current input either way.
        conference = binding.mainVmrNum.getText().toString().trim();
        if (!MyUtil.getInstance().checkNet(getContext())) {
            ToastShowCentel.show(getActivity(), getString(R.string.not_net));
        } else {
            // e.g. text with an '@' takes the node from the part after it; without one the default
            // node is used.
            node = nodeOf(conference);
            // A true result stops here, before any dialog is shown.
            if (isNullNumOrName(conference, name)) {
                return;
            }
            // Reached only with network and a number that passed the check.
            showLoginDialog();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    private class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.Holder> {
        /**
         * setData replaces this reference with the list it is given.
         */
        private List<CloudpCallLog> callLogs = new ArrayList<>();
        /**
         * Formats createtime in the device's default zone.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        void setData(List<CloudpCallLog> callLogs) {
            this.callLogs = callLogs;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(_mActivity).inflate(R.layout.item_call_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // final so the click listener below can use this row's record.
            final CloudpCallLog callLog = callLogs.get(position);
            holder.tvName.setText(callLog.getMeetingname());
            holder.tvNum.setText(callLog.getMeetingnum());
            // A record without a time shows a blank instead of failing to format.
            holder.tvTime.setText(callLog.getCreatetime() == null ? "" : format.format(callLog.getCreatetime()));
            holder.tvTalkTime.setText(callLog.getTalktime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a record only fills the input; the call starts from the connect
                    // button. The cursor is put after the number.
                    binding.mainVmrNum.setText(callLog.getMeetingnum());
                    binding.mainVmrNum.setSelection(binding.mainVmrNum.getText().length());
                }
            });
        }

        @Override
        public int getItemCount() {
            return callLogs.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvNum;
            TextView tvTime;
            TextView tvTalkTime;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_meeting_name);
                tvNum = itemView.findViewById(R.id.tv_meeting_num);
                tvTime = itemView.findViewById(R.id.tv_call_time);
                tvTalkTime = itemView.findViewById(R.id.tv_talk_time);
            }
        }
    }
}
