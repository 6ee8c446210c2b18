/*
 * Holds one attendee's identifiers and type as plain fields, and its avatar, placeholder, name and
 * position as observable fields so bound views update when they are set.
 */
package com.norveto.cloudp.ui.conference.create.data;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class ConferenceAttendeeModel {

    public String id;
    public String usrOrgId;

    public String orgId;
    public String depId;

    public int type;

    public ObservableField<String> avarUrl = new ObservableField<>("");

    public ObservableInt avarPlaceHolder = new ObservableInt();

    public ObservableField<String> name = new ObservableField<>("");

    public ObservableField<String> position = new ObservableField<>("");

    /**
     * Starts true for every new instance; nothing in this class clears it.
     */
    public boolean canDeleted = true;

}
