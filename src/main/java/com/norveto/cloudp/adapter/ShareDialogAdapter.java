/*
 * Shows the share options of a share dialog as a list of icon-and-label items. Each
 * ShareDialogEntity's itemType picks the label string and a top icon for its row. A tap or long
 * press on the label is reported to the optional OnItemClickListener together with the row
 * position captured at bind time. The entity list is held as given, and the adapter reads it
 * directly on each bind and count.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.view.ShareDialog;

import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ShareDialog.ShareDialogEntity> entityList;
    /**
     * Optional; while it is null, taps and long presses are ignored.
     */
    private ShareDialogAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ShareDialogAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        /**
         * position is the row position captured when the row was bound.
         */
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    public ShareDialogAdapter(Context context, List<ShareDialog.ShareDialogEntity> strings) {
        this.mContext = context;
        this.entityList = strings;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so layout attributes on the item's root view are not applied
        // and RecyclerView supplies default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_dialog_item, null);
        RecyclerView.ViewHolder viewHolder = new ShareItemHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ShareItemHolder shareItemHolder = (ShareItemHolder) viewHolder;
        TextView textView = shareItemHolder.textView;
        // Captured for the click handlers; it stays correct only if rows are rebound after the
        // list changes.
        final int finalPosition = position;
        ShareDialog.ShareDialogEntity shareDialogEntity = entityList.get(position);
        // There is no default branch: an itemType not listed leaves whatever text and icon a
        // reused holder showed before.
        switch (shareDialogEntity.itemType) {
            case SHARE_TYPE_CLIPBOARD:
                textView.setText(R.string.share_type_clipboard);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.share_type_copy);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The icon goes above the label, in the top slot.
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case SHARE_TYPE_SMS:
                textView.setText(R.string.share_type_sms);
                drawable = mContext.getResources().getDrawable(R.mipmap.share_type_sms);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case SHARE_TYPE_PERSON_WEIXIN:
                textView.setText(R.string.share_type_wechat);
                drawable = mContext.getResources().getDrawable(R.mipmap.share_type_wechat);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case SHARE_TYPE_COMPANY_WEIXIN:
                textView.setText(R.string.share_type_wxwork);
                drawable = mContext.getResources().getDrawable(R.mipmap.share_type_wxwork);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case SHARE_TYPE_DINGDING:
                textView.setText(R.string.share_type_dingtalk);
                drawable = mContext.getResources().getDrawable(R.mipmap.share_type_dingtalk);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case SHARE_TYPE_EMAIL:
                textView.setText(R.string.share_type_email);
                drawable = mContext.getResources().getDrawable(R.mipmap.share_type_email);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(v, finalPosition);
                }
            }
        });
        // Returning true consumes the long press, so a normal click is not also fired when the
        // finger lifts.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemLongClick(v, finalPosition);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked here, so the constructor must be given a non-null list.
        return entityList.size();
    }

    /**
     * Holds the single label view that carries the text, the icon and both click handlers.
     */
    private static class ShareItemHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ShareItemHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_share_item_txt);
        }
    }
}
