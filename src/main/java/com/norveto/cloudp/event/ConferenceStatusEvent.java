package com.norveto.cloudp.event;

/**
 * The call's state: "SETUP", "CONNECT" or "DISCONNECT".
 */
public class ConferenceStatusEvent {
    public String status;

    /**
     * The status is stored as given; nothing here limits it to the three values.
     */
    public ConferenceStatusEvent(String status) {
        this.status = status;
    }
}
