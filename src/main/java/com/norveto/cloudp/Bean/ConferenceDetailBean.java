package com.norveto.cloudp.Bean;

import java.util.List;

/**
 * A reservation's details. Times are seconds since the epoch; currentTime is the server's now.
 * status 0 means cancelled.
 */
public class ConferenceDetailBean implements BaseBean {
    public long id;
    public String title;
    /**
     * The creator's name, shown as the inviter.
     */
    public String name;
    public long startTime;
    public long endTime;
    /**
     * Compare startTime and endTime against this, not the device clock, so a skewed device time
     * does not change whether the meeting counts as started or ended.
     */
    public long currentTime;
    public int status;
    public String vmrNum;
    public String hostPassword;
    public String guestPassword;
    public String description;
    public String webUrl;
    /**
     * The creator's user id.
     */
    public String usrId;
    /**
     * Both lists are null until set.
     */
    public List<TerminalMember> accountList;
    public List<MeetingMember> userList;

    /**
     * A hardware terminal invited to the meeting.
     */
    public static class TerminalMember implements BaseBean {
        public long id;
        public String accountNum;
        public String displayName;
    }

    /**
     * A person invited to the meeting.
     */
    public static class MeetingMember implements BaseBean {
        public String usrId;
        public String usrOrgId;
        public String nickname;
        public String position;
        public String avatar;
    }
}
