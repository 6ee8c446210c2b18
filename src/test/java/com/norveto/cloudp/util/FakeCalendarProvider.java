/*
 * Keeps calendar tables in memory as lists of ContentValues, keyed by the URI's first path
 * segment, and is registered under CalendarContract's authority so the app's content-resolver
 * calls reach it. insert copies the values, gives the row the next _id and a deleted flag of 0
 * when none is given, and returns the URI with that id. query and delete filter rows through
 * matches, which also honours an id given as the second path segment. Tests read the stored rows
 * directly through rows.
 */
package com.norveto.cloudp.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Test stand-in for the system calendar's provider, which Robolectric lacks: calendars, events and
 * reminders kept in memory, rows selected by "column=?" / "column=value" clauses joined by AND.
 */
public class FakeCalendarProvider extends ContentProvider {

    /**
     * Public so tests can inspect it; rows() creates each table on first use.
     */
    public final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * One counter for all tables, starting at 1: an event inserted first gets _id 1, and a
     * reminder inserted next gets 2.
     */
    private long nextId = 1;

    public static FakeCalendarProvider register() {
        return Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    /** The rows of "calendars", "events" or "reminders". */
    public List<ContentValues> rows(String table) {
        List<ContentValues> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copying keeps later changes to the caller's object out of the stored row.
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put("_id", id);
        if (!row.containsKey("deleted")) row.put("deleted", 0);
        rows(uri.getPathSegments().get(0)).add(row);
        // Query parameters are dropped from the URI that is returned.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection must be non-null; a column a row lacks comes out as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows(uri.getPathSegments().get(0))) {
            if (!matches(row, uri, selection, selectionArgs)) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Iterator<ContentValues> it = rows(uri.getPathSegments().get(0)).iterator(); it.hasNext(); ) {
            if (matches(it.next(), uri, selection, selectionArgs)) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static boolean matches(ContentValues row, Uri uri, String selection, String[] args) {
        // A URI such as events/7 matches only the row whose _id reads "7".
        if (uri.getPathSegments().size() > 1 && !uri.getPathSegments().get(1).equals(row.getAsString("_id"))) {
            return false;
        }
        if (selection == null) return true;
        int arg = 0;
        // Clauses are compared as strings, and each "?" consumes the next argument; for example,
        // "event_id=? AND minutes=15" with argument "3" keeps rows whose event_id is "3" and whose
        // minutes is "15".
        for (String clause : selection.split(" AND ")) {
            String[] parts = clause.split("=");
            String expected = parts[1].trim().equals("?") ? args[arg++] : parts[1].trim();
            if (!expected.equals(row.getAsString(parts[0].trim()))) return false;
        }
        return true;
    }
}
