/*
 * Keeps the recording's details as plain mutable fields. Each setter replaces one value without
 * checks, so a holder can be filled in step by step, and every field stays null until it is set.
 */
package com.norveto.cloudp.Bean;

/**
 * The running recording: its file name, the recorder's participant uuid, the application
 * (organisation) it records for and its stream addresses.
 */
public class RecordStreamBean implements BaseBean {
    private String recordName;
    private String uuid;
    private String appName;
    private String rtmpUrl;
    private String liveHD;
    private String liveSD;

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getLiveHD() {
        return liveHD;
    }

    public void setLiveHD(String liveHD) {
        this.liveHD = liveHD;
    }

    public String getLiveSD() {
        return liveSD;
    }

    public void setLiveSD(String liveSD) {
        this.liveSD = liveSD;
    }
}
