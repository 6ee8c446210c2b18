/*
 * Holds the texts of one meeting's information card as plain strings for data binding. Each setter
 * only stores its value, and each getter returns it as stored, with no parsing or checks. The one
 * static binding adapter writes the start and end times into a single TextView as one range. It
 * reads nothing from the model's fields; a layout passes it two values that are usually taken from
 * the start and end getters.
 */
package com.norveto.cloudp.ui.conference.detail.data;

import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.widget.TextView;

/**
 * The texts of the meeting information card: title, inviter, date, start and end time ("HH:mm"),
 * duration, room number, passwords and description.
 */
public class ConferenceDetailInfoModel extends BaseObservable {
    private String title;
    private String invitor;
    private String date;
    private String startTime;
    private String endTime;
    private String totalTime;
    private String vmrNum;
    private String hostPassword;
    private String guestPassword;
    private String description;

    /**
     * Shows the meeting's hours as one text, such as "09:00 - 10:00".
     */
    @BindingAdapter({"startTime", "endTime"})
    public static void setStartEndTime(TextView view, String startTime, String endTime) {
        // The two texts are joined with no formatting or checks, so they show exactly as given,
        // and a null one shows as the word null. Because both attributes are listed in the
        // annotation, the adapter runs only when a layout sets both attributes on the view.
        view.setText(startTime + " - " + endTime);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvitor() {
        return invitor;
    }

    public void setInvitor(String invitor) {
        this.invitor = invitor;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getVmrNum() {
        return vmrNum;
    }

    public void setVmrNum(String vmrNum) {
        this.vmrNum = vmrNum;
    }

    public String getHostPassword() {
        return hostPassword;
    }

    public void setHostPassword(String hostPassword) {
        this.hostPassword = hostPassword;
    }

    public String getGuestPassword() {
        return guestPassword;
    }

    public void setGuestPassword(String guestPassword) {
        this.guestPassword = guestPassword;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
