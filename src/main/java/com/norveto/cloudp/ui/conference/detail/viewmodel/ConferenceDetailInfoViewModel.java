/*
 * Wraps a ConferenceDetailInfoModel so the detail list can bind it to the info layout, matched by
 * its exact class.
 */
package com.norveto.cloudp.ui.conference.detail.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.norveto.cloudp.ui.conference.detail.data.ConferenceDetailInfoModel;

public class ConferenceDetailInfoViewModel extends ViewModel {
    public ConferenceDetailInfoModel infoBean;

    public ConferenceDetailInfoViewModel(ConferenceDetailInfoModel infoBean) {
        this.infoBean = infoBean;
    }
}
