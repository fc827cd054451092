package com.sydato.common.presenter_utils;

import android.util.Log;

/**
 * Logs presenter and updater messages to logcat under one tag.
 */
public class DebugLogger {
    private static final String TAG = "Guidebook";

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
