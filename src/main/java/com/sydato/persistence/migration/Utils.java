/*
 * Runs the sync-database migration with production collaborators: the app database, the guide set,
 * system timestamps, UUID ids and a DAO-backed event provider. It also offers SQLite schema
 * helpers that count entries in sqlite_master. tableExists and tableCount return false or 0 for a
 * null or closed database instead of querying.
 */
package com.sydato.persistence.migration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.sync.SystemTimestampProvider;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class Utils {
    public static void migrateToSyncDb(
            final Context context,
            final BaseSessionState sessionState,
            final Class<? extends BroadcastReceiver> eventAlarmReceiver
    ) {
        // Each call opens a new app session on GuidebookDatabase and passes its Database to the
        // migrator.
        SyncDbMigrator migrator = new SyncDbMigrator(
                context,
                sessionState,
                new GuidebookDatabase(context).newAppSession().getDatabase(),
                GuideSet.get(), new SystemTimestampProvider(),
                new UUIDGenerator(),
                new DaoGuideEventProvider(context, eventAlarmReceiver),
                eventAlarmReceiver);

        migrator.migrateToSyncDb();
    }

    public static boolean tableExists(Database database, String tableName) {
        // Casts to StandardDatabase and passes getSQLiteDatabase() to the SQLiteDatabase overload, so other Database types throw
        // ClassCastException.
        return tableExists(((StandardDatabase) database).getSQLiteDatabase(), tableName);
    }

    public static boolean tableExists(SQLiteDatabase sqlDatabase, String tableName) {
        if (tableName != null && sqlDatabase != null && sqlDatabase.isOpen()) {
            // Bound parameters carry the table name, and type 'table' excludes indexes, views and
            // triggers that share the name.
            Cursor cursor = sqlDatabase.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});

            // COUNT(*) always yields one row, so a missing table normally ends as count 0 rather
            // than at this check.
            if (!cursor.moveToFirst()) {
                return false;
            }

            int count = cursor.getInt(0);
            cursor.close();

            return count > 0;
        }

        return false;
    }

    public static int tableCount(SQLiteDatabase sqlDatabase) {
        if (sqlDatabase != null && sqlDatabase.isOpen()) {
            // Every entry of type 'table' is counted, including bookkeeping tables such as
            // android_metadata or sqlite_sequence when present.
            Cursor cursor = sqlDatabase.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ?", new String[] {"table"});

            if (!cursor.moveToFirst()) {
                return 0;
            }

            int count = cursor.getInt(0);
            cursor.close();

            return count;
        }

        return 0;
    }
}
