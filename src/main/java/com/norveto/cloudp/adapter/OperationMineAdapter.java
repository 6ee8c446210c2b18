/*
 * Shows a list of OperationMineBean entries by org name and marks the entry whose selected flag is
 * 1 with an icon. Binding records the position of that marked entry in currentSelected. A tap on
 * any other row is passed to the listener with its bean and position. updateItemUI moves the
 * selected flag from the recorded position to a new one and redraws the list, so binding, click
 * handling and updateItemUI all rely on currentSelected.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveto.cloudp.Bean.OperationMineBean;
import com.norveto.cloudp.R;

import java.util.List;

/**
 * 私有云【我的】页面运营商列表适配器
 */
public class OperationMineAdapter extends RecyclerView.Adapter<OperationMineAdapter.OperationMineViewHolder> {
    private Context mContext;
    private List<OperationMineBean> operationMineBeanList;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no marked row has been bound yet; getItem(-1) returns null, so the first
     * updateItemUI call has no previous bean to clear.
     */
    private int currentSelected = -1;

    public interface OnItemClickListener {
        void onItemClick(OperationMineBean operationMineBean, int index);
    }

    public OperationMineAdapter(Context mContext, List<OperationMineBean> operationMineBeanList, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.operationMineBeanList = operationMineBeanList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OperationMineViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.operation_mine_item, viewGroup, false);
        OperationMineViewHolder operationMineViewHolder = new OperationMineViewHolder(view);
        return operationMineViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OperationMineViewHolder operationMineViewHolder, final int pos) {
        // getItem returns null for an out-of-range position and the next line dereferences it, so
        // the list must not shrink without a notify.
        OperationMineBean operationMineBean = getItem(pos);
        operationMineViewHolder.operation.setText(operationMineBean.getOrgName());
        if (operationMineBean.getSelected() == 1) {
            // Set during binding, so it holds the last bound row whose flag is 1; if several beans
            // carry 1, whichever was bound last wins.
            currentSelected = pos;
            operationMineViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            operationMineViewHolder.selectedIcon.setVisibility(View.GONE);
        }
        operationMineViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is the position captured at bind time; tapping the row already marked does
                // nothing.
                if (pos != currentSelected) {
                    if (onItemClickListener != null) {
                        OperationMineBean operationMineBean = getItem(pos);
                        onItemClickListener.onItemClick(operationMineBean, pos);
                    }
                }
            }
        });
    }

    /**
     * Returns null instead of throwing when the list is null or the index is outside 0..size-1.
     */
    private OperationMineBean getItem(int position) {
        if (operationMineBeanList != null && position >= 0 && position < operationMineBeanList.size()) {
            return operationMineBeanList.get(position);
        }
        return null;
    }

    /**
     * 更新指定item的UI【选中或者取消】
     *
     * @param index
     */
    public void updateItemUI(int index) {
        // Example: currentSelected 2 and index 5 clears bean 2, sets bean 5, stores 5 and redraws.
        // Passing the current index does nothing.
        if (index != currentSelected) {
            OperationMineBean preOperationMineBean = getItem(currentSelected);
            OperationMineBean currentOperationMineBean = getItem(index);
            if (preOperationMineBean != null) {
                preOperationMineBean.setSelected(0);
            }
            if (currentOperationMineBean != null) {
                currentOperationMineBean.setSelected(1);
            }
            currentSelected = index;
            // Two rows change at once (old and new mark), so the whole list is rebound.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if (operationMineBeanList != null) {
            return operationMineBeanList.size();
        } else {
            return 0;
        }
    }

    static class OperationMineViewHolder extends RecyclerView.ViewHolder {
        private TextView operation;
        private ImageView selectedIcon;

        private OperationMineViewHolder(@NonNull View itemView) {
            super(itemView);
            operation = itemView.findViewById(R.id.tv_operation_mine_item_title);
            selectedIcon = itemView.findViewById(R.id.tv_operation_mine_item_selected);
        }
    }
}
