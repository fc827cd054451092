/*
 * Maps GuideToSpaceRelation objects to the GUIDE_TO_SPACE_RELATION table for greenDAO, with one
 * row per product identifier. The three columns keep one order across the Properties ordinals,
 * CREATE TABLE, the bind indexes (ordinal plus one) and the cursor offsets, so a change to one
 * must be made in each. The space list travels as one text value; this class neither splits nor
 * joins it.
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
 * DAO for table "GUIDE_TO_SPACE_RELATION".
 */
public class GuideToSpaceRelationDao extends AbstractDao<GuideToSpaceRelation, Long> {

    public static final String TABLENAME = "GUIDE_TO_SPACE_RELATION";

    /**
     * Properties of entity GuideToSpaceRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This column is declared UNIQUE in createTable, so a lookup by product identifier returns
         * at most one row.
         */
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "PRODUCT_IDENTIFIER");
        public final static Property SpaceUids = new Property(2, String.class, "spaceUids", false, "SPACE_UIDS");
    }

    public GuideToSpaceRelationDao(DaoConfig config) {
        super(config);
    }

    public GuideToSpaceRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps the ids of deleted rows from being reused. A second plain insert
        // with an existing product identifier fails the UNIQUE constraint, while insertOrReplace
        // replaces the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"GUIDE_TO_SPACE_RELATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"PRODUCT_IDENTIFIER\" TEXT UNIQUE," + //
                "\"SPACE_UIDS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUIDE_TO_SPACE_RELATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideToSpaceRelation entity) {
        // Bindings from the previous entity are dropped, so null fields below are written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Without an id, the key is left to SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            // A null identifier is written as NULL, and SQLite allows any number of NULLs in a
            // UNIQUE column.
            stmt.bindString(2, productIdentifier);
        }

        String spaceUids = entity.getSpaceUids();
        if (spaceUids != null) {
            // The comma-separated string is stored exactly as the entity holds it.
            stmt.bindString(3, spaceUids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideToSpaceRelation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        String spaceUids = entity.getSpaceUids();
        if (spaceUids != null) {
            stmt.bindString(3, spaceUids);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuideToSpaceRelation readEntity(Cursor cursor, int offset) {
        // Column order here is id, productIdentifier, spaceUids, matching the three-argument
        // constructor.
        GuideToSpaceRelation entity = new GuideToSpaceRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // spaceUids
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuideToSpaceRelation entity, int offset) {
        // Each field is overwritten, nulls included, so a reloaded entity carries no old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpaceUids(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuideToSpaceRelation entity, long rowId) {
        // Writes the new row id back, so the entity counts as stored from now on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuideToSpaceRelation entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideToSpaceRelation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
