package com.norveto.cloudp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down of the meeting numbers typed before. It shows the given list itself: the caller
 * filters that list as the text changes and notifies, so this adapter's filter keeps it as is.
 * The item layout is a TextView; on a pad the text is larger.
 */
public class InputHistoryAdapter extends ArrayAdapter<String> {
    private final List<String> list;
    private final boolean isPad;

    /**
     * The default ArrayAdapter filter would narrow the items to the typed prefix. This one hands
     * back the same list, already filtered by the caller, so the drop-down shows exactly what the
     * caller put in it.
     */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only refreshes the rows; results.values is not copied anywhere because it is the
            // list the adapter already holds.
            notifyDataSetChanged();
        }
    };

    public InputHistoryAdapter(Context context, List<String> list, int resource, boolean isPad) {
        super(context, resource, list);
        this.list = list;
        this.isPad = isPad;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Set on every bind, recycled rows included: 20 sp on a pad, 16 sp on a phone.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, isPad ? 20 : 16);
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }
}
