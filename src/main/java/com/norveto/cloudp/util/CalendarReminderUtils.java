/*
 * Writes meetings into the system calendar through its content provider and reads them back. To
 * add an event, the code first looks up the app's local calendar by account name and type, and
 * creates that calendar if it is missing. It then inserts the event row, and inserts a reminder
 * row keyed to the new event's id. Lookups and deletes work only from the event id that
 * addCalendarEvent returned. Every call goes through the ContentResolver, which throws
 * SecurityException when the app lacks the calendar permissions.
 */
package com.norveto.cloudp.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import java.util.TimeZone;

/**
 * Adds meetings to the system calendar with a reminder, finds them and deletes them. The events
 * go into the app's own local calendar, made on first use.
 */
public class CalendarReminderUtils {

    private static final String TAG = "CalendarReminderUtils";
    /**
     * The same name is used as the calendar's name and as its display name.
     */
    private static final String CALENDAR_NAME = "cloudp";
    /**
     * Together with the local account type, this account name is how later calls find the calendar
     * again.
     */
    private static final String CALENDAR_ACCOUNT_NAME = "cloudp";

    /**
     * Returns the new event's id, or -1 when the calendar refused it.
     */
    public static long addCalendarEvent(Context context, String title, String description, String location,
                                        long startMillis, long endMillis, int remindMinutes) {
        // The first call creates the calendar. Later calls find it with a query, so only one
        // calendar is added while it stays in the provider.
        long calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) {
            return -1;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.EVENT_LOCATION, location);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        event.put(CalendarContract.Events.DTEND, endMillis);
        // Marks the event as having alarms, which matches the reminder row added below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider needs a time zone on every inserted event. The start and end stay absolute
        // milliseconds, and the zone only guides how they are shown.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return -1;
        }
        // Reads the trailing number of the returned row Uri. For example, a Uri ending in
        // /events/42 gives 42.
        long eventId = ContentUris.parseId(eventUri);

        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Minutes before DTSTART. For example, 15 alerts a quarter of an hour before the start.
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If the reminder cannot be added, the failure is only logged. The event id is still
        // returned, so the caller gets an event without an alert.
        if (context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
            Log.w(TAG, "reminder not added for event " + eventId);
        }
        return eventId;
    }

    /**
     * True when the event is still in the calendar (the user may have deleted it there).
     */
    public static boolean queryCalendarEvent(Context context, long eventId) {
        // Try-with-resources closes the cursor, and it skips the close when the query returned
        // null.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events._ID + "=? AND " + CalendarContract.Events.DELETED + "=0",
                new String[]{String.valueOf(eventId)}, null)) {
            // A null cursor counts as "not found". Rows marked DELETED but not yet purged are
            // excluded by the selection above.
            return cursor != null && cursor.getCount() > 0;
        }
    }

    public static void deleteCalendarEvent(Context context, long eventId) {
        // When the id no longer matches a row, no rows are deleted and nothing is thrown.
        context.getContentResolver().delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
    }

    /** The id of the app's calendar, made when missing; -1 when the calendar has none. */
    private static long checkAndAddCalendarAccount(Context context) {
        long id = queryCalendarAccount(context);
        return id >= 0 ? id : addCalendarAccount(context);
    }

    private static long queryCalendarAccount(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{CALENDAR_ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null)) {
            // If more than one calendar matches the account, the first row's id is used.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    private static long addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF2196F3);
        // Owner access lets the app write events into this calendar.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // Only a sync adapter may create a calendar.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        // A null result means the provider refused the calendar, and the caller then gets -1.
        Uri result = context.getContentResolver().insert(uri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
