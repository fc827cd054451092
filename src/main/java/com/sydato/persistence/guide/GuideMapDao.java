/*
 * Maps GuideMap objects to rows of the SQLite table guidebook_map through greenDAO's AbstractDao,
 * keyed by the Long in the _id column. The Properties ordinals, the column order in createTable,
 * the bind positions in bindValues and the cursor offsets in readEntity all follow one order: id,
 * name, image, rank. A column added or moved must therefore change all four together. AbstractDao
 * writes through bindValues and loads through readEntity and readKey; after an insert it calls
 * updateKeyAfterInsert to store the new id.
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
 * DAO for table "guidebook_map".
 */
public class GuideMapDao extends AbstractDao<GuideMap, Long> {

    public static final String TABLENAME = "guidebook_map";

    /**
     * Properties of entity GuideMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 means cursor column offset + 0 and bind position 1. true marks the primary
         * key, and _id is the SQL column behind the id property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Image = new Property(2, String.class, "image", false, "image");
        public final static Property Rank = new Property(3, Integer.class, "rank", false, "rank");
    }

    public GuideMapDao(DaoConfig config) {
        super(config);
    }

    public GuideMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this builds CREATE TABLE IF NOT EXISTS "guidebook_map" (...),
        // which leaves an existing table alone instead of failing. AUTOINCREMENT stops SQLite from
        // reusing the id of a deleted row.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_map\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"name\" TEXT," + //
                "\"image\" TEXT," + //
                "\"rank\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_map\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideMap entity) {
        // The statement is reused across entities. Clearing it first lets a null field below leave
        // its slot as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideMap entity) {
        // Same bindings as the overload above, for a plain Android SQLiteStatement; the two must
        // change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 3 the key is read
        // from column 3. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuideMap readEntity(Cursor cursor, int offset) {
        // isNull is checked first so a SQL NULL stays a Java null instead of becoming 0 from
        // getLong or getInt.
        return new GuideMap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // rank
        );
    }

    @Override
    public void readEntity(Cursor cursor, GuideMap entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuideMap entity, long rowId) {
        // rowId is the _id SQLite assigned; storing it lets the same object be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuideMap entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GuideMap entity) {
        // Unlike getKey, there is no null check here, so the entity must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
