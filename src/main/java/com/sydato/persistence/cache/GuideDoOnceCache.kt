package com.sydato.persistence.cache

import android.content.Context

import io.paperdb.PaperDbException

import com.sydato.crashlogger.CrashLogger

/**
 * Stores flags for actions that should only be completed once. Useful for storing tips.
 */
class GuideDoOnceCache(context: Context, guideProductIdentifier: String) : GuideSpecificCache<String>(context, DB_NAME, guideProductIdentifier) {

    /**
     * Keys are stored unchanged.
     */
    override fun generateKey(key: String): String {
        return key
    }

    /**
     * Returns whether or not the task was already completed
     */
    fun hasDone(key: String): Boolean {
        // A read failure is passed to CrashLogger.logException and counts as not done.
        return try {
            read(key) != null
        } catch (e: PaperDbException) {
            CrashLogger.logException(e)
            false
        }
    }

    /**
     * A write failure is passed to CrashLogger.logException and swallowed, so hasDone keeps returning false.
     */
    fun setHasDoneOnce(key: String) {
        try {
            write(key)
        } catch (e: PaperDbException) {
            CrashLogger.logException(e)
        }
    }

    companion object {

        private const val DB_NAME = "do_once"

        const val MENU_TIP_KEY = "menu_tip_key"
    }
}
