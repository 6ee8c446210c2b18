/*
 * Wraps one ConferenceDetailEnterModel as a list item for the enter-meeting layout. The
 * four-string constructor builds a new model but fills only the address, number, password and
 * inner phone fields, so the other fields stay null. The other constructor and setEnterBean store
 * the given model reference unchanged, so later edits to that model show up here.
 */
package com.norveto.cloudp.ui.conference.detail.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailEnterModel;

public class ConferenceDetailEnterMeetingViewModel extends ViewModel {

    private ConferenceDetailEnterModel enterBean;

    public ConferenceDetailEnterMeetingViewModel(String meetingAddress, String meetingNumber, String meetingPassword, String phoneNumberInner){
        enterBean = new ConferenceDetailEnterModel();
        enterBean.meetingAddress = meetingAddress;
        enterBean.meetingNumber = meetingNumber;
        enterBean.meetingPassword = meetingPassword;
        enterBean.phoneNumberInner = phoneNumberInner;
    }

    public ConferenceDetailEnterMeetingViewModel(ConferenceDetailEnterModel enterBean){
        this.enterBean = enterBean;
    }

    public ConferenceDetailEnterModel getEnterBean(){
        return enterBean;
    }

    public void setEnterBean(ConferenceDetailEnterModel enterBean){
        this.enterBean = enterBean;
    }
}
