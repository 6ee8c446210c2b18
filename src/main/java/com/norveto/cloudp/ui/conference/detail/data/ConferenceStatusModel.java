/*
 * Observable conference state, starting at 1; the detail view model sets it to 0, 1 or 2.
 */
package com.norveto.cloudp.ui.conference.detail.data;

import android.databinding.ObservableInt;

public class ConferenceStatusModel {
    public ObservableInt status = new ObservableInt(1);
}
