/*
 * Backs a pinned-header list of country names and dialling codes grouped by sort key. Rows come
 * from a PengSectionIndexer-ordered list. A group title is shown only on the first row of each
 * section, and sort keys containing "{" are labelled as the frequently used group. As the list
 * scrolls, the adapter asks PinnedHeaderListView to reconfigure its floating header. It then
 * answers the view's queries about that header's state and title.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norveto.cloudp.Bean.ContryCodeData;
import com.norveto.cloudp.R;
import com.norveto.cloudp.view.PengSectionIndexer;
import com.norveto.cloudp.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class ContryCodeSelListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
        AbsListView.OnScrollListener {
    private final String TAG = ContryCodeSelListAdapter.class.getSimpleName();
    public static class ViewHolder {

        public TextView group_title;
        public TextView contry_name;
        public TextView contry_number;
    }

    private List<ContryCodeData> mList = new ArrayList<ContryCodeData>();
    /**
     * Maps rows to sections and back. It must match the order of mList for the group titles to
     * land correctly.
     */
    private PengSectionIndexer mIndexer;
    private LayoutInflater mInflater;
    private Context mContext;

    public ContryCodeSelListAdapter(PengSectionIndexer indexer,Context context) {
        this.mIndexer = indexer;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<ContryCodeData> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to it appear on the
        // next redraw.
        this.mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Runs only if this adapter is registered as the list's scroll listener. It updates the
     * floating header for the first visible row.
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    private int mLocationPosition = -1;

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null) {
            // Holders are cached in the view's tag, so each inflated row runs findViewById only
            // once.
            convertView = mInflater.inflate(R.layout.contry_code_sel_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.group_title = convertView.findViewById(R.id.group_title);
            viewHolder.contry_name = convertView.findViewById(R.id.contry_name_tv);
            viewHolder.contry_number = convertView.findViewById(R.id.contry_no_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.contry_name.setText(mList.get(position).getName());
        viewHolder.contry_number.setText(mList.get(position).getCode());
        
        
        int section = mIndexer.getSectionForPosition(position);
        // The title appears only when this row is where its section starts. For example, if
        // section 1 starts at row 5, row 5 shows the title and rows 6 onward hide it.
        if (mIndexer.getPositionForSection(section) == position) {
            // Sort keys containing "{" belong to the frequently used group
            viewHolder.group_title.setVisibility(View.VISIBLE);
            Log.d(TAG, "group_title"+mList.get(position).getSortKey().toUpperCase()+" pinyin:"+mList.get(position).getPinyin());
            if(mList.get(position).getSortKey() != null &&mList.get(position).getSortKey().contains("{")){
              viewHolder.group_title.setText(mContext.getString(R.string.often_uses ));
            }else{
                viewHolder.group_title.setText(mList.get(position).getSortKey().toUpperCase());
            }
          
        } else {
            viewHolder.group_title.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns 2 for the last row of a section when another section follows, and 0 otherwise, for
     * PinnedHeaderListView to interpret. For example, with sections starting at rows 0 and 5, row
     * 4 yields 2.
     */
    public int getPinnedHeaderState(int position) {

        if (position >= 0) {
            if (mLocationPosition == -1 || mLocationPosition != position) {
                this.mLocationPosition = -1;
                int section = mIndexer.getSectionForPosition(position);
                int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
                if (nextSectionPosition != -1
                        && position == (nextSectionPosition - 1)) {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Labels the floating header with the section title of the given row, using the frequently
     * used label for "{" keys. Alpha is not used.
     */
    public void configurePinnedHeader(View header, int position, int alpha) {
        int realPosition = position;
        int section = mIndexer.getSectionForPosition(realPosition);

        String title = (String) mIndexer.getSections()[section];
      
        if(title != null && title.contains("{")){
            ((TextView) header.findViewById(R.id.group_title)).setText(mContext.getString(R.string.often_uses ));
        }else{
            ((TextView) header.findViewById(R.id.group_title)).setText(title);
        }
     
    }

}
