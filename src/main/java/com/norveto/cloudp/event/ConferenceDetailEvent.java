package com.norveto.cloudp.event;

/**
 * Asks the main page to open a meeting's details. conferenceFrom is 0 for an appointment (its
 * edits refresh the list) and 1 for a past meeting; needAddToCalendar asks the details page to put
 * the meeting in the calendar.
 */
public class ConferenceDetailEvent {
    public long conferenceId;
    public int conferenceFrom;
    public boolean needAddToCalendar;

    public ConferenceDetailEvent(long conferenceId, int conferenceFrom) {
        this.conferenceId = conferenceId;
        this.conferenceFrom = conferenceFrom;
    }
}
