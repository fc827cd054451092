/*
 * Keeps messages and read ids in state flows, so collectors see each update. Read ids are also
 * written to the "inbox_read" preferences and reloaded at construction. Messages live only in
 * memory.
 */
package com.sydato.android.repo

import android.content.Context
import com.sydato.android.feature.inbox.data.InboxMessage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The inbox messages fetched last, per guide, and the ids of the messages read on this device
 * (kept in shared preferences).
 */
@Singleton
class MessagesLocalDataSource @Inject constructor(context: Context) {
    private val prefs = context.getSharedPreferences("inbox_read", Context.MODE_PRIVATE)
    private val _messages = MutableStateFlow<Map<Int, List<InboxMessage>>>(emptyMap())
    /**
     * The stored set is read once, at construction; orEmpty turns a null result into an empty set.
     */
    private val _readIds = MutableStateFlow(prefs.getStringSet(KEY_READ, emptySet()).orEmpty())

    val messages: StateFlow<Map<Int, List<InboxMessage>>> = _messages.asStateFlow()
    val readIds: StateFlow<Set<String>> = _readIds.asStateFlow()

    fun saveMessages(guideId: Int, messages: List<InboxMessage>) {
        // Replaces the guide's whole list and keeps other guides' entries, e.g. saving guide 7
        // twice keeps only the second list.
        _messages.update { it + (guideId to messages) }
    }

    fun markAsRead(messageId: Long) {
        // Ids are kept as strings because a preferences set holds strings; marking the same id
        // twice adds nothing.
        _readIds.update { it + messageId.toString() }
        // Writes the whole current set; apply saves it asynchronously.
        prefs.edit().putStringSet(KEY_READ, _readIds.value).apply()
    }

    private companion object {
        const val KEY_READ = "read_ids"
    }
}
