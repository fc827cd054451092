/*
 * Maps Task objects to the tasks SQLite table through the hooks that greenDAO's AbstractDao calls
 * to write and load rows. The Properties ordinals, the CREATE TABLE column order, each bind index
 * minus one and each cursor offset all refer to the same six columns, so they have to change
 * together. The Long key lives in _id and is assigned by SQLite. The completed Boolean is stored
 * as an integer, since SQLite has no boolean type.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tasks".
 */
public class TaskDao extends AbstractDao<Task, Long> {

    public static final String TABLENAME = "tasks";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, whose column is _id although the field is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "product_identifier");
        public final static Property PoiId = new Property(2, Long.class, "poiId", false, "poi_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        /**
         * Declared Boolean here but created as an INTEGER column, holding 1, 0 or NULL.
         */
        public final static Property Completed = new Property(4, Boolean.class, "completed", false, "completed");
        public final static Property Created = new Property(5, Long.class, "created", false, "created");
    }

    public TaskDao(DaoConfig config) {
        super(config);
    }

    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a repeated call then leaves an existing table
        // alone instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"tasks\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"product_identifier\" TEXT," + //
                "\"poi_id\" INTEGER," + //
                "\"name\" TEXT," + //
                "\"completed\" INTEGER," + //
                "\"created\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tasks\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // Clearing first matters because the statement is reused: a null field is skipped, and it
        // must end up as NULL, not as the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves NULL in slot 1, so SQLite assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(3, poiId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Boolean completed = entity.getCompleted();
        if (completed != null) {
            // true is written as 1 and false as 0.
            stmt.bindLong(5, completed ? 1L : 0L);
        }

        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(6, created);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with the same
        // indexes and null handling.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(3, poiId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Boolean completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindLong(5, completed ? 1L : 0L);
        }

        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(6, created);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which begin at offset in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // completed is read with getShort != 0, so 0 gives false, any other value such as 1 or 2
        // gives true, and NULL gives null.
        Task entity = new Task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // poiId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // completed
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // created
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Refreshes an existing entity in place from the columns starting at offset; every field
        // is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPoiId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompleted(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreated(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // The new row id is the _id value, so it is written back into the entity. For example, an
        // insert that SQLite gives row id 7 leaves the entity with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Task entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Task entity) {
        // Expects a non-null entity; a task that has not been inserted yet has a null id and so no
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
