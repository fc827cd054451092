/*
 * Persists the current space uid as one string in a private preferences file, read back on each
 * call.
 */
package com.sydato.persistence.spaces;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the current space's uid in shared preferences, so it survives restarts.
 */
public class SharedPrefsCurrentSpacePersister implements CurrentSpacePersister {

    private static final String PREFS = "spaces";
    private static final String KEY_CURRENT_SPACE_UID = "current_space_uid";

    private final SharedPreferences preferences;

    public SharedPrefsCurrentSpacePersister(Context context) {
        // The application context keeps the preferences from holding on to an activity.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getCurrentSpaceUid() {
        return preferences.getString(KEY_CURRENT_SPACE_UID, null);
    }

    @Override
    public void setCurrentSpaceUid(String uid) {
        // apply() updates the in-memory value at once and writes to disk in the background; a null
        // uid removes the key.
        preferences.edit().putString(KEY_CURRENT_SPACE_UID, uid).apply();
    }
}
