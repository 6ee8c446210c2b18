/*
 * Maps Departments entities to rows of the DEPARTMENTS table and back. createTable fixes the
 * column order, and the Properties ordinals, the 1-based bind positions in bindValues and the
 * cursor offsets in readEntity all follow that order, so a column added or moved must change all
 * four together. An insert leaves the id to SQLite when it is null and copies the new row id back
 * into the entity. A unique index allows at most one row per pair of organisation id and
 * department id.
 */
package com.norveto.cloudp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.norveto.cloudp.database.Departments;

/**
 * DAO for table "DEPARTMENTS", in the form greenDAO's generator gives it.
 * A department is unique per organisation and id, so writing it again replaces its row.
 */
public class DepartmentsDao extends AbstractDao<Departments, Long> {

    public static final String TABLENAME = "DEPARTMENTS";

    /**
     * Properties of entity Departments.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position, the true flag marks _id as the primary key, and
         * the last argument is the column name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DepartmentId = new Property(1, String.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property OrgId = new Property(2, String.class, "orgId", false, "ORG_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property ParentId = new Property(4, String.class, "parentId", false, "PARENT_ID");
        /**
         * Count, Time and SortIndex are primitives, so they map to NOT NULL columns and are bound
         * on every write.
         */
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property SortIndex = new Property(7, int.class, "sortIndex", false, "SORT_INDEX");
    }


    public DepartmentsDao(DaoConfig config) {
        super(config);
    }

    public DepartmentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes into both the table and the index statement, so with ifNotExists true a
        // repeat call does nothing, and with false it fails. In the index, a plain insert of a
        // second row with the same ORG_ID and DEPARTMENT_ID is rejected, while rows with NULL in
        // either column never clash, since SQLite treats NULLs as distinct in unique indexes.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEPARTMENT_ID\" TEXT ," + // 1: departmentId
                "\"ORG_ID\" TEXT ," + // 2: orgId
                "\"NAME\" TEXT ," + // 3: name
                "\"PARENT_ID\" TEXT ," + // 4: parentId
                "\"COUNT\" INTEGER NOT NULL ," + // 5: count
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"SORT_INDEX\" INTEGER NOT NULL);"); // 7: sortIndex
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEPARTMENTS_ORG_ID_DEPARTMENT_ID ON \"DEPARTMENTS\"" +
                " (\"ORG_ID\" ASC,\"DEPARTMENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite removes the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Departments entity) {
        // Clearing first matters because null fields skip their bind: a statement reused from an
        // earlier entity would otherwise keep that entity's value, whereas an unbound parameter is
        // written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 as NULL, so the AUTOINCREMENT key column receives a new row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(2, departmentId);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(3, orgId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(5, parentId);
        }

        // Bound with no null check because these values are primitives behind NOT NULL columns.
        stmt.bindLong(6, entity.getCount());

        stmt.bindLong(7, entity.getTime());

        stmt.bindLong(8, entity.getSortIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Departments entity) {
        // Same bindings as the DatabaseStatement version, for a raw Android SQLiteStatement; the
        // two must be kept in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(2, departmentId);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(3, orgId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(5, parentId);
        }

        stmt.bindLong(6, entity.getCount());

        stmt.bindLong(7, entity.getTime());

        stmt.bindLong(8, entity.getSortIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, which is nonzero when they
        // follow other columns in a joined query; with offset 3 the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Departments readEntity(Cursor cursor, int offset) {
        // isNull checks keep NULL key and text columns as null rather than reading them as values;
        // the NOT NULL columns at offsets 5 to 7 are read directly.
        Departments entity = new Departments( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // departmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentId
            cursor.getInt(offset + 5), // count
            cursor.getLong(offset + 6), // time
            cursor.getInt(offset + 7) // sortIndex
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Departments entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDepartmentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setSortIndex(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(Departments entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later update or delete of this
        // same object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Departments entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Departments entity) {
        // Unlike getKey, this throws NullPointerException for a null entity; a null id means the
        // entity carries no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates through this DAO; they locate the row by its _id key.
        return true;
    }

}
