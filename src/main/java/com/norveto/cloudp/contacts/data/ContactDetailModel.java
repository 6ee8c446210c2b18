/*
 * Observable model of one person, used by list rows and the detail page. Every field is a String
 * with a @Bindable getter; each setter assigns the field and then calls notifyPropertyChanged with
 * that field's BR id, so only bindings on that property refresh rather than the whole model.
 * Nothing here is derived or validated: callers supply every value, including the two pinyin forms
 * of the name.
 */
package com.norveto.cloudp.contacts.data;

import com.norveto.cloudp.BR;
import android.databinding.Bindable;

// List and detail model of a person; photo is the avatar's address, thumb its small version
public class ContactDetailModel extends BaseContactModel {

    private String id;

    private String name;

    private String position;

    private String orgId;

    /**
     * deptId and deptName are set independently and nothing here keeps them in step, so a caller
     * moving a person to another department sets both.
     */
    private String deptId;

    private String deptName;

    private String companyName;

    private String email;

    private String phone;

    private String photo;

    private String thumb;

    private String fullPinyin;

    private String acronymy;

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        // Notifying with one property id rather than BR._all limits the refresh to bindings that
        // read getId.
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
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
        notifyPropertyChanged(BR.position);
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
    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
        notifyPropertyChanged(BR.deptId);
    }

    @Bindable
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
        notifyPropertyChanged(BR.deptName);
    }

    @Bindable
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(BR.companyName);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    @Bindable
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        // Changing photo leaves thumb as it was; a view bound to the small image keeps the old one
        // until setThumb is called too.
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
    public String getFullPinyin() {
        return fullPinyin;
    }

    public void setFullPinyin(String fullPinyin) {
        this.fullPinyin = fullPinyin;
        notifyPropertyChanged(BR.fullPinyin);
    }

    @Bindable
    public String getAcronymy() {
        return acronymy;
    }

    public void setAcronymy(String acronymy) {
        this.acronymy = acronymy;
        // The notify fires even when the new value equals the old one, so bound views rebind on
        // every call.
        notifyPropertyChanged(BR.acronymy);
    }
}
