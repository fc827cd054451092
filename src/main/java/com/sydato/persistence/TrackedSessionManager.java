package com.sydato.persistence;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the running sessions by uuid and tells its callback when one starts and when one ends.
 */
public class TrackedSessionManager {

    public interface SessionCallback {
        void onSessionStarted(TrackedSession session);

        void onSessionComplete(TrackedSession session, Bundle options);
    }

    private final Map<String, TrackedSession> sessions = new HashMap<>();
    private final SessionCallback callback;

    public TrackedSessionManager(SessionCallback callback) {
        this.callback = callback;
    }

    /**
     * A session already running under the uuid keeps its start.
     */
    public synchronized void startSession(String uuid) {
        if (uuid == null || sessions.containsKey(uuid)) {
            return;
        }
        TrackedSession session = new TrackedSession(uuid);
        sessions.put(uuid, session);
        if (callback != null) {
            callback.onSessionStarted(session);
        }
    }

    /**
     * Ends nothing when no session runs under the uuid.
     */
    public synchronized void endSession(String uuid) {
        TrackedSession session = uuid == null ? null : sessions.remove(uuid);
        if (session == null) {
            return;
        }
        session.end();
        if (callback != null) {
            callback.onSessionComplete(session, null);
        }
    }
}
