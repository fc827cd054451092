package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session state of the app, kept in shared preferences so a sign-in survives restarts.
 */
public class SessionState extends BaseSessionState {
    private static final String PREFS = "SessionState";
    private static final String KEY = "session_data";

    private final SharedPreferences prefs;

    private SessionState(SharedPreferences prefs) {
        this.prefs = prefs;
        super.setData(prefs.getString(KEY, null));
    }

    /**
     * Makes the stored session the process-wide {@link BaseSessionState#getInstance()}.
     */
    public static void setInstance(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        BaseSessionState.setInstance(new SessionState(prefs));
    }

    @Override
    public void setData(String data) {
        // Stored before observers hear of it, so they read what is persisted.
        prefs.edit().putString(KEY, data).apply();
        super.setData(data);
    }
}
