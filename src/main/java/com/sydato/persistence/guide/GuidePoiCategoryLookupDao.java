/*
 * Maps GuidePoiCategoryLookup links to the SQLite table guidebook_poicategory_lookup through
 * greenDAO's AbstractDao, keyed by _id. Each row pairs a place-of-interest id (poi_id) with a
 * category id (poicategory_id). The Properties ordinals, createTable, bindValues and readEntity
 * share the order id, poi_id, poicategory_id. AbstractDao binds on write, reads on load and stores
 * each new row id through updateKeyAfterInsert.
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
 * DAO for table "guidebook_poicategory_lookup".
 */
public class GuidePoiCategoryLookupDao extends AbstractDao<GuidePoiCategoryLookup, Long> {

    public static final String TABLENAME = "guidebook_poicategory_lookup";

    /**
     * Properties of entity GuidePoiCategoryLookup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java names poiId and poiCategoryId map to the columns poi_id and poicategory_id. Raw
         * SQL must use the column names.
         */
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "poi_id");
        public final static Property PoiCategoryId = new Property(2, Long.class, "poiCategoryId", false, "poicategory_id");
    }

    public GuidePoiCategoryLookupDao(DaoConfig config) {
        super(config);
    }

    public GuidePoiCategoryLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists true adds IF NOT EXISTS. _id has no AUTOINCREMENT, so SQLite may give a
        // deleted row's id to a new link.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_poicategory_lookup\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + //
                "\"poi_id\" INTEGER," + //
                "\"poicategory_id\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_poicategory_lookup\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePoiCategoryLookup entity) {
        // Cleared first because the statement is reused: a null poiId then goes in as NULL rather
        // than the poi_id bound for the previous link.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }

        Long poiCategoryId = entity.getPoiCategoryId();
        if (poiCategoryId != null) {
            stmt.bindLong(3, poiCategoryId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePoiCategoryLookup entity) {
        // Same three bindings for an Android SQLiteStatement; change both overloads together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }

        Long poiCategoryId = entity.getPoiCategoryId();
        if (poiCategoryId != null) {
            stmt.bindLong(3, poiCategoryId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuidePoiCategoryLookup readEntity(Cursor cursor, int offset) {
        // All three columns are read with getLong after an isNull check, so a NULL poi_id or
        // poicategory_id stays null instead of 0.
        GuidePoiCategoryLookup entity = new GuidePoiCategoryLookup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // poiCategoryId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuidePoiCategoryLookup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPoiCategoryId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuidePoiCategoryLookup entity, long rowId) {
        // Copies the assigned _id into the link so it can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuidePoiCategoryLookup entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuidePoiCategoryLookup entity) {
        // Needs a non-null entity; only getKey tolerates null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
