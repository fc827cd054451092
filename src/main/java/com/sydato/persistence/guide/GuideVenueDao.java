/*
 * Maps GuideVenue objects to and from the guidebook_venue table for greenDAO. Properties gives
 * each field's column position, and that same order is used by the column list of createTable, the
 * 1-based bind indices of bindValues and the 0-based cursor offsets of readEntity, so all four
 * must change together. On insert the entity is bound and then updateKeyAfterInsert copies the new
 * row id into it; reads either build a fresh entity or refill an existing one from a cursor row.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "guidebook_venue".
 */
public class GuideVenueDao extends AbstractDao<GuideVenue, Long> {

    /**
     * Must match the table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "guidebook_venue";

    /**
     * Properties of entity GuideVenue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the key column; it maps to the column
         * "_id", not "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Address = new Property(2, String.class, "address", false, "address");
        public final static Property City = new Property(3, String.class, "city", false, "city");
        public final static Property State = new Property(4, String.class, "state", false, "state");
        public final static Property Latitude = new Property(5, Double.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(6, Double.class, "longitude", false, "longitude");
        /**
         * Ordinal 7 is the last column, bound at index 8 and read at offset + 7.
         */
        public final static Property Zoom = new Property(7, Integer.class, "zoom", false, "zoom");
    }

    public GuideVenueDao(DaoConfig config) {
        super(config);
    }

    public GuideVenueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is kept and the statement does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when an insert leaves it unbound, so a venue saved
        // with a null id gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_venue\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"name\" TEXT," + //
                "\"address\" TEXT," + //
                "\"city\" TEXT," + //
                "\"state\" TEXT," + //
                "\"latitude\" REAL," + //
                "\"longitude\" REAL," + //
                "\"zoom\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_venue\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideVenue entity) {
        // A reused statement keeps earlier bindings, and each null field below is simply left
        // unbound; clearing first makes a null write NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices are the column ordinal plus one, e.g. Id (ordinal 0) binds at 1 and
            // Name (ordinal 1) at 2.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }

        Integer zoom = entity.getZoom();
        if (zoom != null) {
            // The Integer zoom widens to a long for binding; readEntity reads it back with getInt.
            stmt.bindLong(8, zoom);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideVenue entity) {
        // Same binding as the DatabaseStatement version above, for the plain Android statement
        // type; both must stay in step with the column order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }

        Integer zoom = entity.getZoom();
        if (zoom != null) {
            stmt.bindLong(8, zoom);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, so it is read at offset + 0; a NULL key gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuideVenue readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; column i is read at
        // offset + i, e.g. zoom at offset + 7, and any NULL column gives null.
        return new GuideVenue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // longitude
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // zoom
        );
    }

    @Override
    public void readEntity(Cursor cursor, GuideVenue entity, int offset) {
        // Refills an existing object in place, overwriting every field, setting it to null where
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setZoom(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuideVenue entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value itself, so it
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuideVenue entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GuideVenue entity) {
        // Needs a non-null entity; an entity not yet inserted has no id and so no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that loaded entities of this type may be updated from their rows.
        return true;
    }
}
