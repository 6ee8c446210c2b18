package com.norveto.cloudp.Bean;

/**
 * The conference's state as the video-call page reports it.
 */
public class ConferenceUpdate implements BaseBean {
    /**
     * All three are false unless set.
     */
    private boolean locked;
    private boolean started;
    private boolean guests_muted;

    public boolean isLocked() {
        return locked;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isGuests_muted() {
        return guests_muted;
    }
}
