/*
 * Holds one call log record as a plain mutable bean: an id, creation and update times, the
 * meeting's url, number and name, a participant name and avatar url, a state, a talk time kept as
 * text, a version, a call type and a uuid. Every field is a boxed or reference type, so any of
 * them can be null, and none is checked. Callers fill it either through the full constructor or
 * through the no-argument constructor plus setters.
 */
package com.norveto.cloudp.database;

import java.util.Date;

public class CloudpCallLog {
    private Long id;
    private Date createtime;
    private Date updatetime;
    private String meetingurl;
    private String meetingnum;
    private String meetingname;
    private String name;
    private String avatarurl;
    private Integer state;
    /**
     * talktime is kept as a String, so no arithmetic or format check is applied to it here.
     */
    private String talktime;
    private String version;
    private Integer calltype;
    private String uuid;

    /**
     * Arguments follow field order, so meetingname sits between meetingnum and name here even
     * though its accessors come last; swapping two String arguments still compiles.
     */
    public CloudpCallLog(Long id, Date createtime, Date updatetime, String meetingurl, String meetingnum, String meetingname, String name, String avatarurl, Integer state, String talktime, String version, Integer calltype, String uuid) {
        this.id = id;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.meetingurl = meetingurl;
        this.meetingnum = meetingnum;
        this.meetingname = meetingname;
        this.name = name;
        this.avatarurl = avatarurl;
        this.state = state;
        this.talktime = talktime;
        this.version = version;
        this.calltype = calltype;
        this.uuid = uuid;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public CloudpCallLog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreatetime() {
        return createtime;
    }

    /**
     * Stores the caller's Date object itself, so mutating that Date afterwards also changes this
     * record; setUpdatetime behaves the same way.
     */
    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public String getMeetingurl() {
        return meetingurl;
    }

    public void setMeetingurl(String meetingurl) {
        this.meetingurl = meetingurl;
    }

    public String getMeetingnum() {
        return meetingnum;
    }

    public void setMeetingnum(String meetingnum) {
        this.meetingnum = meetingnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTalktime() {
        return talktime;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getCalltype() {
        return calltype;
    }

    public void setCalltype(Integer calltype) {
        this.calltype = calltype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMeetingname() {
        return meetingname;
    }

    public void setMeetingname(String meetingname) {
        this.meetingname = meetingname;
    }
}
