package com.norveto.cloudp.Bean;

/**
 * A recording or live stream as the page's stream calls report it. fileName contains "live" for a
 * live stream; startTime and liveStartTime are "yyyy-MM-dd HH:mm:ss" server times.
 */
public class ConferenceStreamBean implements BaseBean {
    private String participantId;
    /**
     * A live stream is told apart from a recording only by "live" appearing in this name.
     */
    private String fileName;
    private String liveUrl;
    private String liveUrlHD;
    private String rtmpUrl;
    private String orgId;
    private String liveId;
    private String startTime;
    /**
     * The only field with a setter, so the client can overwrite it after parsing.
     */
    private String liveStartTime;

    public String getParticipantId() {
        return participantId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLiveUrlHD() {
        return liveUrlHD;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }
}
