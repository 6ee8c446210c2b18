/*
 * Maps MyCalendarEvent entities to rows of MY_CALENDAR_EVENT, pairing a nullable long calendar
 * event id with a nullable text conference detail id under an auto-assigned key. Writes bind the
 * fields in column order and skip nulls, reads rebuild an entity from the cursor at a given
 * offset, and an insert copies the new row id back into the entity. No column is NOT NULL and no
 * index is declared, so the same pair of ids may be stored in several rows.
 */
package com.norveto.cloudp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.norveto.cloudp.database.MyCalendarEvent;

/**
 * DAO for table "MY_CALENDAR_EVENT", in the form greenDAO's generator gives it.
 */
public class MyCalendarEventDao extends AbstractDao<MyCalendarEvent, Long> {

    public static final String TABLENAME = "MY_CALENDAR_EVENT";

    /**
     * Properties of entity MyCalendarEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A boxed Long, so the column allows NULL and bindValues may leave it unbound.
         */
        public final static Property CalendarEventId = new Property(1, Long.class, "calendarEventId", false, "CALENDAR_EVENT_ID");
        public final static Property ConferenceDetailId = new Property(2, String.class, "conferenceDetailId", false, "CONFERENCE_DETAIL_ID");
    }


    public MyCalendarEventDao(DaoConfig config) {
        super(config);
    }

    public MyCalendarEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix makes a repeat call do nothing when the table exists; without
        // it a repeat call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_CALENDAR_EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALENDAR_EVENT_ID\" INTEGER ," + // 1: calendarEventId
                "\"CONFERENCE_DETAIL_ID\" TEXT);"); // 2: conferenceDetailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_CALENDAR_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyCalendarEvent entity) {
        // Needed because each field is bound only when non-null; cleared positions are written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long calendarEventId = entity.getCalendarEventId();
        if (calendarEventId != null) {
            // bindLong matches the INTEGER column; like the id, this value may be null and is then
            // skipped.
            stmt.bindLong(2, calendarEventId);
        }

        String conferenceDetailId = entity.getConferenceDetailId();
        if (conferenceDetailId != null) {
            stmt.bindString(3, conferenceDetailId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyCalendarEvent entity) {
        // Same bindings as the DatabaseStatement version, for a raw SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long calendarEventId = entity.getCalendarEventId();
        if (calendarEventId != null) {
            stmt.bindLong(2, calendarEventId);
        }

        String conferenceDetailId = entity.getConferenceDetailId();
        if (conferenceDetailId != null) {
            stmt.bindString(3, conferenceDetailId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 the key is column 0; with offset 4 it is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyCalendarEvent readEntity(Cursor cursor, int offset) {
        // All three columns are checked with isNull, so a NULL comes back as null in the matching
        // boxed field.
        MyCalendarEvent entity = new MyCalendarEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // calendarEventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // conferenceDetailId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyCalendarEvent entity, int offset) {
        // Refills the given entity with the same offsets the constructing form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendarEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setConferenceDetailId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(MyCalendarEvent entity, long rowId) {
        // Stores the assigned row id so the entity can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyCalendarEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyCalendarEvent entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates through this DAO, matched by the _id key.
        return true;
    }

}
