/*
 * Records context as string keys through CrashLogger: the build identity, the current guide and
 * object, and, for a failed session read, the event and the database's table list, all set before
 * that exception is logged.
 */
package com.sydato.util;

import android.content.Context;
import android.database.Cursor;

import com.sydato.crashlogger.CrashLogger;

import org.greenrobot.greendao.database.Database;

/**
 * Keys and reports attached to crash reports.
 */
public class CrashlyticsUtil {
    private CrashlyticsUtil() {
    }

    public static void enableCrashReporting(Context context, String commitHash, String version) {
        CrashLogger.setString("commit", commitHash);
        CrashLogger.setString("version", version);
    }

    public static void setKeyGuideId(int guideId) {
        CrashLogger.setString("guide_id", String.valueOf(guideId));
    }

    public static void setKeyObjectIdAndType(long objectId, int objectType) {
        CrashLogger.setString("object_id", String.valueOf(objectId));
        CrashLogger.setString("object_type", String.valueOf(objectType));
    }

    /**
     * Reports a failed read of a session, with the guide, the event and the tables the database
     * still lists.
     */
    public static void sendDatabaseDebugReportForEvent(Database database, Exception exception, int guideId, long eventId) {
        setKeyGuideId(guideId);
        CrashLogger.setString("event_id", String.valueOf(eventId));
        StringBuilder tables = new StringBuilder();
        // Lists every table name from sqlite_master, separated by spaces; a query failure is
        // written into the key instead of escaping, so the original exception is still logged.
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"})) {
            while (cursor.moveToNext()) {
                tables.append(cursor.getString(0)).append(' ');
            }
        } catch (RuntimeException e) {
            tables.append("unreadable: ").append(e.getMessage());
        }
        // trim drops the space after the last name, e.g. "a b " becomes "a b".
        CrashLogger.setString("db_tables", tables.toString().trim());
        CrashLogger.logException(exception);
    }
}
