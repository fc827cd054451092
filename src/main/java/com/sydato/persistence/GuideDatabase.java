package com.sydato.persistence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sydato.persistence.guide.DaoMaster;
import com.sydato.persistence.guide.DaoSession;

/**
 * The SQLite database of one downloaded guide (read from its bundle folder), with a greenDAO
 * session over it.
 */
public class GuideDatabase {
    private final String path;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;
    private DaoSession session;

    public GuideDatabase(String path, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        this.path = path;
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    /**
     * Opened on first use and kept open for the life of this object.
     */
    public synchronized DaoSession getSession() {
        if (session == null) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            session = new DaoMaster(db).newSession();
        }
        return session;
    }

    public String getPath() {
        return path;
    }

    /**
     * The receiver that session reminders of this guide are sent to.
     */
    public Class<? extends BroadcastReceiver> getEventAlarmReceiver() {
        return eventAlarmReceiver;
    }
}
