/*
 * Shows a vertical timeline of appointment time slots and lets the user pick a run of adjacent
 * slots that share at least one VMR. Each row draws a dot with an upper and lower connector, and
 * the final row is only an end point. Clicks update the check status on the shared beans, the list
 * of selected positions, the VMRs common to all of them and the earliest start time. The adapter
 * then re-renders the affected rows and passes the result to OnTimesSelecteListener. Call
 * refreshData first, because it sets the time zone used for the labels and resets the selection.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.norveto.cloudp.Bean.ConferenceAppointmentTimeBean;
import com.norveto.cloudp.Bean.ConferenceAppointmentTimeBean.CheckStatus;
import com.norveto.cloudp.Bean.MyConferenceBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.view.ToastShowCentel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AppointmentTimeRecyclerAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<ConferenceAppointmentTimeBean> mList;
    /**
     * Positions of the checked slots. The list is not kept sorted and is only sorted when a slot
     * is deselected.
     */
    private List<Integer> selectIndexs;
    /**
     * Intersection of the VMR lists of every selected slot. It is empty while nothing is selected.
     */
    private List<MyConferenceBean> vmrList;

    private OnTimesSelecteListener mListener;
    /**
     * Earliest start time, in seconds, among the selected slots. It keeps its last value when the
     * selection becomes empty.
     */
    private long startTime;
    /**
     * Time zone id for the HH:mm labels. Only refreshData sets it.
     */
    private String mGmt;

    public AppointmentTimeRecyclerAdapter(Context context, List<ConferenceAppointmentTimeBean> data,OnTimesSelecteListener listener) {
        mContext = context;
        // Copies the caller's data, so clearing in refreshData never touches the caller's list.
        mList = new ArrayList<>();
        mList.addAll(data);
        selectIndexs = new ArrayList<>();
        vmrList = new ArrayList<>();
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_appointment_timeline,parent,false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final ConferenceAppointmentTimeBean bean = mList.get(position);
        // Resets the text colour because a recycled holder may still carry the secondary colour
        // from a DISABLE row.
        itemViewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_text_main));
        //处理view_up
        if(position > 0 && mList.get(position - 1).getCheck().equals(CheckStatus.CHECKED)){
            itemViewHolder.view_up.setBackgroundResource(R.color.color_primary_blue);
        }else{
            itemViewHolder.view_up.setBackgroundResource(R.color.color_white);
        }

        //过滤最后一个点
        if(position == mList.size() - 1){
            itemViewHolder.tv_select.setVisibility(View.GONE);
            itemViewHolder.view_down.setVisibility(View.GONE);
            itemViewHolder.tv_time.setVisibility(View.GONE);
            return;
        }else{
            itemViewHolder.tv_select.setVisibility(View.VISIBLE);
            itemViewHolder.view_down.setVisibility(View.VISIBLE);
            itemViewHolder.tv_time.setVisibility(View.VISIBLE);

            //设置view_down
            switch (bean.getCheck()){
                case CHECKED:
                    itemViewHolder.tv_select.setEnabled(true);
                    itemViewHolder.tv_select.setChecked(true);
                    itemViewHolder.tv_select.setText(R.string.appointment_checked);
                    itemViewHolder.view_down.setBackgroundResource(R.color.color_primary_blue);
                    break;
                case UNCHEKCED:
                    itemViewHolder.tv_select.setEnabled(true);
                    itemViewHolder.tv_select.setChecked(false);
                    itemViewHolder.tv_select.setText(R.string.appointment_can_check);
                    itemViewHolder.view_down.setBackgroundResource(R.color.color_white);
                    break;
                case DISABLE:
                    itemViewHolder.tv_select.setEnabled(false);
                    itemViewHolder.tv_select.setChecked(false);
                    itemViewHolder.tv_select.setText(R.string.appointment_cant_check);
                    itemViewHolder.view_down.setBackgroundResource(R.color.color_white);
                    itemViewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_text_second));
                    break;
                default:
                    itemViewHolder.view_down.setBackgroundResource(R.color.color_white);
                    break;
            }

        }

        // Start times are in seconds, hence the multiplication by 1000L. For example, 1800
        // formatted in the "GMT" zone shows 00:30.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone(mGmt));
        itemViewHolder.tv_time.setText(sdf.format(new Date(bean.getStartTime() * 1000L)));
        // The handler keeps the position and bean from this bind, so it acts on the row as it was
        // when bound.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //过滤最后一个点和禁用点
                if(position == mList.size() - 1 || bean.getCheck().equals(CheckStatus.DISABLE)){
                    return;
                }

                // The first pick needs no adjacency check. It also seeds vmrList and startTime
                // from this slot alone.
                if(selectIndexs.size() == 0){//第一次选择
                    //第一次选择不需要控制连选，直接选择

                    //更新数据集合
                    selectIndexs.add(position);
                    mList.get(position).setCheck(CheckStatus.CHECKED);
                    notifyItemChanged(position);
                    // Also refreshes the next row, whose view_up colour depends on this slot's
                    // state.
                    notifyItemChanged(position + 1);
                    //更新选择的vmr集合
                    vmrList.addAll(bean.getVmr());
                    startTime = bean.getStartTime();

                    // The listener receives the adapter's own selectIndexs and vmrList objects,
                    // which later clicks keep modifying.
                    mListener.onTimesSelected(bean.getStartTime(),selectIndexs,vmrList);
                }else {//选择过
                    if (selectIndexs.contains(position)) {//取消选择
                        //更新数据集合
                        List<Integer> needChange = new ArrayList<>();
                        needChange.add(position);
                        // Sorting makes get(0) the lowest selected position, which the checks
                        // below rely on.
                        Collections.sort(selectIndexs);
                        int lastIndex = position;

                        // Deselecting a middle slot also drops every later selected slot, keeping
                        // the selection contiguous. For example, with 3,4,5,6 selected,
                        // deselecting 4 unchecks 5 and 6, leaves only 3, and records lastIndex 6.
                        if(position != selectIndexs.get(0)){//不是取消第一个选择
                            for(Integer index : selectIndexs){
                                if(lastIndex < index){
                                    lastIndex = index;
                                }


                                if(index > position){//后面的全部去除选中
                                    needChange.add(index);
                                    if(mList.size() > index){
                                        mList.get(index).setCheck(CheckStatus.UNCHEKCED);
                                    }
                                    notifyItemChanged(index);
                                }
                            }
                        }
                        selectIndexs.removeAll(needChange);

                        //更新选择的vmr集合
                        vmrList.clear();

                        // Rebuilds vmrList as the intersection over the remaining slots and
                        // startTime as their minimum. For example, slots with VMRs {A,B} and {B,C}
                        // leave {B}.
                        if(mList.size() > 0 && selectIndexs.size() > 0){
                            vmrList.addAll(mList.get(selectIndexs.get(0)).getVmr());
                            startTime = mList.get(selectIndexs.get(0)).getStartTime();
                        }


                        for(Integer i : selectIndexs){
                            if(startTime > mList.get(i).getStartTime()){
                                startTime = mList.get(i).getStartTime();
                            }
                            List<MyConferenceBean> needRemove = new ArrayList<>();

                            for(MyConferenceBean myBean : vmrList){
                                if(!mList.get(i).getVmr().contains(myBean)){
                                    needRemove.add(myBean);
                                }
                            }
                            vmrList.removeAll(needRemove);
                        }

                        mList.get(position).setCheck(CheckStatus.UNCHEKCED);
                        notifyItemChanged(position);
                        // Refreshes the row after the old end of the bar so its view_up turns
                        // white again.
                        if(lastIndex+1 < mList.size()){
                            notifyItemChanged(lastIndex+1);
                        }


                        //最后检查禁用的选项是否变为可选
                        for(ConferenceAppointmentTimeBean timeBean : mList){
                            if(timeBean.getVmr() == null){
                                continue;
                            }
                            for(MyConferenceBean myBean : timeBean.getVmr()){
                                if(timeBean.getCheck().equals(CheckStatus.DISABLE) && (selectIndexs.isEmpty() || vmrList.contains(myBean))){
                                    timeBean.setCheck(CheckStatus.UNCHEKCED);
                                    notifyItemChanged(mList.indexOf(timeBean));
                                }
                            }
                        }

                        mListener.onTimesSelected(startTime,selectIndexs,vmrList);
                    } else {//选择
                        //判断连选规则
                        if(selectIndexs.contains(position - 1) || selectIndexs.contains(position + 1)) {
                            //更新数据集合
                            selectIndexs.add(position);
                            mList.get(position).setCheck(CheckStatus.CHECKED);

                            if(startTime > bean.getStartTime()){
                                startTime = bean.getStartTime();
                            }

                            notifyItemChanged(position);
                            notifyItemChanged(position+1);

                            //更新选择的vmr集合
                            List<MyConferenceBean> needRemove = new ArrayList<>();

                            // Narrows the common VMRs to those the new slot also offers.
                            for(MyConferenceBean myBean : vmrList){
                                if(!bean.getVmr().contains(myBean)){
                                    needRemove.add(myBean);
                                }
                            }
                            vmrList.removeAll(needRemove);

                            //最后判断会议的VMR够不够
                            for(ConferenceAppointmentTimeBean timeBean : mList){
                                for(MyConferenceBean myBean : vmrList){
                                    if(!timeBean.getCheck().equals(CheckStatus.DISABLE) && !timeBean.getVmr().contains(myBean)){
                                        timeBean.setCheck(CheckStatus.DISABLE);
                                        notifyItemChanged(mList.indexOf(timeBean));
                                    }
                                }
                            }

                            mListener.onTimesSelected(startTime,selectIndexs,vmrList);
                        }else{
                            ToastShowCentel.show(mContext,mContext.getString(R.string.appointment_time_select_tip));
                        }
                    }
                }
            }
        });

        // Registering a listener makes the upper connector clickable, so taps on it are consumed
        // here and do not reach the row's selection handler.
        itemViewHolder.view_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives the earliest start time, the selected positions and the VMRs common to them after
     * every change.
     */
    public interface OnTimesSelecteListener{
        public void onTimesSelected(long startTime,List<Integer> selectIndexs,List<MyConferenceBean> vmrs);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView tv_select;
        View view_up;
        View view_down;
        TextView tv_time;

        ItemViewHolder(View itemView) {
            super(itemView);

            tv_select = itemView.findViewById(R.id.tv_select);
            view_up = itemView.findViewById(R.id.view_up);
            view_down = itemView.findViewById(R.id.view_down);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }



    private ConferenceAppointmentTimeBean getItem(int position){
        return mList.get(position);
    }

    /**
     * Replaces all slots, sets the label time zone and clears the selected positions and VMRs. The
     * beans keep whatever check status they carry.
     */
    public void refreshData(List<ConferenceAppointmentTimeBean> dataList,String gmt){
        mGmt = gmt;
        mList.clear();
        mList.addAll(dataList);
        selectIndexs.clear();
        vmrList.clear();
        notifyDataSetChanged();
    }

    /**
     * Forces the right-hand compound drawable (index 2 in left, top, right, bottom order) to a
     * 30x30 pixel square. Bounds must be set before setCompoundDrawables, which uses a drawable's
     * existing bounds.
     */
    private void setCheckCompoundDrawable(CheckedTextView tv){
        final int MAX_SIZE = 30;
        Rect rect = new Rect();
        rect.set(0,0,MAX_SIZE,MAX_SIZE);

        Drawable drawable = tv.getCompoundDrawables()[2];
        if(drawable == null){
            return;
        }
        drawable.setBounds(rect);
        tv.setCompoundDrawables(null,null,drawable,null);
    }

}
