/*
 * Builds the terminal directory page: a fixed title plus one row per terminal known to the
 * contacts manager. Each row is marked selected or not according to the manager's terminal
 * selection list. Every row uses the plain terminal layout, with the terminal listener bound in
 * slot 58. setEdit must be called before initData, and the listener is read each time a row is
 * bound.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.norveto.cloudp.Bean.ContactTerminalBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.data.BaseContactModel;
import com.norveto.cloudp.contacts.data.ContactSelectStatus;
import com.norveto.cloudp.contacts.data.ContactTerminalItemModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ContactsTerminalListViewModel extends AndroidViewModel {

    public ObservableField<String> depName = new ObservableField<>();
    public ObservableList<ContactsTerminalItemViewModel> itemObservableList =
            new ObservableArrayList<>();



    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Copied into each item when initData runs; later changes leave existing rows untouched.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public ContactsTerminalListViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Does not clear itemObservableList, so each call appends another row for every terminal.
     */
    public void initData() {
        depName.set(getApplication().getString(R.string.contact_terminal_title));
        List<ContactTerminalBean> terminalBeans = ContactsManager.getInstance().getTerminalBeanList();
        // A null or empty manager list leaves only the title set.
        if (terminalBeans != null && terminalBeans.size() > 0) {
            for (ContactTerminalBean bean : terminalBeans) {
                ContactTerminalItemModel item = new ContactTerminalItemModel();
                item.setId(String.valueOf(bean.getId()));
                item.setEdit(isEdit);
                item.setName(bean.getDisplayName());

                // Same number rule as search: the text before the first '@', or the whole account
                // when there is no '@' or it sits at position 0.
                int index = bean.getAccountNum().indexOf("@");
                item.setNumber(index > 0 ? bean.getAccountNum().substring(0, index) : bean.getAccountNum());
                item.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                item.setCheckIconId(R.drawable.icon_terminal);

                // Unlike search, the manager's own bean is checked against the selection list
                // directly.
                if (ContactsManager.getInstance().getTerminalSelectList().contains(bean)) {
                    item.setCheckStatus(ContactSelectStatus.SELECT_ALL);
                    item.setCheckIconId(R.drawable.icon_item_selected);
                } else {
                    item.setCheckStatus(ContactSelectStatus.SELECT_NONE);
                    item.setCheckIconId(R.drawable.icon_item_select_none);
                }

                itemObservableList.add(new ContactsTerminalItemViewModel(item));

            }
        }
    }

    public OnItemBind<ContactsTerminalItemViewModel> onItemBind = new OnItemBind<ContactsTerminalItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, ContactsTerminalItemViewModel item) {
            // Every item gets the same layout; the listener field is read on each bind, so a
            // listener set late reaches only rows bound after it.
            itemBinding.set(24, R.layout.terminal_recycler_item)
                    .bindExtra(58, onTerminalListener);
        }
    };


    private OnTerminalListener onTerminalListener;

    public void setOnTerminalListener(OnTerminalListener listener) {
        onTerminalListener = listener;
    }

    /**
     * Callbacks for a row click and a select-icon click; both receive the row's model.
     */
    public interface OnTerminalListener {
        void onTerminalItemClick(BaseContactModel model);

        void onTerminalSelectClick(View view, BaseContactModel model);
    }


}
