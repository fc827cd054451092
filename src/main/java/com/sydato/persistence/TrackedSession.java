package com.sydato.persistence;

import android.os.SystemClock;

/**
 * One timed span of use (the app in the foreground, a guide open, a download), named by its uuid.
 * The length is measured on the monotonic clock, the start time is wall-clock time.
 */
public class TrackedSession {
    private final String uuid;
    private final long startTime;
    private final long startRealtime;
    private long endRealtime = -1;

    TrackedSession(String uuid) {
        this.uuid = uuid;
        this.startTime = System.currentTimeMillis();
        this.startRealtime = SystemClock.elapsedRealtime();
    }

    void end() {
        endRealtime = SystemClock.elapsedRealtime();
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Wall-clock start in milliseconds since the epoch.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Milliseconds from start to end, or to now while the session is still running.
     */
    public long getSessionLength() {
        long end = endRealtime >= 0 ? endRealtime : SystemClock.elapsedRealtime();
        return end - startRealtime;
    }
}
