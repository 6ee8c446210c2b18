/*
 * Lists the contacts chosen as meeting attendees in a RecyclerView, with each row rendered through
 * data binding. The rows are rebuilt from ContactSelectedUtils when the adapter is created and
 * whenever updateWhenContactsSelected is called.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norveto.cloudp.R;
import com.norveto.cloudp.common.data.ConferenceAttendeeAddItemModel;
import com.norveto.cloudp.contacts.manager.ContactSelectedUtils;
import com.norveto.cloudp.databinding.ConferenceAttendeeAddItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ConferenceAttendeeAddAdapter extends RecyclerView.Adapter<ConferenceAttendeeAddAdapter.ConferenceAttendeeAddHolder> {

    private Context mContext;
    private List<ConferenceAttendeeAddItemModel> itemModels;

    /**
     * Fills the rows from the current contact selection straight away, so the list is populated
     * before any update call.
     */
    public ConferenceAttendeeAddAdapter(Context context) {
        mContext = context;
        itemModels = new ArrayList<>();
        itemModels.addAll(ContactSelectedUtils.convertSelectedItemsToAttendeeAddList());
    }

    @NonNull
    @Override
    public ConferenceAttendeeAddHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through DataBindingUtil and stores the binding on the holder. Binding happens
        // only here, so getBinding is non-null whenever onBindViewHolder uses it.
        ConferenceAttendeeAddItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.conference_attendee_add_item, parent, false);
        ConferenceAttendeeAddHolder holder = new ConferenceAttendeeAddHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ConferenceAttendeeAddHolder holder, int position) {
        ConferenceAttendeeAddItemModel itemModel = getItem(position);
        holder.getBinding().setAttendeeAddItemModel(itemModel);
        // Applies the new model at once, so a recycled row does not briefly show the previous
        // attendee.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return itemModels != null ? itemModels.size() : 0;
    }

    /**
     * Rebuilds the rows from the latest selection, redraws everything and returns the new row
     * count, which can be zero.
     */
    public int updateWhenContactsSelected() {
        itemModels.clear();
        itemModels.addAll(ContactSelectedUtils.convertSelectedItemsToAttendeeAddList());
        notifyDataSetChanged();
        return itemModels.size();
    }

    private ConferenceAttendeeAddItemModel getItem(int position) {
        return itemModels != null ? itemModels.get(position) : null;
    }

    /**
     * Holds the generated binding for its row, and setBinding must be called before getBinding is
     * used.
     */
    static class ConferenceAttendeeAddHolder extends RecyclerView.ViewHolder {

        private ConferenceAttendeeAddItemBinding binding;

        private ConferenceAttendeeAddHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ConferenceAttendeeAddItemBinding binding) {
            this.binding = binding;
        }

        public ConferenceAttendeeAddItemBinding getBinding() {
            return binding;
        }
    }
}
