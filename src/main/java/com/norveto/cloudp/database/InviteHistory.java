package com.norveto.cloudp.database;

import java.util.Date;
import java.util.Objects;

/**
 * One address invited into a meeting: chair is the role ("HOST" or "GUEST"), domain the protocol
 * label ("SIP", "RTMP", "H.323") and uri the address. Two entries are equal when role, protocol
 * and address are, whatever their row ids and times.
 */
public class InviteHistory {
    private Long id;
    /**
     * The invited address; together with chair and domain it makes the entry's identity.
     */
    private String uri;
    private String chair;
    private String domain;
    /**
     * The times and the row id are left out of equals and hashCode, so the same invitation made
     * again counts as a duplicate.
     */
    private Date createtime;
    private Date updatetime;

    public InviteHistory(Long id, String uri, String chair, String domain, Date createtime, Date updatetime) {
        this.id = id;
        this.uri = uri;
        this.chair = chair;
        this.domain = domain;
        this.createtime = createtime;
        this.updatetime = updatetime;
    }

    public InviteHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getChair() {
        return chair;
    }

    public void setChair(String chair) {
        this.chair = chair;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check, so a subclass instance can compare equal too.
        if (!(o instanceof InviteHistory)) return false;
        InviteHistory that = (InviteHistory) o;
        // Objects.equals treats two nulls as equal, so entries with no address but the same role
        // and protocol are equal.
        return Objects.equals(uri, that.uri) && Objects.equals(chair, that.chair) && Objects.equals(domain, that.domain);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so sets and maps find duplicates. These fields
        // have setters, so changing one while the entry sits in a hash set makes it unreachable
        // there.
        return Objects.hash(uri, chair, domain);
    }
}
