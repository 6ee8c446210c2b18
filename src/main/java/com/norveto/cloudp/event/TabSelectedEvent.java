package com.norveto.cloudp.event;

/**
 * A bottom tab: isSet true asks the main page to switch to position; false reports a switch.
 */
public class TabSelectedEvent {
    /**
     * The bottom tab's index, used the same way for a request and for a report.
     */
    public int position;
    public boolean isSet;

    public TabSelectedEvent(int position, boolean isSet) {
        this.position = position;
        this.isSet = isSet;
    }
}
