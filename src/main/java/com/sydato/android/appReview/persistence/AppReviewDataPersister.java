package com.sydato.android.appReview.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, in shared preferences, how many app sessions lasted long enough to count towards asking
 * for a review, and when the last one was.
 */
public class AppReviewDataPersister {
    private static final String PREFS = "app_review";
    private static final String KEY_SESSIONS = "qualifying_sessions";
    private static final String KEY_LAST_SESSION = "last_qualifying_session";

    private final SharedPreferences prefs;

    public AppReviewDataPersister(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getQualifyingSessionCount() {
        return prefs.getInt(KEY_SESSIONS, 0);
    }

    public long getLastQualifyingSessionMillis() {
        return prefs.getLong(KEY_LAST_SESSION, 0L);
    }

    public void setQualifyingSessions(int count, long lastSessionMillis) {
        prefs.edit().putInt(KEY_SESSIONS, count).putLong(KEY_LAST_SESSION, lastSessionMillis).apply();
    }
}
