/*
 * Storage bean for a contact row with only getters and setters. Fields are filled either by the
 * full constructor, whose arguments follow the field order, or by the empty one followed by
 * setters. Unlike the list models it sends no change notifications, so nothing bound to it updates
 * on a setter call.
 */
package com.norveto.cloudp.database;

/**
 * One contact row: a person in one department of an organisation. The same person (usrOrgId)
 * has one row per department, so the row id is only a storage key.
 */
public class Contacts {
    /**
     * A boxed Long, so a row that has not been stored yet can carry a null id.
     */
    private Long id;
    private String userId;
    private String usrOrgId;
    private String orgId;
    /**
     * departName is a copy held on the row, not looked up from deptId, so the two must be set
     * together.
     */
    private String deptId;
    private String departName;
    private String name;
    private String position;
    private String email;
    private String phone;
    private String avatar;
    private String pinyin;
    private String firstLetter;

    /**
     * Arguments go in field order; all are reference types, so any may be null, including id for a
     * new row.
     */
    public Contacts(Long id, String userId, String usrOrgId, String orgId, String deptId, String departName, String name, String position, String email, String phone, String avatar, String pinyin, String firstLetter) {
        this.id = id;
        this.userId = userId;
        this.usrOrgId = usrOrgId;
        this.orgId = orgId;
        this.deptId = deptId;
        this.departName = departName;
        this.name = name;
        this.position = position;
        this.email = email;
        this.phone = phone;
        this.avatar = avatar;
        this.pinyin = pinyin;
        this.firstLetter = firstLetter;
    }

    /**
     * The no-argument form leaves every field null, to be filled through the setters.
     */
    public Contacts() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsrOrgId() {
        return usrOrgId;
    }

    public void setUsrOrgId(String usrOrgId) {
        this.usrOrgId = usrOrgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Full pinyin of the name, matched as a prefix by the search.
     */
    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Initials of the name's pinyin, matched as a prefix by the search.
     */
    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        // Nothing here keeps firstLetter in step with pinyin or name; a caller renaming a contact
        // recomputes both.
        this.firstLetter = firstLetter;
    }
}
