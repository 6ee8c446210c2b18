/*
 * Shows the currently selected people and terminals as rows, with a count beside them. refreshData
 * rebuilds the rows from the select helper and sums the manager's two selection collections.
 * Clicking a row removes it locally and hands its model to the listener; without a listener,
 * clicks do nothing.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.data.ContactSelectModel;
import com.norveto.cloudp.contacts.manager.ContactSelectedUtils;
import com.norveto.cloudp.contacts.manager.ContactsManager;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ContactsSelectedViewModel extends AndroidViewModel {
    public ObservableList<ContactsSelectItemViewModel> itemObservableList = new ObservableArrayList<>();
    public ObservableField<Integer> selectCount = new ObservableField<>();
    /**
     * Passes this view model into each row layout as an extra variable, so a row can call
     * clickItem with itself.
     */
    public ItemBinding<ContactsSelectItemViewModel> itemBinding = ItemBinding.<ContactsSelectItemViewModel>of(32, R.layout.contact_select_img_recycler_item)
            .bindExtra(34, this);

    private static final int MAX_SELECT_SHOW_COUNT = 15;

    public ContactsSelectedViewModel(@NonNull Application application) {
        super(application);


    }

    public void refreshData() {
        itemObservableList.clear();

        List<ContactsSelectItemViewModel> viewModels = ContactSelectedUtils.convertSelectedItemsToSelectedViewModelList();

        itemObservableList.addAll(viewModels);
        // The count comes from the manager's collections, not from itemObservableList, so it keeps
        // its value after clickItem removes a row until refreshData runs again.
        selectCount.set(ContactsManager.getInstance().getUniqueContactSelectList().size()
                + ContactsManager.getInstance().getTerminalSelectList().size());
    }

    public void clickItem(ContactsSelectItemViewModel viewModel) {
        if (listener != null) {
            itemObservableList.remove(viewModel);
            listener.onItemClick(viewModel.selectModel);
        }
    }


    private OnSelectItemClickListener listener;

    public void setListener(OnSelectItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSelectItemClickListener {
        void onItemClick(ContactSelectModel model);
    }
}
