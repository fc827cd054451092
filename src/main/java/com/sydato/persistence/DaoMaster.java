/*
 * Builds the app database schema at version 2 from 16 DAOs. createAllTables and dropAllTables run
 * each DAO's static DDL, and the constructor registers the same DAO classes so that daoConfigMap
 * holds a config for each one. newSession hands that map to DaoSession, which clones a config per
 * DAO. Adding or removing a DAO means updating all three lists here as well as DaoSession.
 */
package com.sydato.persistence;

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
     * Passed both to the master and to OpenHelper; raising it makes Android call onUpgrade on
     * existing databases, and DevOpenHelper then drops every table.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call creates one table. Without IF NOT EXISTS, any table that already exists makes
        // its CREATE fail.
        AdHocScheduleItemDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        AlertDao.createTable(db, ifNotExists);
        TodoListDao.createTable(db, ifNotExists);
        TodoListDetailsDao.createTable(db, ifNotExists);
        TodoItemDao.createTable(db, ifNotExists);
        TodoItemContentDao.createTable(db, ifNotExists);
        TodoItemRankDao.createTable(db, ifNotExists);
        MyScheduleItemDao.createTable(db, ifNotExists);
        MeetingInvitationDao.createTable(db, ifNotExists);
        SpaceDao.createTable(db, ifNotExists);
        BillingPingDao.createTable(db, ifNotExists);
        GuideToSpaceRelationDao.createTable(db, ifNotExists);
        GuidePermissionDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        SurveyAnswerDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Pass true when some tables may be missing; otherwise the first absent table makes the
        // DROP fail.
        AdHocScheduleItemDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        AlertDao.dropTable(db, ifExists);
        TodoListDao.dropTable(db, ifExists);
        TodoListDetailsDao.dropTable(db, ifExists);
        TodoItemDao.dropTable(db, ifExists);
        TodoItemContentDao.dropTable(db, ifExists);
        TodoItemRankDao.dropTable(db, ifExists);
        MyScheduleItemDao.dropTable(db, ifExists);
        MeetingInvitationDao.dropTable(db, ifExists);
        SpaceDao.dropTable(db, ifExists);
        BillingPingDao.dropTable(db, ifExists);
        GuideToSpaceRelationDao.dropTable(db, ifExists);
        GuidePermissionDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        SurveyAnswerDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's StandardDatabase so the rest of the code
        // works against the Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds an entry to daoConfigMap. DaoSession looks each DAO up there, so
        // a class missing from this list causes a null lookup when a session is built.
        registerDaoClass(AdHocScheduleItemDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(AlertDao.class);
        registerDaoClass(TodoListDao.class);
        registerDaoClass(TodoListDetailsDao.class);
        registerDaoClass(TodoItemDao.class);
        registerDaoClass(TodoItemContentDao.class);
        registerDaoClass(TodoItemRankDao.class);
        registerDaoClass(MyScheduleItemDao.class);
        registerDaoClass(MeetingInvitationDao.class);
        registerDaoClass(SpaceDao.class);
        registerDaoClass(BillingPingDao.class);
        registerDaoClass(GuideToSpaceRelationDao.class);
        registerDaoClass(GuidePermissionDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(SurveyAnswerDao.class);
    }

    public DaoSession newSession() {
        // Uses the Session identity scope, so within one session loading the same key yields the
        // same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Pass IdentityScopeType.None to skip entity caching, for example when rows are read once and
     * thrown away.
     */
    public DaoSession newSession(IdentityScopeType type) {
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
            // false is used because onCreate runs on a fresh database, where none of these tables
            // exist yet.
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
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
