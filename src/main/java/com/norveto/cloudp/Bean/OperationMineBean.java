package com.norveto.cloudp.Bean;

/**
 * An organisation the user belongs to; selected is 1 for the current one.
 */
public class OperationMineBean implements BaseBean {
    private String id;
    private String orgId;
    private String orgName;
    /**
     * An int, not a boolean. It is settable so the client can move the mark to another
     * organisation.
     */
    private int selected;

    public String getId() {
        return id;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
