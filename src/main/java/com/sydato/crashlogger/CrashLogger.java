package com.sydato.crashlogger;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Crash reporting for handled errors: logs the exception together with the keys set so far.
 */
public final class CrashLogger {
    private static final String TAG = "CrashLogger";
    private static final Map<String, String> KEYS = new ConcurrentHashMap<>();

    private CrashLogger() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "handled exception " + KEYS, throwable);
    }

    public static void setString(String key, String value) {
        KEYS.put(key, String.valueOf(value));
    }
}
