/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.norveto.cloudp.ui.conference.detail.viewmodel;

import android.arch.lifecycle.ViewModel;

public class ConferenceDetailMemberLoadMoreViewModel extends ViewModel {
}
