package com.sydato.persistence;

import android.content.Context;

/**
 * The process-wide session manager. It is created by the first getInstance call with the
 * application, whose session callbacks then receive every session; later callers may pass null.
 */
public class GuideSessionManager extends TrackedSessionManager {
    private static GuideSessionManager instance;

    private GuideSessionManager(SessionCallback callback) {
        super(callback);
    }

    public static synchronized GuideSessionManager getInstance(Context context) {
        if (instance == null) {
            Context app = context != null ? context.getApplicationContext() : null;
            instance = new GuideSessionManager(app instanceof SessionCallback ? (SessionCallback) app : null);
        }
        return instance;
    }
}
