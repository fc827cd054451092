package com.instacart.library.truetime;

import android.content.Context;

import java.util.Date;

/**
 * Stand-in for TrueTime (no registry serves it here). It holds the settings the app gives it but
 * never reaches an NTP server, so it stays uninitialized and now() fails as the real one does
 * before a sync.
 */
public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();
    private String ntpHost;
    private int connectionTimeoutMs;

    public static TrueTime build() {
        return INSTANCE;
    }

    public TrueTime withSharedPreferencesCache(Context context) {
        return this;
    }

    public TrueTime withConnectionTimeout(int timeoutInMillis) {
        this.connectionTimeoutMs = timeoutInMillis;
        return this;
    }

    public TrueTime withNtpHost(String ntpHost) {
        this.ntpHost = ntpHost;
        return this;
    }

    public static boolean isInitialized() {
        return false;
    }

    public static Date now() {
        throw new IllegalStateException("You need to call init() on TrueTime at least once.");
    }
}
