/*
 * Keeps the attendee rows for a conference screen and tells a binding adapter which layout and
 * listeners each row gets. Rows come from a given list or from the contacts selection in
 * ContactSelectedUtils. Removing rows also clears them from that selection. The click and delete
 * listeners are stored here and handed to each row when it is bound.
 */
package com.norveto.cloudp.ui.conference.create.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.manager.ContactSelectedUtils;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class ConferenceAttendeeViewModel extends AndroidViewModel {

    public final ObservableList<ConferenceAttendeeItemViewModel> items = new ObservableArrayList<>();

    /**
     * Merges items into one list that the adapter observes, so adding to or removing from items
     * also updates this list.
     */
    public MergeObservableList<Object> headFooterItems = new MergeObservableList<>()
            .insertList(items);

    public final OnItemBind<Object> itemBinding = new OnItemBind<Object>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, Object item) {
            // Uses an exact class check, so subclasses of ConferenceAttendeeItemViewModel get no
            // layout here.
            if (ConferenceAttendeeItemViewModel.class.equals(item.getClass())) {
                // data binding variable ids: item view model, click listener, delete listener
                itemBinding.set(23, R.layout.conference_attendee_item)
                        .bindExtra(35,
                                onItemClickListener)
                        .bindExtra(7,
                                onItemDeleteClickListener);
            }
        }
    };

    /**
     * Read each time a row is bound, so rows bound before the setter is called keep the old value,
     * possibly null.
     */
    private OnItemClickListener onItemClickListener;

    private OnItemDeleteListener onItemDeleteClickListener;

    public ConferenceAttendeeViewModel(@NonNull Application application) {
        super(application);
        items.clear();
    }


    public void addDetailAttendeeViewModels(List<ConferenceAttendeeItemViewModel>
                                                    attendeeModelList) {
        // A null list is ignored, and rows already present are not filtered out, so the same row
        // can appear twice.
        if (attendeeModelList != null) {
            items.addAll(attendeeModelList);
        }
    }

    public void addContactAttendeeViewModels() {
        // Each call appends the current selection again, so calling twice without removing creates
        // duplicate rows.
        items.addAll(ContactSelectedUtils.convertSelectedItemsToAttendeeAddViewModelList());
    }

    public void removeContactAttendeeViewModels(List<ConferenceAttendeeItemViewModel>
                                                        attendeeModelList) {
        // Clears the contacts selection first, then removes the rows here; the loop needs a
        // non-null list, and each remove drops only the first matching row.
        ContactSelectedUtils.removeSelectedContacts(attendeeModelList);
        for (ConferenceAttendeeItemViewModel model : attendeeModelList) {
            items.remove(model);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public interface OnItemDeleteListener {

        void onItemDeleteClick(ConferenceAttendeeItemViewModel itemViewModel);

    }

    public interface OnItemClickListener {

        void onItemClick(ConferenceAttendeeItemViewModel itemViewModel);
    }

}
