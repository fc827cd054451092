package com.sydato.persistence;

import android.app.Application;
import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * The app's own database (user data and sync tables), shared by the whole process.
 */
public class GuidebookDatabase {
    public static final String NAME = "guidebook.db";

    private static DaoMaster.OpenHelper openHelper;
    private static Context openHelperContext;

    private final Context context;

    public GuidebookDatabase(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Opens the database once at app start; later sessions reuse the same connection.
     */
    public static void initialize(Application application) {
        getOpenHelper(application);
    }

    private static synchronized DaoMaster.OpenHelper getOpenHelper(Context context) {
        // A new application (a new process, or a test) gets its own connection.
        if (openHelper == null || openHelperContext != context.getApplicationContext()) {
            openHelperContext = context.getApplicationContext();
            openHelper = new DaoMaster.OpenHelper(context.getApplicationContext(), NAME) {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
        }
        return openHelper;
    }

    /**
     * A new session (own identity scope) over the shared connection.
     */
    public DaoSession newAppSession() {
        return new DaoMaster(getOpenHelper(context).getWritableDb()).newSession();
    }
}
