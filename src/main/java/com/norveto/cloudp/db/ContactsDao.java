/*
 * Maps Contacts objects to rows of the CONTACTS table and back, for greenDAO's AbstractDao. Every
 * field except the id is a string. One column order ties the code together: Properties ordinal n
 * is column n of the CREATE TABLE statement, parameter n + 1 in both bindValues overloads and
 * cursor column offset + n in both readEntity methods. The _id key is assigned by SQLite when it
 * is left unbound and is written back into the entity after insert. Any other null field is stored
 * as SQL NULL and read back as null.
 */
package com.norveto.cloudp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.norveto.cloudp.database.Contacts;

/**
 * DAO for table "CONTACTS", in the form greenDAO's generator gives it.
 */
public class ContactsDao extends AbstractDao<Contacts, Long> {

    /**
     * The SQL strings below repeat this table name in quotes instead of reading the constant, so a
     * rename must change every one of them.
     */
    public static final String TABLENAME = "CONTACTS";

    /**
     * Properties of entity Contacts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key (fourth argument true), and it is stored in the _id
         * column. Every other property is a String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names are the entity field names, and column names are their upper-case forms
         * with underscores, for example userId and USER_ID.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UsrOrgId = new Property(2, String.class, "usrOrgId", false, "USR_ORG_ID");
        public final static Property OrgId = new Property(3, String.class, "orgId", false, "ORG_ID");
        public final static Property DeptId = new Property(4, String.class, "deptId", false, "DEPT_ID");
        public final static Property DepartName = new Property(5, String.class, "departName", false, "DEPART_NAME");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Position = new Property(7, String.class, "position", false, "POSITION");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Phone = new Property(9, String.class, "phone", false, "PHONE");
        public final static Property Avatar = new Property(10, String.class, "avatar", false, "AVATAR");
        public final static Property Pinyin = new Property(11, String.class, "pinyin", false, "PINYIN");
        public final static Property FirstLetter = new Property(12, String.class, "firstLetter", false, "FIRST_LETTER");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao, one with a DaoSession and one
     * without.
     */
    public ContactsDao(DaoConfig config) {
        super(config);
    }

    public ContactsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE, which fails if CONTACTS
        // already exists. IF NOT EXISTS makes that case do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column after _id is TEXT without NOT NULL, so any of them may hold NULL.
        // AUTOINCREMENT on _id means SQLite does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"USR_ORG_ID\" TEXT ," + // 2: usrOrgId
                "\"ORG_ID\" TEXT ," + // 3: orgId
                "\"DEPT_ID\" TEXT ," + // 4: deptId
                "\"DEPART_NAME\" TEXT ," + // 5: departName
                "\"NAME\" TEXT ," + // 6: name
                "\"POSITION\" TEXT ," + // 7: position
                "\"EMAIL\" TEXT ," + // 8: email
                "\"PHONE\" TEXT ," + // 9: phone
                "\"AVATAR\" TEXT ," + // 10: avatar
                "\"PINYIN\" TEXT ," + // 11: pinyin
                "\"FIRST_LETTER\" TEXT);"); // 12: firstLetter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contacts entity) {
        // Resets all 13 parameters to NULL first. The checks below bind only non-null fields, so a
        // reused statement never carries a value over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binding the id makes an insert use that exact key. Leaving it out lets SQLite assign
            // one.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            // The parameter index is the ordinal plus one: userId has ordinal 1 and binds at 2.
            stmt.bindString(2, userId);
        }

        String usrOrgId = entity.getUsrOrgId();
        if (usrOrgId != null) {
            stmt.bindString(3, usrOrgId);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(4, orgId);
        }

        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(5, deptId);
        }

        String departName = entity.getDepartName();
        if (departName != null) {
            stmt.bindString(6, departName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(8, position);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(11, avatar);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(12, pinyin);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            // firstLetter, ordinal 12, is the last parameter, at index 13.
            stmt.bindString(13, firstLetter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contacts entity) {
        // These are the same 13 bindings as the DatabaseStatement version, written against the
        // platform SQLiteStatement. A change to one must also be made in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String usrOrgId = entity.getUsrOrgId();
        if (usrOrgId != null) {
            stmt.bindString(3, usrOrgId);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(4, orgId);
        }

        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(5, deptId);
        }

        String departName = entity.getDepartName();
        if (departName != null) {
            stmt.bindString(6, departName);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(8, position);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(11, avatar);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(12, pinyin);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(13, firstLetter);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns. A NULL _id becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Contacts readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 12. With offset 0 the id comes from
        // column 0 and firstLetter from column 12; with offset 4 they come from columns 4 and 16.
        Contacts entity = new Contacts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // usrOrgId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deptId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // departName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // position
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // avatar
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pinyin
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // firstLetter
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Contacts entity, int offset) {
        // Overwrites each field of the given entity, and sets null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsrOrgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeptId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDepartName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPosition(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAvatar(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPinyin(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFirstLetter(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(Contacts entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it and returning it as the key lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Contacts entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Contacts entity) {
        // Unlike getKey, this calls a method on the entity directly, so the entity must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
