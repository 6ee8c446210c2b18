package com.norveto.cloudp.Bean;

import java.util.List;

/**
 * One free start time (seconds) with the meeting rooms free then. check is the client's own
 * selection state and starts unchecked.
 */
public class ConferenceAppointmentTimeBean implements BaseBean {

    public enum CheckStatus {
        CHECKED, UNCHEKCED, DISABLE
    }

    private long startTime;
    /**
     * Null until set.
     */
    private List<MyConferenceBean> vmr;
    /**
     * Every instance built with the constructor starts UNCHEKCED, so a parsed slot begins
     * unselected.
     */
    private CheckStatus check = CheckStatus.UNCHEKCED;

    public long getStartTime() {
        return startTime;
    }

    public List<MyConferenceBean> getVmr() {
        return vmr;
    }

    public CheckStatus getCheck() {
        return check;
    }

    public void setCheck(CheckStatus check) {
        this.check = check;
    }
}
