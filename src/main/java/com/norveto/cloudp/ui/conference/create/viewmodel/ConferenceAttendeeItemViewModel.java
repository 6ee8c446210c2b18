/*
 * Wraps one ConferenceAttendeeModel as a list row; the public field lets callers replace the model
 * after construction.
 */
package com.norveto.cloudp.ui.conference.create.viewmodel;

import com.norveto.cloudp.ui.conference.create.data.ConferenceAttendeeModel;

public class ConferenceAttendeeItemViewModel {

    public ConferenceAttendeeModel attendeeModel;

    public ConferenceAttendeeItemViewModel(ConferenceAttendeeModel attendeeModel) {
        this.attendeeModel = attendeeModel;
    }
}
