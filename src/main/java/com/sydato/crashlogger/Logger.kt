package com.sydato.crashlogger

import android.util.Log

/**
 * Breadcrumb and error logging for the crash reports.
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        CrashLogger.logException(throwable)
    }
}
