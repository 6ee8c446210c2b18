/*
 * Carries one address-book entry between the backend's JSON, the local Contacts table and the UI.
 * The Contacts constructor copies every field from a stored row, and convertToDBBean builds a new
 * row from this bean. Equality and hashing look only at usrOrgId and deptId, so sets and list
 * lookups treat two instances as one contact whenever those two match, whatever their other fields
 * hold.
 */
package com.norveto.cloudp.Bean;

import com.norveto.cloudp.database.Contacts;

import java.util.Objects;

/**
 * A person of the address book in one department, as the backend sends it (id is the user id).
 * The same person (usrOrgId) in the same department (deptId) is the same contact, whichever
 * instance holds it.
 */
public class ContactBean implements BaseBean {
    private String id;
    private String usrOrgId;
    private String orgId;
    private String deptId;
    private String deptName;
    private String name;
    private String position;
    private String email;
    private String phone;
    private String avatar;
    private String pinyin;
    private String firstLetter;

    public ContactBean() {
    }

    /**
     * Copies all twelve fields from the stored row: the row's user id becomes id and its
     * department name becomes deptName.
     */
    public ContactBean(Contacts contacts) {
        this.id = contacts.getUserId();
        this.usrOrgId = contacts.getUsrOrgId();
        this.orgId = contacts.getOrgId();
        this.deptId = contacts.getDeptId();
        this.deptName = contacts.getDepartName();
        this.name = contacts.getName();
        this.position = contacts.getPosition();
        this.email = contacts.getEmail();
        this.phone = contacts.getPhone();
        this.avatar = contacts.getAvatar();
        this.pinyin = contacts.getPinyin();
        this.firstLetter = contacts.getFirstLetter();
    }

    public Contacts convertToDBBean() {
        // Builds a new row with null as its first argument and this bean's twelve fields after it.
        return new Contacts(null, id, usrOrgId, orgId, deptId, deptName, name, position, email, phone, avatar, pinyin, firstLetter);
    }

    public String getId() {
        return id;
    }

    public String getUsrOrgId() {
        return usrOrgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Path relative to the file host.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactBean)) return false;
        ContactBean that = (ContactBean) o;
        // Two nulls compare equal here, so contacts missing both usrOrgId and deptId match each
        // other, while the same person in two departments stays two entries.
        return Objects.equals(usrOrgId, that.usrOrgId) && Objects.equals(deptId, that.deptId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal contacts always produce equal
        // hashes.
        return Objects.hash(usrOrgId, deptId);
    }
}
