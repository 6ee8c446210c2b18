/*
 * Observable holder for the combined count of terminals and users shown on the member row.
 */
package com.norveto.cloudp.ui.conference.detail.data;

import android.databinding.BaseObservable;

public class ConferenceDetailMemberModel extends BaseObservable {
    public int memberCount;
}
