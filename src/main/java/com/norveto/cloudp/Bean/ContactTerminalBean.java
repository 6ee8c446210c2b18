/*
 * Moves one terminal between the backend, the Terminals table and the UI, copying the same five
 * fields in each direction. Equality and hashing use only id, so a terminal whose name or online
 * state has changed still matches its older copy.
 */
package com.norveto.cloudp.Bean;

import com.norveto.cloudp.database.Terminals;

/**
 * A hardware terminal of the organisation: accountNum is its dial number ("1001@domain"),
 * online 1 when it is online. Terminals are the same when their ids are.
 */
public class ContactTerminalBean implements BaseBean {
    private long id;
    private String accountNum;
    private String displayName;
    private int online;
    private String orgId;

    public ContactTerminalBean() {
    }

    public ContactTerminalBean(Terminals terminals) {
        this.id = terminals.getTerminalId();
        this.accountNum = terminals.getAccountNum();
        this.displayName = terminals.getDisplayName();
        this.online = terminals.getOnline();
        this.orgId = terminals.getOrgId();
    }

    public Terminals convertToDBBean() {
        // Builds a new Terminals with null first and the five fields after it.
        return new Terminals(null, id, accountNum, displayName, online, orgId);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getOnline() {
        return online;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactTerminalBean)) return false;
        return id == ((ContactTerminalBean) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits as Long.hashCode does: id 5 gives 5, and id 4294967296
        // becomes 4294967297 after the XOR, which casts to int 1.
        return (int) (id ^ (id >>> 32));
    }
}
