/*
 * Reads and writes GuideExternalApp rows of guidebook_externalapp through greenDAO's AbstractDao.
 * The table has to exist (createTable) before the base class runs statements. bindValues puts the
 * id, url and activity path into insert and update statements by position, readKey and the
 * readEntity overloads rebuild objects from cursor rows, and updateKeyAfterInsert copies the new
 * row id back onto the entity. getKey and hasKey report that id so the base class can tell stored
 * entities from new ones.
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
 * DAO for table "guidebook_externalapp".
 */
public class GuideExternalAppDao extends AbstractDao<GuideExternalApp, Long> {

    public static final String TABLENAME = "guidebook_externalapp";

    /**
     * Properties of entity GuideExternalApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order of createTable and the cursor offsets read below;
         * the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "url");
        public final static Property AndroidIntentActivityPath = new Property(2, String.class, "androidIntentActivityPath", false, "android_intent_activity_path");
    }

    public GuideExternalAppDao(DaoConfig config) {
        super(config);
    }

    public GuideExternalAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is, so the call can be repeated;
        // with false a second call fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_externalapp\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + //
                "\"url\" TEXT," + //
                "\"android_intent_activity_path\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_externalapp\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideExternalApp entity) {
        // A null url or activity path stays unbound after clearBindings and is stored as NULL; a
        // null id lets SQLite assign the row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String androidIntentActivityPath = entity.getAndroidIntentActivityPath();
        if (androidIntentActivityPath != null) {
            stmt.bindString(3, androidIntentActivityPath);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload; both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideExternalApp entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String androidIntentActivityPath = entity.getAndroidIntentActivityPath();
        if (androidIntentActivityPath != null) {
            stmt.bindString(3, androidIntentActivityPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuideExternalApp readEntity(Cursor cursor, int offset) {
        // Each column goes through isNull so that a NULL in the table becomes null in the entity
        // rather than a default such as 0 from getLong.
        GuideExternalApp entity = new GuideExternalApp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // androidIntentActivityPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuideExternalApp entity, int offset) {
        // Fills an existing entity in place using the same column offsets, e.g. when the base
        // class refreshes it from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAndroidIntentActivityPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuideExternalApp entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuideExternalApp entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideExternalApp entity) {
        // An entity with no id counts as not yet stored, so saving it inserts rather than updates.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
