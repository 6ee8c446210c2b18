/*
 * Pairs a record id with a numeric calendar event id and a textual conference detail id, linking
 * the two; all three are nullable and are set through either the three-argument constructor or the
 * setters.
 */
package com.norveto.cloudp.database;

public class MyCalendarEvent {
    private Long id;
    private Long calendarEventId;
    private String conferenceDetailId;

    public MyCalendarEvent(Long id, Long calendarEventId, String conferenceDetailId) {
        this.id = id;
        this.calendarEventId = calendarEventId;
        this.conferenceDetailId = conferenceDetailId;
    }

    public MyCalendarEvent() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCalendarEventId() {
        return calendarEventId;
    }

    public void setCalendarEventId(Long calendarEventId) {
        this.calendarEventId = calendarEventId;
    }

    public String getConferenceDetailId() {
        return conferenceDetailId;
    }

    public void setConferenceDetailId(String conferenceDetailId) {
        this.conferenceDetailId = conferenceDetailId;
    }
}
