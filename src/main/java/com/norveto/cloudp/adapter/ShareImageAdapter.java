/*
 * Shows picked images as thumbnails loaded from each ImageItem path, with one selected row drawn
 * fully opaque and the rest dimmed. The selected index lives in selectedPos, which setSelectedPos,
 * a tap on a row and notifyData all change; the first two refresh only the old and new rows. A tap
 * also reports the row's path, read back from the view tag that binding stores, and its position
 * to the listener. setOnItemClickListener must be called before the first tap, because the click
 * handler calls the listener directly.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.norveto.cloudp.R;

import java.util.ArrayList;
import java.util.List;

public class ShareImageAdapter extends RecyclerView.Adapter<ShareImageAdapter.ViewHolder>  {

    private RequestOptions options;
    private Context context;
    private int selectedPos = 0;
    private List<ImageItem> imgList = new ArrayList<>();

    public ShareImageAdapter(List<ImageItem> imgList, Context context) {
        options = new RequestOptions()
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not shown until notifyData is called.
        this.imgList.addAll(imgList);
        this.context = context;
    }

    /**
     * Rebinding both rows dims the old one and brightens the new one; for example, moving from 2
     * to 5 rebinds only rows 2 and 5.
     */
    public void setSelectedPos(int pos) {
        int oldPos = selectedPos;
        selectedPos = pos;
        notifyItemChanged(oldPos);
        notifyItemChanged(selectedPos);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_shareimage, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return  viewHolder;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, int pos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Setting the selected state lets state-dependent drawables on the row follow the
        // selection, in addition to the alpha change below.
        viewHolder.itemView.setSelected(selectedPos == position);
        ImageView iv_thumb = viewHolder.itemView.findViewById(R.id.iv_thumb);
        // Alpha runs from 0 to 255, so the selected thumbnail is opaque and the others are drawn
        // at 100/255, about 39 percent.
        if (selectedPos == position) {
            iv_thumb.setImageAlpha(255);
        } else {
            iv_thumb.setImageAlpha(100);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int oldPos = selectedPos;
                // getAdapterPosition is read at tap time instead of the captured position, which
                // may be stale after the list has changed.
                selectedPos = viewHolder.getAdapterPosition();
                notifyItemChanged(oldPos);
                notifyItemChanged(selectedPos);

                // The tag holds the image path set during binding, so the listener gets the path
                // as its String.
                mOnItemClickListener.onItemClick(v, (String)v.getTag(), selectedPos);
            }
        });

        Glide.with(context).load(imgList.get(position).path)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(1000))
                .into(viewHolder.mImageView);
        // The path is stored as the tag so that the click handler can read it back from the
        // clicked view.
        viewHolder.itemView.setTag(imgList.get(position).path);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    /**
     * Replaces every item and moves the selection back to the first row; with an empty list, index
     * 0 matches no row until items arrive.
     */
    public void notifyData(List<ImageItem> newList) {
        imgList.clear();
        imgList.addAll(newList);
        selectedPos = 0;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(View view){
            super(view);
            mImageView = view.findViewById(R.id.iv_thumb);
        }
    }
}
