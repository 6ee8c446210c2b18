/*
 * Lets one live broadcast pass between Android components. writeToParcel and the Parcel
 * constructor flatten and restore all nine string fields, and CREATOR is how the platform rebuilds
 * the object. Only the fields that have setters can change after creation.
 */
package com.norveto.cloudp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live broadcast of the organisation: id, title and startTime ("yyyy-MM-dd HH:mm:ss") come with
 * the page's live list; once it runs, the streamer's participant uuid and the stream addresses are
 * filled in.
 */
public class LiveStreamBean implements BaseBean, Parcelable {
    private String id;
    private String title;
    private String startTime;
    private String uuid;
    private String orgId;
    private String liveUrl;
    private String liveId;
    private String rtmpUrl;
    private String rtmpName;

    public LiveStreamBean() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; adding or swapping a
     * field on one side only shifts every later value into the wrong field.
     */
    protected LiveStreamBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        startTime = in.readString();
        uuid = in.readString();
        orgId = in.readString();
        liveUrl = in.readString();
        liveId = in.readString();
        rtmpUrl = in.readString();
        rtmpName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it, so fields not yet filled in
        // survive the round trip as null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(startTime);
        dest.writeString(uuid);
        dest.writeString(orgId);
        dest.writeString(liveUrl);
        dest.writeString(liveId);
        dest.writeString(rtmpUrl);
        dest.writeString(rtmpName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android needs this public static field named CREATOR to unparcel the bean; newArray serves
     * typed-array creation.
     */
    public static final Creator<LiveStreamBean> CREATOR = new Creator<LiveStreamBean>() {
        @Override
        public LiveStreamBean createFromParcel(Parcel in) {
            return new LiveStreamBean(in);
        }

        @Override
        public LiveStreamBean[] newArray(int size) {
            return new LiveStreamBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getRtmpName() {
        return rtmpName;
    }

    public void setRtmpName(String rtmpName) {
        this.rtmpName = rtmpName;
    }
}
