package com.norveto.cloudp.contacts.data;

import com.norveto.cloudp.BR;
import android.databinding.Bindable;

// List model of the terminals row: the organisation's terminals as one group, total being their
// number. A single terminal row (ContactTerminalItemModel) is a ContactTerminalModel too.
public class ContactTerminalModel extends BaseContactModel {

    private String id;

    private String name;

    /**
     * Number of terminals in the group, as an int.
     */
    private int total;

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        // Notifies BR.total, the same field the department row uses for its String total.
        notifyPropertyChanged(BR.total);
    }
}
