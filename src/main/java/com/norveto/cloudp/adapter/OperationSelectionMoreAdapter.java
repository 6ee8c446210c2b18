/*
 * Lists OperationSelectionBean entries by orgName in a "more" popup and hands the tapped bean to
 * the listener. It keeps no selection state; each bind just fills the row text and attaches a
 * click handler that reports the bean bound to that row.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.Bean.OperationSelectionBean;
import com.norveto.cloudp.R;

import java.util.List;

/**
 * 运营商选择更多弹窗adapter
 */
public class OperationSelectionMoreAdapter extends RecyclerView.Adapter<OperationSelectionMoreAdapter.OperationSelectionMoreViewHolder> {
    private Context mContext;
    private List<OperationSelectionBean> operationSelectionBeanList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(OperationSelectionBean operationSelectionBean);
    }

    public OperationSelectionMoreAdapter(Context mContext, List<OperationSelectionBean> operationSelectionBeanList, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.mContext = mContext;
        this.operationSelectionBeanList = operationSelectionBeanList;
    }

    @NonNull
    @Override
    public OperationSelectionMoreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.operation_selection_more_item, viewGroup, false);
        OperationSelectionMoreViewHolder operationSelectionMoreViewHolder = new OperationSelectionMoreViewHolder(view);
        return operationSelectionMoreViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OperationSelectionMoreViewHolder operationSelectionMoreViewHolder, int pos) {
        // Captured as final so the click reports the bean seen at bind time rather than looking it
        // up again; a null from getItem would fail on the next line.
        final OperationSelectionBean operationSelectionBean = getItem(pos);
        operationSelectionMoreViewHolder.selectionText.setText(operationSelectionBean.orgName);
        // The handler sits on the text view, not on itemView, so taps on the row outside the text
        // are not reported.
        operationSelectionMoreViewHolder.selectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(operationSelectionBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike getItem, this does not check for null, so the list passed to the constructor must
        // not be null.
        return operationSelectionBeanList.size();
    }
    /**
     * Returns null for a null list or a position outside 0..size-1 rather than throwing.
     */
    private OperationSelectionBean getItem(int position) {
        if (operationSelectionBeanList != null && position >= 0 && position < operationSelectionBeanList.size()) {
            return operationSelectionBeanList.get(position);
        }
        return null;
    }

    static class OperationSelectionMoreViewHolder extends RecyclerView.ViewHolder {
        TextView selectionText;

        OperationSelectionMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            selectionText = itemView.findViewById(R.id.tv_operation_selection_title);
        }
    }
}
