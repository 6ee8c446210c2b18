/*
 * Model of one chip in the selected strip. Only photo, thumb and placeHolder are observable: their
 * setters notify with their BR ids so the chip's image updates when they change. Type, the ids and
 * name are plain fields whose changes reach no bound view until the item is bound again.
 */
package com.norveto.cloudp.contacts.data;

import com.norveto.cloudp.BR;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

// Model of one chip in the selected strip: type 0 is a terminal, 1 a person (usrOrgId in
// department depId); thumb is the avatar shown, placeHolder the icon until it loads
public class ContactSelectModel extends BaseObservable {

    private int type;

    private String id;

    private String depId;

    private String orgId;

    private String usrOrgId;

    private String name;

    private String photo;

    private String thumb;

    /**
     * A drawable resource id, stored as an int so a binding can use it as the image placeholder
     * directly.
     */
    private int placeHolder;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // No notifyPropertyChanged here or in the id setters, so changes made after binding are
        // not pushed to views.
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUsrOrgId() {
        return usrOrgId;
    }

    public void setUsrOrgId(String usrOrgId) {
        this.usrOrgId = usrOrgId;
    }

    public String getName() {
        return name;
    }

    @Bindable
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
        notifyPropertyChanged(BR.photo);
    }

    @Bindable
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
        notifyPropertyChanged(BR.thumb);
    }

    @Bindable
    public int getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        // Notifies only the placeholder property; photo and thumb bindings are not refreshed by
        // this call.
        notifyPropertyChanged(BR.placeHolder);
    }
}
