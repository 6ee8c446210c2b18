package com.norveto.cloudp.Bean;

/**
 * What a meeting invitation shares: the meeting's title, times (seconds), room number, guest
 * password, web address and inviter.
 */
public class ConferenceSimpleInfo implements BaseBean {
    /**
     * A string here, unlike the long ids of the other meeting beans.
     */
    public String id;
    public long startTime;
    public long endTime;
    public String guestPassword;
    public String inviter;
    public String title;
    public String vmrNum;
    public String webUrl;
}
