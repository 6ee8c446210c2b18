/*
 * Maps Terminals entities to rows of TERMINALS, with an auto-assigned key, a required terminal id
 * and online value, and nullable account number, display name and organisation id. bindValues
 * writes each field at its 1-based position and readEntity reads it at offset plus its 0-based
 * ordinal, both following the column order of createTable. No uniqueness is declared on
 * TERMINAL_ID, so one terminal id can appear in several rows; an insert copies the new row id back
 * into the entity.
 */
package com.norveto.cloudp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.norveto.cloudp.database.Terminals;

/**
 * DAO for table "TERMINALS", in the form greenDAO's generator gives it.
 */
public class TerminalsDao extends AbstractDao<Terminals, Long> {

    public static final String TABLENAME = "TERMINALS";

    /**
     * Properties of entity Terminals.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is NOT NULL; it is a separate value from the Id primary
         * key.
         */
        public final static Property TerminalId = new Property(1, long.class, "terminalId", false, "TERMINAL_ID");
        public final static Property AccountNum = new Property(2, String.class, "accountNum", false, "ACCOUNT_NUM");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        /**
         * A primitive int stored in a NOT NULL INTEGER column; the schema puts no limit on its
         * range.
         */
        public final static Property Online = new Property(4, int.class, "online", false, "ONLINE");
        public final static Property OrgId = new Property(5, String.class, "orgId", false, "ORG_ID");
    }


    public TerminalsDao(DaoConfig config) {
        super(config);
    }

    public TerminalsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeat call leaves an existing table alone; with false it fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TERMINALS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TERMINAL_ID\" INTEGER NOT NULL ," + // 1: terminalId
                "\"ACCOUNT_NUM\" TEXT ," + // 2: accountNum
                "\"DISPLAY_NAME\" TEXT ," + // 3: displayName
                "\"ONLINE\" INTEGER NOT NULL ," + // 4: online
                "\"ORG_ID\" TEXT);"); // 5: orgId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes every stored terminal row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TERMINALS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Terminals entity) {
        // Clearing first means a skipped null field is written as NULL rather than a value left
        // from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Always bound: as a primitive it has no null case, and the NOT NULL column needs a value.
        stmt.bindLong(2, entity.getTerminalId());

        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(3, accountNum);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }

        // Bound without a check for the same reason as the terminal id.
        stmt.bindLong(5, entity.getOnline());

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(6, orgId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Terminals entity) {
        // Same bindings as the DatabaseStatement version, for a raw SQLiteStatement; positions
        // must match in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTerminalId());

        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(3, accountNum);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }

        stmt.bindLong(5, entity.getOnline());

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(6, orgId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this table's columns begin, nonzero when they follow
        // other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Terminals readEntity(Cursor cursor, int offset) {
        // Columns at offsets 1 and 4 are NOT NULL, so they are read directly; the others may be
        // NULL and are checked with isNull.
        Terminals entity = new Terminals( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // terminalId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayName
            cursor.getInt(offset + 4), // online
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // orgId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Terminals entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refills the given entity with the same offsets and null handling as the constructing
        // form.
        entity.setTerminalId(cursor.getLong(offset + 1));
        entity.setAccountNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOnline(cursor.getInt(offset + 4));
        entity.setOrgId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(Terminals entity, long rowId) {
        // Copies the assigned row id into the entity so later updates and deletes of it find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Terminals entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Terminals entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates through this DAO, matched by the _id key.
        return true;
    }

}
