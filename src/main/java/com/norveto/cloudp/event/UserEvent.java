package com.norveto.cloudp.event;

/**
 * Asks the main page to reload the user's info ("USERINFO_ACTION") or meeting rooms
 * ("MYCONFERENCE_ACTION").
 */
public class UserEvent {
    public String action;

    /**
     * The action is kept as passed; nothing here checks that it is one of the two.
     */
    public UserEvent(String action) {
        this.action = action;
    }
}
