/*
 * Maps CloudpCallLog objects to rows of the CLOUDP_CALL_LOG table and back, for greenDAO's
 * AbstractDao to use when it inserts, updates, loads and queries. Each column has a fixed position
 * that four places share: the Properties ordinals, the CREATE TABLE column order, the statement
 * indices in bindValues (ordinal plus one) and the cursor columns in readEntity (offset plus
 * ordinal). Adding or moving a column means changing all four together. A null field is written as
 * SQL NULL and read back as null, dates travel as epoch milliseconds in INTEGER columns, and the
 * row id assigned on insert is copied back into the entity.
 */
package com.norveto.cloudp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.norveto.cloudp.database.CloudpCallLog;

/**
 * DAO for table "CLOUDP_CALL_LOG", in the form greenDAO's generator gives it.
 */
public class CloudpCallLogDao extends AbstractDao<CloudpCallLog, Long> {

    /**
     * This is the table name constant. The SQL strings below repeat the name in quotes rather than
     * read this field, so a rename must change both.
     */
    public static final String TABLENAME = "CLOUDP_CALL_LOG";

    /**
     * Properties of entity CloudpCallLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Date properties are stored as INTEGER milliseconds; see bindValues and readEntity.
         */
        public final static Property Createtime = new Property(1, java.util.Date.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(2, java.util.Date.class, "updatetime", false, "UPDATETIME");
        public final static Property Meetingurl = new Property(3, String.class, "meetingurl", false, "MEETINGURL");
        public final static Property Meetingnum = new Property(4, String.class, "meetingnum", false, "MEETINGNUM");
        public final static Property Meetingname = new Property(5, String.class, "meetingname", false, "MEETINGNAME");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Avatarurl = new Property(7, String.class, "avatarurl", false, "AVATARURL");
        /**
         * State and Calltype are Integer, so a missing value can stay null instead of becoming 0.
         */
        public final static Property State = new Property(8, Integer.class, "state", false, "STATE");
        public final static Property Talktime = new Property(9, String.class, "talktime", false, "TALKTIME");
        public final static Property Version = new Property(10, String.class, "version", false, "VERSION");
        public final static Property Calltype = new Property(11, Integer.class, "calltype", false, "CALLTYPE");
        public final static Property Uuid = new Property(12, String.class, "uuid", false, "UUID");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao, one with a DaoSession and one
     * without.
     */
    public CloudpCallLogDao(DaoConfig config) {
        super(config);
    }

    public CloudpCallLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound gets a new
        // id from SQLite. The other columns have no NOT NULL constraint and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUDP_CALL_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATETIME\" INTEGER ," + // 1: createtime
                "\"UPDATETIME\" INTEGER ," + // 2: updatetime
                "\"MEETINGURL\" TEXT ," + // 3: meetingurl
                "\"MEETINGNUM\" TEXT ," + // 4: meetingnum
                "\"MEETINGNAME\" TEXT ," + // 5: meetingname
                "\"NAME\" TEXT ," + // 6: name
                "\"AVATARURL\" TEXT ," + // 7: avatarurl
                "\"STATE\" INTEGER ," + // 8: state
                "\"TALKTIME\" TEXT ," + // 9: talktime
                "\"VERSION\" TEXT ," + // 10: version
                "\"CALLTYPE\" INTEGER ," + // 11: calltype
                "\"UUID\" TEXT);"); // 12: uuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, which keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUDP_CALL_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudpCallLog entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL, not as a value left over from an earlier binding of this
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, which lets SQLite choose the row id on insert.
            stmt.bindLong(1, id);
        }

        java.util.Date createtime = entity.getCreatetime();
        if (createtime != null) {
            // For example, a createtime of new Date(1500) binds the long 1500 at index 2.
            stmt.bindLong(2, createtime.getTime());
        }

        java.util.Date updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(3, updatetime.getTime());
        }

        String meetingurl = entity.getMeetingurl();
        if (meetingurl != null) {
            stmt.bindString(4, meetingurl);
        }

        String meetingnum = entity.getMeetingnum();
        if (meetingnum != null) {
            stmt.bindString(5, meetingnum);
        }

        String meetingname = entity.getMeetingname();
        if (meetingname != null) {
            stmt.bindString(6, meetingname);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String avatarurl = entity.getAvatarurl();
        if (avatarurl != null) {
            stmt.bindString(8, avatarurl);
        }

        Integer state = entity.getState();
        if (state != null) {
            // Integer values are bound as longs, and the widening loses nothing.
            stmt.bindLong(9, state);
        }

        String talktime = entity.getTalktime();
        if (talktime != null) {
            stmt.bindString(10, talktime);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }

        Integer calltype = entity.getCalltype();
        if (calltype != null) {
            stmt.bindLong(12, calltype);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            // Index 13 is the last parameter, which is ordinal 12 plus one.
            stmt.bindString(13, uuid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudpCallLog entity) {
        // Same mapping as the DatabaseStatement overload above, but on the platform
        // SQLiteStatement. Keep the two in step when a column changes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(2, createtime.getTime());
        }

        java.util.Date updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(3, updatetime.getTime());
        }

        String meetingurl = entity.getMeetingurl();
        if (meetingurl != null) {
            stmt.bindString(4, meetingurl);
        }

        String meetingnum = entity.getMeetingnum();
        if (meetingnum != null) {
            stmt.bindString(5, meetingnum);
        }

        String meetingname = entity.getMeetingname();
        if (meetingname != null) {
            stmt.bindString(6, meetingname);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String avatarurl = entity.getAvatarurl();
        if (avatarurl != null) {
            stmt.bindString(8, avatarurl);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(9, state);
        }

        String talktime = entity.getTalktime();
        if (talktime != null) {
            stmt.bindString(10, talktime);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }

        Integer calltype = entity.getCalltype();
        if (calltype != null) {
            stmt.bindLong(12, calltype);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(13, uuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0. A NULL there becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CloudpCallLog readEntity(Cursor cursor, int offset) {
        // For example, with offset 3, as when these columns follow three others in a row, the id
        // is read from column 3. Createtime is read from column 4 and turned back into a Date from
        // its stored milliseconds.
        CloudpCallLog entity = new CloudpCallLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // createtime
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // updatetime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meetingurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // meetingnum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // meetingname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatarurl
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // state
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // talktime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // version
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // calltype
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // uuid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CloudpCallLog entity, int offset) {
        // Fills an existing entity from the cursor with the same column mapping as the constructor
        // form, and overwrites every field, including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatetime(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setUpdatetime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setMeetingurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMeetingnum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeetingname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatarurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTalktime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCalltype(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUuid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(CloudpCallLog entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so hasKey is true after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CloudpCallLog entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CloudpCallLog entity) {
        // The entity must not be null here, because getId is called on it directly. The result is
        // true only when the id is non-null, as it is after updateKeyAfterInsert or a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
