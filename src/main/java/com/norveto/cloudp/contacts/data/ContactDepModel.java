/*
 * Observable row model for a department in the contacts list. Each setter stores its value and
 * then calls notifyPropertyChanged with the matching generated BR id, so data-bound views reading
 * that getter refresh.
 */
package com.norveto.cloudp.contacts.data;

import com.norveto.cloudp.BR;
import android.databinding.Bindable;

// List model of a department row: its name and the number of contacts in it (total)
public class ContactDepModel extends BaseContactModel {

    private String id;

    private String name;

    /**
     * Held as a String, so the row binds it to text directly without number formatting.
     */
    private String total;

    private String orgId;

    private String parentId;

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        // The field is assigned before notifying, so bound views that read getId in response see
        // the new value.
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
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
        notifyPropertyChanged(BR.total);
    }

    @Bindable
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
        notifyPropertyChanged(BR.orgId);
    }

    @Bindable
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
        notifyPropertyChanged(BR.parentId);
    }
}
