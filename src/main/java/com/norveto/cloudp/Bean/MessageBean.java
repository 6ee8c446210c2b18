package com.norveto.cloudp.Bean;

/**
 * A chat message of the call: who sent it (origin), its text (payload) and the local time it was
 * shown ("HH:mm:ss").
 */
public class MessageBean implements BaseBean {
    private String origin;
    private String payload;
    /**
     * Set by the client when the message is shown. It holds no date, so messages on either side of
     * midnight do not order by it.
     */
    private String time;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
