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

    /** An error with a breadcrumb saying where it happened; a null throwable logs the message only. */
    @JvmStatic
    fun log(throwable: Throwable?, message: String) {
        log(message)
        throwable?.let { logError(it) }
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        CrashLogger.logException(throwable)
    }
}
