/*
 * Row model for one terminal; by extending the terminals-group model it also carries that model's
 * id, name and total. Number, online and onlineIconId add setters that notify their own BR ids.
 */
package com.norveto.cloudp.contacts.data;

import com.norveto.cloudp.BR;
import android.databinding.Bindable;

// List model of one terminal: its number (the account before "@"), online "1" or "0" and the icon
// for that state
public class ContactTerminalItemModel extends ContactTerminalModel {

    private String number;

    private String online;

    /**
     * A resource id set apart from online: setOnline does not change it, so callers update both
     * together.
     */
    private int onlineIconId;

    @Bindable
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
        notifyPropertyChanged(BR.number);
    }

    @Bindable
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
        notifyPropertyChanged(BR.online);
    }

    @Bindable
    public int getOnlineIconId() {
        return onlineIconId;
    }

    public void setOnlineIconId(int onlineIconId) {
        this.onlineIconId = onlineIconId;
        notifyPropertyChanged(BR.onlineIconId);
    }
}
