package com.norveto.cloudp.Bean;

/**
 * The signed-in user as the backend's users/info returns it (stored raw as "userInfo").
 * authentication: 0 not in an organisation, 1 has organisations to choose from, 2 member of
 * orgId, 3 removed from the organisation.
 */
public class UserInfoBean implements BaseBean {
    private String id;
    private String realname;
    private String phone;
    private String email;
    private String avatar;
    /**
     * Meaningful only when authentication is 2.
     */
    private String orgId;
    private String orgName;
    private String passwork;
    /**
     * The same kind of id that ContactBean matches contacts by.
     */
    private String usrOrgId;
    /**
     * Compare with the exact values 0 to 3; their order carries no meaning.
     */
    private int authentication;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Path relative to the file host.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPasswork() {
        return passwork;
    }

    public String getUsrOrgId() {
        return usrOrgId;
    }

    public int getAuthentication() {
        return authentication;
    }
}
