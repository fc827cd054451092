package com.sydato.attendees.suggestedconnections

import android.content.Context

/**
 * The suggestions the user removed (by legacy user id), kept in shared preferences so they stay
 * hidden.
 */
class RemovedSuggestionsCache(context: Context) {
    private val prefs = context.getSharedPreferences("removed_suggestions", Context.MODE_PRIVATE)

    val removedSuggestions: Set<String>?
        get() = prefs.getStringSet(KEY, emptySet())

    fun addToRemovedSuggestions(legacyUserId: String) {
        prefs.edit().putStringSet(KEY, (removedSuggestions.orEmpty() + legacyUserId).toSet()).apply()
    }

    private companion object {
        const val KEY = "removed"
    }
}
