/*
 * Maps InviteHistory entities to rows of INVITE_HISTORY and back, with an auto-assigned long key,
 * three nullable text columns and two nullable timestamps. Dates are written as their millisecond
 * value and rebuilt from it on read, so a stored Date keeps millisecond precision and NULL stays
 * null in both directions. The column order fixed in createTable is the order behind the
 * Properties ordinals, the bind positions and the cursor offsets, which must change together.
 */
package com.norveto.cloudp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.norveto.cloudp.database.InviteHistory;

/**
 * DAO for table "INVITE_HISTORY", in the form greenDAO's generator gives it.
 */
public class InviteHistoryDao extends AbstractDao<InviteHistory, Long> {

    public static final String TABLENAME = "INVITE_HISTORY";

    /**
     * Properties of entity InviteHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uri = new Property(1, String.class, "uri", false, "URI");
        public final static Property Chair = new Property(2, String.class, "chair", false, "CHAIR");
        public final static Property Domain = new Property(3, String.class, "domain", false, "DOMAIN");
        /**
         * Declared as Date but held in an INTEGER column as the milliseconds returned by
         * Date.getTime().
         */
        public final static Property Createtime = new Property(4, java.util.Date.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(5, java.util.Date.class, "updatetime", false, "UPDATETIME");
    }


    public InviteHistoryDao(DaoConfig config) {
        super(config);
    }

    public InviteHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No index is created for this table, so ifNotExists only affects the table statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URI\" TEXT ," + // 1: uri
                "\"CHAIR\" TEXT ," + // 2: chair
                "\"DOMAIN\" TEXT ," + // 3: domain
                "\"CREATETIME\" INTEGER ," + // 4: createtime
                "\"UPDATETIME\" INTEGER);"); // 5: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InviteHistory entity) {
        // Clearing first means a skipped null field is written as NULL instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound lets SQLite assign the next row id on insert.
            stmt.bindLong(1, id);
        }

        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(2, uri);
        }

        String chair = entity.getChair();
        if (chair != null) {
            stmt.bindString(3, chair);
        }

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(4, domain);
        }

        java.util.Date createtime = entity.getCreatetime();
        if (createtime != null) {
            // Example: a Date whose getTime() is 1000 is stored as 1000, and readEntity turns 1000
            // back into new Date(1000).
            stmt.bindLong(5, createtime.getTime());
        }

        java.util.Date updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(6, updatetime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InviteHistory entity) {
        // Mirrors the DatabaseStatement version for raw Android statements; bind positions must
        // match in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(2, uri);
        }

        String chair = entity.getChair();
        if (chair != null) {
            stmt.bindString(3, chair);
        }

        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(4, domain);
        }

        java.util.Date createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(5, createtime.getTime());
        }

        java.util.Date updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(6, updatetime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the key is always read at
        // offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InviteHistory readEntity(Cursor cursor, int offset) {
        // Every column here is nullable, so each is checked with isNull; a NULL timestamp comes
        // back as a null Date rather than being read as a number.
        InviteHistory entity = new InviteHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uri
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chair
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // domain
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // createtime
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // updatetime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InviteHistory entity, int offset) {
        // Overwrites every field of the given entity from the row, setting fields to null where
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUri(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChair(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatetime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setUpdatetime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }

    @Override
    protected final Long updateKeyAfterInsert(InviteHistory entity, long rowId) {
        // Puts the new row id into the entity so hasKey reports it as stored afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InviteHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InviteHistory entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates through this DAO, matched by the _id key.
        return true;
    }

}
