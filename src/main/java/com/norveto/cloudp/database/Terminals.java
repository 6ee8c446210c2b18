package com.norveto.cloudp.database;

/**
 * One hardware terminal (meeting room account) of an organisation. terminalId is the server's
 * id; the row id is only a storage key.
 */
public class Terminals {
    /**
     * Boxed, so it stays null when a row is built with the no-argument constructor; terminalId, a
     * primitive, reads 0 instead.
     */
    private Long id;
    private long terminalId;
    private String accountNum;
    private String displayName;
    /**
     * An int rather than a boolean; the getter's rule treats 1 as online.
     */
    private int online;
    private String orgId;

    /**
     * Stores the values as given; no field is checked for null or range.
     */
    public Terminals(Long id, long terminalId, String accountNum, String displayName, int online, String orgId) {
        this.id = id;
        this.terminalId = terminalId;
        this.accountNum = accountNum;
        this.displayName = displayName;
        this.online = online;
        this.orgId = orgId;
    }

    public Terminals() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(long terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * Dial number such as "1001@domain".
     */
    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * 1 when online, as the server reported it at the last sync.
     */
    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
