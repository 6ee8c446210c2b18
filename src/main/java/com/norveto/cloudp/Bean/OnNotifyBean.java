package com.norveto.cloudp.Bean;

/**
 * A whiteboard notice: the whiteboard owner's id and the whiteboard's status.
 */
public class OnNotifyBean implements BaseBean {
    public String ownerId;
    /**
     * Numeric, as sent; no values are defined here.
     */
    public int status;
}
