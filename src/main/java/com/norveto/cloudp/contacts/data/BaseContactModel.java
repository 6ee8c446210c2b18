package com.norveto.cloudp.contacts.data;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

// Base model of a contact list item, holding its edit mode and select state
public class BaseContactModel extends BaseObservable {

    private boolean isEdit;

    private ContactSelectStatus checkStatus;

    private int checkIconId;

    @Bindable
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // The ids 20, 47 and 48 are generated binding ids for the Bindable getters; they must
        // match them or bound views will not refresh.
        notifyPropertyChanged(20);
    }

    @Bindable
    public ContactSelectStatus getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(ContactSelectStatus checkStatus) {
        this.checkStatus = checkStatus;
        notifyPropertyChanged(47);
    }

    @Bindable
    public int getCheckIconId() {
        return checkIconId;
    }

    public void setCheckIconId(int checkIconId) {
        this.checkIconId = checkIconId;
        notifyPropertyChanged(48);
    }
}
