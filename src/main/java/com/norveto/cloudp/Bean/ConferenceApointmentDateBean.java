package com.norveto.cloudp.Bean;

/**
 * One day offered for appointments: time is the day's midnight in seconds, status "0" means no
 * room is free that day. check is the client's own selection mark.
 */
public class ConferenceApointmentDateBean implements BaseBean {
    private long time;
    /**
     * A string, so compare with "0", not with the number 0.
     */
    private String status;
    /**
     * Not part of the server's data; starts false on every new instance.
     */
    private boolean check;

    public long getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
