package com.norveto.cloudp.event;

/**
 * The address book of organisation orgId has been synced; result 0 means it succeeded.
 */
public class ContactSyncEvent {
    /**
     * 0 means the sync of orgId succeeded; any other value means it failed.
     */
    private int result;
    private String orgId;

    public ContactSyncEvent(int result, String orgId) {
        this.result = result;
        this.orgId = orgId;
    }

    public int getResult() {
        return result;
    }

    public String getOrgId() {
        return orgId;
    }
}
