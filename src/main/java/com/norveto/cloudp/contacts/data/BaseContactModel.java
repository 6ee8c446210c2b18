package com.norveto.cloudp.contacts.data;

import com.norveto.cloudp.BR;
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
        // BR.edit, BR.checkStatus and BR.checkIconId are the binding ids of the Bindable
        // getters; bound views refresh only when these are notified.
        notifyPropertyChanged(BR.edit);
    }

    @Bindable
    public ContactSelectStatus getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(ContactSelectStatus checkStatus) {
        this.checkStatus = checkStatus;
        notifyPropertyChanged(BR.checkStatus);
    }

    @Bindable
    public int getCheckIconId() {
        return checkIconId;
    }

    public void setCheckIconId(int checkIconId) {
        this.checkIconId = checkIconId;
        notifyPropertyChanged(BR.checkIconId);
    }
}
