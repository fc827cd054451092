/*
 * Maps Alert objects to and from the myalerts SQLite table through greenDAO's AbstractDao.
 * Properties fixes each field's column position from 0 to 3, and the bind and read methods must
 * use those same positions. Statement slots count from 1, while cursor columns count from the
 * given offset. A null field is left unbound so SQL NULL is stored, and on insert the generated
 * rowid is copied into the entity's id. createTable and dropTable manage the schema directly.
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
 * DAO for table "myalerts".
 */
public class AlertDao extends AbstractDao<Alert, Long> {

    public static final String TABLENAME = "myalerts";

    /**
     * Properties of entity Alert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, held in Android's usual _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "product_identifier");
        /**
         * The field name and the column name differ here: eventIdString is stored in event_id.
         */
        public final static Property EventIdString = new Property(2, String.class, "eventIdString", false, "event_id");
        public final static Property AlertTime = new Property(3, Integer.class, "alertTime", false, "alert_time");
    }

    public AlertDao(DaoConfig config) {
        super(config);
    }

    public AlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, a call on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"myalerts\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"product_identifier\" TEXT," + //
                "\"event_id\" TEXT," + //
                "\"alert_time\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"myalerts\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Alert entity) {
        // Clearing first means each field left unbound below is written as NULL, rather than
        // keeping a value from an earlier bind of this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        String eventIdString = entity.getEventIdString();
        if (eventIdString != null) {
            stmt.bindString(3, eventIdString);
        }

        Integer alertTime = entity.getAlertTime();
        if (alertTime != null) {
            // The Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(4, alertTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Alert entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement. Both
        // overloads must keep the same slot order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        String eventIdString = entity.getEventIdString();
        if (eventIdString != null) {
            stmt.bindString(3, eventIdString);
        }

        Integer alertTime = entity.getAlertTime();
        if (alertTime != null) {
            stmt.bindLong(4, alertTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, larger
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Alert readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order. The isNull checks keep NULL as null instead of 0
        // or an empty string.
        Alert entity = new Alert( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventIdString
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // alertTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Alert entity, int offset) {
        // Fills an existing instance in place, with the same column order and null handling as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventIdString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlertTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Alert entity, long rowId) {
        // The rowid from SQLite becomes the entity's id, so later updates and deletes of this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Alert entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Alert entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Alert has a setter for every field, so existing entities may be updated in place.
        return true;
    }

}
