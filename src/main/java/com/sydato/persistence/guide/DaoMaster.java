/*
 * Defines the schema of a downloaded guide's SQLite database and hands out sessions over it. The
 * constructor registers the seventeen DAO classes, which fills the inherited daoConfigMap, and
 * each newSession call passes that map to DaoSession, which looks up one config per DAO class.
 * createAllTables and dropAllTables call each DAO's static table methods, and the nested open
 * helpers call them when Android creates a database or finds one at an older version. The create,
 * drop and register lists have to name the same classes, or a table is missing or a session finds
 * no config.
 */
package com.sydato.persistence.guide;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version {@value #SCHEMA_VERSION}): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it makes Android call onUpgrade
     * for a stored database with a lower version, which under DevOpenHelper wipes every guide
     * table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, the first table that already exists makes execSQL throw and the
        // tables after it are not created.
        GuideDao.createTable(db, ifNotExists);
        GuideEventDao.createTable(db, ifNotExists);
        GuideMenuItemDao.createTable(db, ifNotExists);
        GuidePoiDao.createTable(db, ifNotExists);
        GuidePoiCategoryLookupDao.createTable(db, ifNotExists);
        GuideGatedFeatureDao.createTable(db, ifNotExists);
        GuideExternalAppDao.createTable(db, ifNotExists);
        GuideLocationDao.createTable(db, ifNotExists);
        GuidePoiLocationDao.createTable(db, ifNotExists);
        GuideEventLocationDao.createTable(db, ifNotExists);
        GuideTrackDao.createTable(db, ifNotExists);
        GuidePoiCategoryDao.createTable(db, ifNotExists);
        GuideLocationMetadataDao.createTable(db, ifNotExists);
        GuideVenueDao.createTable(db, ifNotExists);
        GuideScheduleTrackLookupDao.createTable(db, ifNotExists);
        GuideRegionDao.createTable(db, ifNotExists);
        GuideMapDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped, so this also runs on a partly built
        // database; with false a missing table stops the run.
        GuideDao.dropTable(db, ifExists);
        GuideEventDao.dropTable(db, ifExists);
        GuideMenuItemDao.dropTable(db, ifExists);
        GuidePoiDao.dropTable(db, ifExists);
        GuidePoiCategoryLookupDao.dropTable(db, ifExists);
        GuideGatedFeatureDao.dropTable(db, ifExists);
        GuideExternalAppDao.dropTable(db, ifExists);
        GuideLocationDao.dropTable(db, ifExists);
        GuidePoiLocationDao.dropTable(db, ifExists);
        GuideEventLocationDao.dropTable(db, ifExists);
        GuideTrackDao.dropTable(db, ifExists);
        GuidePoiCategoryDao.dropTable(db, ifExists);
        GuideLocationMetadataDao.dropTable(db, ifExists);
        GuideVenueDao.dropTable(db, ifExists);
        GuideScheduleTrackLookupDao.dropTable(db, ifExists);
        GuideRegionDao.dropTable(db, ifExists);
        GuideMapDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the raw Android database so everything else works against greenDAO's Database
     * interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass adds a DaoConfig for that DAO to daoConfigMap; a DAO left out here
        // makes DaoSession's map lookup return null and its clone call throw.
        super(db, SCHEMA_VERSION);
        registerDaoClass(GuideDao.class);
        registerDaoClass(GuideEventDao.class);
        registerDaoClass(GuideMenuItemDao.class);
        registerDaoClass(GuidePoiDao.class);
        registerDaoClass(GuidePoiCategoryLookupDao.class);
        registerDaoClass(GuideGatedFeatureDao.class);
        registerDaoClass(GuideExternalAppDao.class);
        registerDaoClass(GuideLocationDao.class);
        registerDaoClass(GuidePoiLocationDao.class);
        registerDaoClass(GuideEventLocationDao.class);
        registerDaoClass(GuideTrackDao.class);
        registerDaoClass(GuidePoiCategoryDao.class);
        registerDaoClass(GuideLocationMetadataDao.class);
        registerDaoClass(GuideVenueDao.class);
        registerDaoClass(GuideScheduleTrackLookupDao.class);
        registerDaoClass(GuideRegionDao.class);
        registerDaoClass(GuideMapDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so reading one row twice yields the same
        // object until DaoSession.clear().
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller pick the caching, for example IdentityScopeType.None so every load builds
        // a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only for a database with no version set yet, so no guide
            // table is expected; one that exists makes this throw.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping comes first because onCreate creates without IF NOT EXISTS and would fail
            // on any table left behind.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
