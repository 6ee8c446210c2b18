/*
 * Plain holder for the formatted text lines used to join a meeting by web, hardware terminal or
 * phone; createMeetingEnterModel in ConferenceDetailViewModel fills every field.
 */
package com.norveto.cloudp.ui.conference.detail.data;

public class ConferenceDetailEnterModel {
    public String meetingAddress;
    public String meetingNumber;
    public String meetingPassword;

    public String hardwareAddress;
    public String hardwarePassword;

    public String phoneNumberInner;
    public String phoneNumberOuter;
    public String phoneNumberVmr;
    public String phoneNumberVmrPassword;

}
