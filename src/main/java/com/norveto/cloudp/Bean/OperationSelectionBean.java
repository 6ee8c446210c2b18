package com.norveto.cloudp.Bean;

/**
 * An organisation the user may join (id is the link's id, orgId the organisation's).
 */
public class OperationSelectionBean implements BaseBean {
    /**
     * Not the organisation's id; use orgId where the organisation itself is meant.
     */
    public String id;
    public String orgId;
    public String orgName;
}
