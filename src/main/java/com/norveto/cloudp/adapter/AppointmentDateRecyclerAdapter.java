/*
 * Shows a row of selectable appointment dates, seven cells per screen width, with position 0
 * treated as today. Each cell shows its day of month, weekday name and an unavailable marker. The
 * selection is kept in two places, each bean's check flag and preCheckIndex, and a tap moves both
 * and reports the tapped day in milliseconds to the listener. refreshData swaps in a new list and
 * resets the selection to the first entry.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.norveto.cloudp.Bean.ConferenceApointmentDateBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.util.MyUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppointmentDateRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ConferenceApointmentDateBean> mList;
    private OnItemClickListener mListener;
    /**
     * Index of the checked date. Taps use it to uncheck the old bean and to ignore the cell that
     * is already checked. It starts at 0 to match refreshData, which checks entry 0.
     */
    private int preCheckIndex = 0; //上一个选中的index

    public int getPreCheckIndex() {
        return preCheckIndex;
    }

    /**
     * The list is held by reference, so refreshData's clear and addAll also change the caller's
     * list.
     */
    public AppointmentDateRecyclerAdapter(Context context, List<ConferenceApointmentDateBean> list,
                                          OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_appointment_date, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Fixes each cell to a seventh of the screen width using integer division; for example,
        // 1080 px gives 154 px cells.
        params.width = MyUtil.getInstance().getScreenWidth(mContext) / 7;
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        ConferenceApointmentDateBean bean = mList.get(pos);
        long time = bean.getTime();
        Calendar calendar = Calendar.getInstance();
        // Bean times are in seconds, so they are scaled to milliseconds before going into the
        // calendar.
        calendar.setTime(new Date(bean.getTime() * 1000L));
        // The first cell gets its own colour and background. In Chinese it shows the today string
        // instead of a day number.
        if (pos == 0) {
            if (MyUtil.getInstance().isChineseLanguage(mContext)) {
                viewHolder.tv_date.setText(mContext.getString(R.string.today));
            } else {
                viewHolder.tv_date.setText(calendar.get(Calendar.DAY_OF_MONTH)+"");
            }
            viewHolder.tv_date.setTextColor(Color.WHITE);
            viewHolder.tv_date.setBackgroundResource(R.drawable.appointment_date_today_bg_selector);
        } else {
            viewHolder.tv_date.setTextColor(mContext.getResources().getColorStateList(R.color.appointment_date_selector));
            viewHolder.tv_date.setText(calendar.get(Calendar.DAY_OF_MONTH)+"");
            viewHolder.tv_date.setBackgroundResource(R.drawable.appointment_date_bg_selector);
        }

        String week = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                week = mContext.getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                week = mContext.getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                week = mContext.getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                week = mContext.getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                week = mContext.getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                week = mContext.getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                week = mContext.getString(R.string.saturday);
                break;
            default:
                break;
        }
        viewHolder.tv_week.setText(week);
        // Status "0" marks the date unavailable. The cell is disabled, which also blocks the tap
        // handling below, and the description is shown. INVISIBLE keeps its space reserved.
        if (bean.getStatus().equals("0")) {
            viewHolder.tv_date.setEnabled(false);
            viewHolder.tv_desp.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_date.setEnabled(true);
            viewHolder.tv_desp.setVisibility(View.INVISIBLE);
        }
        // Checked state is taken from the bean, so a recycled holder does not keep another date's
        // selection.
        if (bean.isCheck()) {
            viewHolder.tv_date.setChecked(true);
        } else {
            viewHolder.tv_date.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a different, enabled date changes the selection. The tapped cell is checked
                // in place, while the old position is rebound through notifyItemChanged so its
                // view picks up the cleared flag. pos is the position at bind time.
                if (mListener != null && preCheckIndex != pos && viewHolder.tv_date.isEnabled()) {
                    // time is in seconds; multiplying the long by 1000 gives the listener
                    // milliseconds.
                    mListener.onItemClick(time * 1000);
                    viewHolder.tv_date.setChecked(true);
                    bean.setCheck(true);
                    mList.get(preCheckIndex).setCheck(false);
                    notifyItemChanged(preCheckIndex);
                    preCheckIndex = pos;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refreshData(List<ConferenceApointmentDateBean> list) {
        mList.clear();
        mList.addAll(list);
        // Needs a non-empty list, because get(0) throws IndexOutOfBoundsException on an empty one.
        // Entry 0 becomes the selection.
        mList.get(0).setCheck(true);
        preCheckIndex = 0;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView tv_date;
        TextView tv_week;
        TextView tv_desp;

        ItemViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_week = view.findViewById(R.id.tv_week);
            tv_desp = view.findViewById(R.id.tv_desp);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(long time);
    }
}
