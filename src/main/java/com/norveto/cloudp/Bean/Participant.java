/*
 * Carries one call participant between the page's reports, the pick list and other Android
 * components. It extends the index library's pinyin bean, whose getTarget supplies the display
 * name to be indexed. It implements Parcelable by writing all eleven fields in a fixed order that
 * the Parcel constructor reads back. Equality and hashing use only uuid, so a fresh report of the
 * same participant matches the older instance in collections.
 */
package com.norveto.cloudp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;

/**
 * A participant of the call as the video-call page reports it (its JSON keys are the field
 * names). role is "chair" or "guest"; service_type "conference", "waiting_room" or "gateway";
 * is_muted and is_video_call are "YES" or "NO". Participants are the same when their uuids are.
 * The pick list indexes them by the pinyin of their display names.
 */
public class Participant extends BaseIndexPinyinBean implements BaseBean, Parcelable {
    private String uuid;
    private String display_name;
    private String role;
    private String service_type;
    private String protocol;
    private String uri;
    private String local_alias;
    private String is_muted;
    private String is_video_call;
    private boolean has_media;
    /**
     * The participant list's row type; 0 for a participant row.
     */
    private int showType;

    public Participant() {
    }

    protected Participant(Parcel in) {
        uuid = in.readString();
        display_name = in.readString();
        role = in.readString();
        service_type = in.readString();
        protocol = in.readString();
        uri = in.readString();
        local_alias = in.readString();
        is_muted = in.readString();
        is_video_call = in.readString();
        // has_media travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        has_media = in.readByte() != 0;
        // showType is parcelled as well, so the row type survives the transfer along with the
        // page's fields.
        showType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor, because the two are matched only by
        // position.
        dest.writeString(uuid);
        dest.writeString(display_name);
        dest.writeString(role);
        dest.writeString(service_type);
        dest.writeString(protocol);
        dest.writeString(uri);
        dest.writeString(local_alias);
        dest.writeString(is_muted);
        dest.writeString(is_video_call);
        dest.writeByte((byte) (has_media ? 1 : 0));
        dest.writeInt(showType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    @Override
    public String getTarget() {
        // The index library reads this value as the text whose pinyin it indexes; a null display
        // name hands it null.
        return display_name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getRole() {
        return role;
    }

    public String getService_type() {
        return service_type;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getUri() {
        return uri;
    }

    public String getLocal_alias() {
        return local_alias;
    }

    public String getIs_muted() {
        return is_muted;
    }

    public void setIs_muted(String is_muted) {
        this.is_muted = is_muted;
    }

    public String getIs_video_call() {
        return is_video_call;
    }

    public boolean isHas_media() {
        return has_media;
    }

    public int getShowType() {
        return showType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Participant)) return false;
        // A participant with a null uuid equals only itself, never another instance whose uuid is
        // also null.
        return uuid != null && uuid.equals(((Participant) o).uuid);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null uuid, which stays consistent with equals because such instances
        // equal only themselves.
        return uuid != null ? uuid.hashCode() : 0;
    }
}
