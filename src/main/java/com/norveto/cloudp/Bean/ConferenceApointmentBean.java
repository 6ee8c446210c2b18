package com.norveto.cloudp.Bean;

/**
 * One appointment of the meeting list; times are seconds since the epoch and status 0 means
 * cancelled.
 */
public class ConferenceApointmentBean implements BaseBean {
    private long id;
    private String title;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date from it.
     */
    private long startTime;
    private long endTime;
    /**
     * Only 0 (cancelled) is defined here; other values are not told apart by this class.
     */
    private int status;
    private String usrId;
    private String realName;
    private String vmrNum;
    private String guestPassword;
    private String webUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The creator's user id.
     */
    public String getUsrId() {
        return usrId;
    }

    /**
     * The creator's name, shown as the inviter.
     */
    public String getRealName() {
        return realName;
    }

    public String getVmrNum() {
        return vmrNum;
    }

    public String getGuestPassword() {
        return guestPassword;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
