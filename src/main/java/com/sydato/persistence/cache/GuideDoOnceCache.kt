package com.sydato.persistence.cache

import android.content.Context

import io.paperdb.PaperDbException

import y8.a_2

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
        // A read failure is passed to a_2.c and counts as not done.
        return try {
            read(key) != null
        } catch (e: PaperDbException) {
            a_2.c(e)
            false
        }
    }

    /**
     * A write failure is passed to a_2.c and swallowed, so hasDone keeps returning false.
     */
    fun setHasDoneOnce(key: String) {
        try {
            write(key)
        } catch (e: PaperDbException) {
            a_2.c(e)
        }
    }

    companion object {

        private const val DB_NAME = "do_once"

        const val MENU_TIP_KEY = "menu_tip_key"
    }
}
