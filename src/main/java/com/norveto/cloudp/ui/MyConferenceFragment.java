/*
 * Turns a JSON array of room groups into one flat list with group headers and shows it in a
 * RecyclerView. The JSON arrives through newInstance or setRefreshDataString and is kept both in a
 * field and in the arguments. It is parsed only once init has created the adapter; earlier calls
 * just store it. Parsing walks each group's vmrList and adds every room to rooms, with a parallel
 * entry in groupTitles. That entry is the group's title for its first room and null for the rest,
 * and the adapter reads both lists by the same position.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveto.cloudp.Bean.MyConferenceBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的会议室: the user's meeting rooms, grouped as the server sends them (type 1 = own rooms,
 * type 2 = the organisation's, named by the group). A room opens its edit page; "add" links another
 * room. Both post MYCONFERENCE_ACTION, and MainFragment then hands the new list to
 * setRefreshDataString.
 */
public class MyConferenceFragment extends BaseFragment {

    /**
     * Argument key under which the JSON survives the fragment being re-created.
     */
    private static final String ARG_CONFERENCE_JSON = "conference_json";

    /**
     * The latest JSON; null after re-creation until init restores it from the arguments.
     */
    private String conferenceJson;
    private RecyclerView recyclerView;
    private TextView tvNoConference;
    private MyConferenceAdapter adapter;

    /**
     * @param conferenceJson the raw "data" array of GET users/type/vmr; "" when the user has none
     */
    public static MyConferenceFragment newInstance(String conferenceJson) {
        MyConferenceFragment fragment = new MyConferenceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONFERENCE_JSON, conferenceJson);
        fragment.setArguments(args);
        // Also set in the field so init can use it without the arguments; after re-creation the
        // field starts null and init falls back to the arguments.
        fragment.conferenceJson = conferenceJson;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myconference, container, false);
        init(view);
        return view;
    }

    @Override
    protected void init(View view) {
        initToolbarNav(view.findViewById(R.id.toolbar), true, R.string.my_conference_title, R.string.my_conference_add, 0, new OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightText() {
                start(AddConferenceFragment.newInstance());
            }

            @Override
            public void onRightImg() {

            }
        });

        recyclerView = view.findViewById(R.id.recycler_my_conference);
        tvNoConference = view.findViewById(R.id.tv_no_conference);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new MyConferenceAdapter();
        recyclerView.setAdapter(adapter);

        if (conferenceJson == null && getArguments() != null) {
            conferenceJson = getArguments().getString(ARG_CONFERENCE_JSON);
        }
        // Runs after the adapter exists, so the stored JSON is parsed and shown at once.
        setRefreshDataString(conferenceJson);
    }

    /**
     * Shows the rooms of the given groups JSON; before the view exists it is only kept for it.
     */
    public void setRefreshDataString(String json) {
        conferenceJson = json;
        // Keeping the arguments in step means a re-created fragment shows the latest list rather
        // than the one it was opened with.
        if (getArguments() != null) {
            getArguments().putString(ARG_CONFERENCE_JSON, json);
        }
        // No adapter means init has not run yet; the JSON is kept for init to parse.
        if (adapter == null) return;

        List<MyConferenceBean> rooms = new ArrayList<>();
        List<String> groupTitles = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray groups = new JSONArray(json);
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    JSONArray vmrList = group.optJSONArray("vmrList");
                    // A group without a vmrList adds neither rows nor a title.
                    if (vmrList == null) continue;
                    List<MyConferenceBean> beans = new Gson().fromJson(vmrList.toString(), new TypeToken<List<MyConferenceBean>>() {
                    }.getType());
                    // Type 1 uses the fixed "own" title; any other type uses the group's name,
                    // which optString gives as "" when it is missing.
                    String title = group.optInt("type") == 1 ? getString(R.string.my_conference_own) : group.optString("name");
                    // Example: a type 1 group with rooms r1 and r2, then a group named "Sales"
                    // with r3, gives rooms [r1, r2, r3] and titles [own, null, "Sales"]. A group
                    // whose list is empty adds nothing.
                    for (int j = 0; j < beans.size(); j++) {
                        rooms.add(beans.get(j));
                        // The group's title heads its first room only
                        groupTitles.add(j == 0 ? title : null);
                    }
                }
            } catch (JSONException e) {
                // Rooms added before the bad group stay in the list and are still shown below.
                e.printStackTrace();
            }
        }
        adapter.setData(rooms, groupTitles);
        // The empty-state text shows when no room was read, whether the JSON is empty, has no
        // rooms or fails to parse.
        tvNoConference.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true stops the activity from handling the back key too.
        pop();
        return true;
    }

    private class MyConferenceAdapter extends RecyclerView.Adapter<MyConferenceAdapter.Holder> {
        private List<MyConferenceBean> rooms = new ArrayList<>();
        private List<String> groupTitles = new ArrayList<>();

        /**
         * Keeps the caller's lists as they are (no copy), and notifyDataSetChanged redraws every
         * row.
         */
        void setData(List<MyConferenceBean> rooms, List<String> groupTitles) {
            this.rooms = rooms;
            this.groupTitles = groupTitles;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(_mActivity).inflate(R.layout.item_myconference, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final MyConferenceBean bean = rooms.get(position);
            String groupTitle = groupTitles.get(position);
            // A null title hides the header, so only each group's first room shows one.
            holder.tvGroup.setVisibility(groupTitle == null ? View.GONE : View.VISIBLE);
            holder.tvGroup.setText(groupTitle);
            holder.tvName.setText(bean.getName());
            holder.tvNum.setText(getString(R.string.my_conference_num, bean.getVmrNum()));
            holder.tvHostPassword.setText(getString(R.string.my_conference_host_password, bean.getHostPassword()));
            // An empty guest password shows the "no password" text instead of the formatted one.
            holder.tvGuestPassword.setText(TextUtils.isEmpty(bean.getGuestPassword())
                    ? getString(R.string.conference_detail_info_message_guest_no_pwd)
                    : getString(R.string.my_conference_guest_password, bean.getGuestPassword()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean captured at bind is what the edit page receives.
                    start(EditConferenceFragment.newInstance(bean));
                }
            });
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvGroup;
            TextView tvName;
            TextView tvNum;
            TextView tvHostPassword;
            TextView tvGuestPassword;

            Holder(View itemView) {
                super(itemView);
                tvGroup = itemView.findViewById(R.id.tv_group_title);
                tvName = itemView.findViewById(R.id.tv_conference_name);
                tvNum = itemView.findViewById(R.id.tv_conference_num);
                tvHostPassword = itemView.findViewById(R.id.tv_host_password);
                tvGuestPassword = itemView.findViewById(R.id.tv_guest_password);
            }
        }
    }
}
