/*
 * Shows a paged list of conference appointments followed by one footer row that reflects loading
 * state. Each item row formats the start date and the "HH:mm - HH:mm" range from second-based
 * timestamps. It picks a badge (starting soon, ongoing or ended) by comparing those times with the
 * current clock. Cancel and invite actions are shown only to the user whose id, read from stored
 * user-info JSON, matches the booking. Taps are forwarded with their position to a listener.
 * refreshData, addAll and setLoadStatus only change state, and the list redraws once the caller
 * notifies the adapter.
 */
package com.norveto.cloudp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norveto.cloudp.Bean.ConferenceApointmentBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.HomeLoginFragment;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppointmentRecyclerAdapter extends RecyclerView.Adapter {
    private static final String TAG = "AppointmentRecyclerAdapter";

    private Activity mContext;
    private List<ConferenceApointmentBean> mList;
    /**
     * Receives item positions for the detail, share and cancel taps. When it is null, those taps
     * do nothing.
     */
    private HomeLoginFragment.OnAppointmentItemClickListener itemClickListener;

    // 会议即将开始时间,15分钟
    private static final long START_SOON_TIME = 15 * 60 * 1000;

    /**
     * FooterView 布局类型
     */
    private static final int VIEW_TYPE_FOOTER = 0;

    /**
     * Item布局类型
     */
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * FooterView 加载状态
     */
    private LoadStatus mLoadStatus = LoadStatus.NO_MORE;

    /**
     * FooterView 加载状态 <br/>
     * 有三种状态 点击加载更多 加载中 没有更多
     */
    public enum LoadStatus {

        /**
         * 点击加载更多
         */
        CLICK_LOAD_MORE,

        /**
         * 加载中
         */
        LOADING_MORE,

        /**
         * 没有更多
         */
        NO_MORE
    }


    /**
     * 每次请求数据的条数
     */
    public static final int PAGE_COUNT = 10;

    /**
     * Starts with its own empty list. Rows arrive only through refreshData or addAll.
     */
    public AppointmentRecyclerAdapter(Activity context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    public void setItemClickListener(HomeLoginFragment.OnAppointmentItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * getItemViewType returns only the footer or item type, so one branch always runs and the
     * holder is never null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_FOOTER) {
            viewHolder = createFooterViewHolder(parent);
        } else if (viewType == VIEW_TYPE_ITEM) {
            viewHolder = createItemViewHolder(parent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is always the last position, so every other position indexes mList directly.
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_FOOTER) {
            bindFooterViewHolder(holder, mLoadStatus);
        } else if (viewType == VIEW_TYPE_ITEM) {
            bindItemViewHolder(holder, position);
        }
    }

    private RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_appointment, parent, false);
        return new ItemViewHolder(view);
    }

    private RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.loadmore_footer, parent, false);
        return new FooterViewHolder(view);
    }

    /**
     * Exactly one of the three footer views is visible for each status. The other two are set GONE
     * so a recycled footer does not keep an old state.
     */
    private void bindFooterViewHolder(RecyclerView.ViewHolder holder, LoadStatus loadStatus) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (loadStatus) {
            case NO_MORE:
                footerViewHolder.mNomore.setVisibility(View.VISIBLE);
                footerViewHolder.mLoadingLayout.setVisibility(View.GONE);
                footerViewHolder.mClickLoad.setVisibility(View.GONE);
                break;
            case LOADING_MORE:
                footerViewHolder.mLoadingLayout.setVisibility(View.VISIBLE);
                footerViewHolder.mClickLoad.setVisibility(View.GONE);
                footerViewHolder.mNomore.setVisibility(View.GONE);
                break;
            case CLICK_LOAD_MORE:
                footerViewHolder.mLoadingLayout.setVisibility(View.GONE);
                footerViewHolder.mClickLoad.setVisibility(View.VISIBLE);
                footerViewHolder.mNomore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tv_title.setText(getItem(position).getTitle());
        // New formatters are built on each bind, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Bean times are seconds, scaled by 1000L to match System.currentTimeMillis. A positive
        // start gap means not started yet; a negative end gap means not yet ended.
        long timeStartGap = getItem(position).getStartTime() * 1000L - System.currentTimeMillis();// 和当前时间的差距
        long timeEndGap = System.currentTimeMillis() - getItem(position).getEndTime() * 1000L;

        // Colours and the badge are reset first because the holder may be recycled from an ended
        // or badged row. The branches below set only what differs.
        itemViewHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_text_main));
        itemViewHolder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_767676));
        itemViewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_767676));
        itemViewHolder.iv_end.setVisibility(View.GONE);
        itemViewHolder.tv_date.setText(dateFormat.format(new Date(getItem(position).getStartTime() * 1000L)));
        // Example with a 10:00 start and an 11:00 end. At 09:50 the start gap is 600000 ms, inside
        // the 900000 ms window, so the soon badge shows. At 09:30 the gap is 1800000 ms and the
        // badge stays hidden.
        if (timeStartGap > 0) {
            // 如果会议即将在15分钟内开始，显示 即将开始
            if (timeStartGap <= START_SOON_TIME) {
                itemViewHolder.iv_end.setVisibility(View.VISIBLE);
                if (MyUtil.getInstance().isChineseLanguage(mContext)) {
                    itemViewHolder.iv_end.setImageResource(R.drawable.icon_conference_soon);
                } else {
                    itemViewHolder.iv_end.setImageResource(R.drawable.icon_conference_soon_en);
                }
            }
        } else if (timeEndGap < 0) {
            // The meeting has started (start gap ≤ 0) and has not ended, so the ongoing badge
            // shows. At 10:30 in the example, the end gap is -1800000 ms.
            itemViewHolder.iv_end.setVisibility(View.VISIBLE);
            if (MyUtil.getInstance().isChineseLanguage(mContext)) {
                itemViewHolder.iv_end.setImageResource(R.drawable.icon_conference_ongoing);
            } else {
                itemViewHolder.iv_end.setImageResource(R.drawable.icon_conference_ongoing_en);

            }
        } else {
            // Start and end have both passed, or the end gap is exactly 0. All text turns the
            // secondary colour and the ended badge shows.
            itemViewHolder.tv_date.setText(dateFormat.format(new Date(getItem(position).getStartTime() * 1000L)));
            itemViewHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_text_second));
            itemViewHolder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_text_second));
            itemViewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_text_second));
            itemViewHolder.iv_end.setVisibility(View.VISIBLE);
            if (MyUtil.getInstance().isChineseLanguage(mContext)) {
                itemViewHolder.iv_end.setImageResource(R.drawable.icon_conference_ended);
            } else {
                itemViewHolder.iv_end.setImageResource(R.drawable.icon_conference_ended_en);
            }
        }

        // Shows only clock times for start and end, for example "10:00 - 11:00".
        String time = timeFormat.format(new Date(getItem(position).getStartTime() * 1000L));
        time += " - ";
        time += timeFormat.format(new Date(getItem(position).getEndTime() * 1000L));
        itemViewHolder.tv_time.setText(time);
        // These listeners capture the position from this bind and report that value to
        // itemClickListener.
        itemViewHolder.tv_conference_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "click item " + mList.get(position));
                if (itemClickListener != null) {
                    itemClickListener.onAppointmentItemDetailClick(position);
                }
            }
        });
        itemViewHolder.cl_invite_conference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAppointmentItemShareClick(position);
                }
            }
        });
        itemViewHolder.cl_cancel_conference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAppointmentItemCancelClick(position);
                }
            }
        });

        // An ended meeting shows only the detail action, whoever the user is.
        if (Calendar.getInstance().getTimeInMillis() >= getItem(position).getEndTime() * 1000L) {
            // 当前会议已经结束
            itemViewHolder.cl_cancel_conference.setVisibility(View.GONE);
            itemViewHolder.cl_invite_conference.setVisibility(View.GONE);
            itemViewHolder.tv_conference_detail.setVisibility(View.VISIBLE);
        } else {
            // Needs the stored user info JSON. When it is empty, no branch runs and the three
            // action views keep the visibility this holder last had.
            String userInfoStr = SharedData.readString(mContext, "userInfo");
            if (!TextUtils.isEmpty(userInfoStr)) {
                Gson gson = new Gson();
                UserInfoBean userInfo = gson.fromJson(userInfoStr, UserInfoBean.class);
                // Ownership requires both ids to be non-empty and equal.
                if (!TextUtils.isEmpty(userInfo.getId()) && !TextUtils.isEmpty(getItem(position).getUsrId())
                        && getItem(position).getUsrId().equals(userInfo.getId())) {
                    // 当前只有预约人可以取消和分享会议
                    if (Calendar.getInstance().getTimeInMillis() >= getItem(position).getStartTime() * 1000L) {
                        // 当前时间在开始时间之后
                        itemViewHolder.cl_cancel_conference.setVisibility(View.GONE);
                        // For the owner after the start time, cancel is hidden while invite and
                        // detail stay.
                        itemViewHolder.cl_invite_conference.setVisibility(View.VISIBLE);
                        itemViewHolder.tv_conference_detail.setVisibility(View.VISIBLE);
                    } else {
                        // For the owner before the start time, all three actions are offered.
                        itemViewHolder.cl_cancel_conference.setVisibility(View.VISIBLE);
                        itemViewHolder.cl_invite_conference.setVisibility(View.VISIBLE);
                        itemViewHolder.tv_conference_detail.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Anyone other than the booking user sees only the detail action.
                    itemViewHolder.cl_cancel_conference.setVisibility(View.GONE);
                    itemViewHolder.cl_invite_conference.setVisibility(View.GONE);
                    itemViewHolder.tv_conference_detail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the footer, so an empty list still has a count of 1.
        return mList.size() + 1;
    }

    /**
     * With 10 appointments the count is 11, and position 10 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public LoadStatus getLoadStatus() {
        return mLoadStatus;
    }

    /**
     * Only stores the status. The footer shows it after the caller notifies the adapter and the
     * footer is rebound.
     */
    public void setLoadStatus(LoadStatus mLoadStatus) {
        this.mLoadStatus = mLoadStatus;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_date;
        TextView tv_time;
        ImageView iv_end;
        View cl_cancel_conference;
        View cl_invite_conference;
        View tv_conference_detail;

        ItemViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            tv_time = view.findViewById(R.id.tv_time);
            iv_end = view.findViewById(R.id.iv_end);
            cl_cancel_conference = view.findViewById(R.id.cl_cancel_conference);
            cl_invite_conference = view.findViewById(R.id.cl_invite_conference);
            tv_conference_detail = view.findViewById(R.id.tv_conference_detail);
        }
    }

    /**
     * Replaces the contents without notifying. The view changes once the caller notifies.
     */
    public void refreshData(List<ConferenceApointmentBean> list) {
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Appends a page after the current rows without notifying.
     */
    public void addAll(List<ConferenceApointmentBean> list) {
        mList.addAll(list);
    }

    /**
     * Positions outside the list, including the footer's, throw IndexOutOfBoundsException.
     */
    public ConferenceApointmentBean getItem(int position) {
        return mList.get(position);
    }

    // 尾部footerview
    class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLoadingLayout;
        TextView mClickLoad;
        TextView mNomore;

        FooterViewHolder(View convertView) {
            super(convertView);
            mLoadingLayout = convertView.findViewById(R.id.layout_loading);
            mClickLoad = convertView.findViewById(R.id.tv_click_load);
            mNomore = convertView.findViewById(R.id.tv_nomore);

        }
    }
}
