/*
 * Wraps a ConferenceDetailMemberModel as a list item; onItemBind matches its exact class to pick
 * the member layout and attach the load listener.
 */
package com.norveto.cloudp.ui.conference.detail.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailMemberModel;

public class ConferenceDetailMemberViewModel extends ViewModel {
    public ConferenceDetailMemberModel memberBean;

    public ConferenceDetailMemberViewModel(ConferenceDetailMemberModel userInfoBean) {
        this.memberBean = userInfoBean;
    }
}
