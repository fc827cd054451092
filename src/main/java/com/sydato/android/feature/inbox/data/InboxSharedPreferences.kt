package com.sydato.android.feature.inbox.data

import android.content.Context
import javax.inject.Inject

/**
 * The inbox's settings on the device: whether a guide's inbox shows only unread messages.
 */
class InboxSharedPreferences @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("inbox", Context.MODE_PRIVATE)

    fun isFilteredByUnread(guideId: Int): Boolean = prefs.getBoolean(KEY_UNREAD + guideId, false)

    fun setFilteredByUnread(guideId: Int, filtered: Boolean) {
        prefs.edit().putBoolean(KEY_UNREAD + guideId, filtered).apply()
    }

    private companion object {
        const val KEY_UNREAD = "filtered_by_unread_"
    }
}
