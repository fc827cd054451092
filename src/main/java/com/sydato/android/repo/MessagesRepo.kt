package com.sydato.android.repo

import com.sydato.android.feature.inbox.data.InboxMessage
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * A guide's inbox: messages fetched from the server, held on the device with their read state.
 */
class MessagesRepo @Inject constructor(
    private val messagesLocalDataSource: MessagesLocalDataSource,
    private val messagesRemoteDataSource: MessagesRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /** Fetches the guide's messages and keeps them; a failure leaves the held ones. */
    suspend fun fetchMessages(guideId: Int): NetworkResult<Unit> = withContext(ioDispatcher) {
        messagesRemoteDataSource.getMessages(guideId).map { messages ->
            messagesLocalDataSource.saveMessages(guideId, messages)
        }
    }

    /** The guide's held messages, newest first, each with its read state. */
    fun getMessages(guideId: Int): Flow<List<InboxMessage>> =
        combine(messagesLocalDataSource.messages, messagesLocalDataSource.readIds) { messages, readIds ->
            messages[guideId].orEmpty()
                .map { it.copy(isRead = it.id.toString() in readIds) }
                .sortedByDescending { it.sent.orEmpty() }
        }

    fun getMessage(guideId: Int, messageId: Long): InboxMessage? =
        messagesLocalDataSource.messages.value[guideId]?.firstOrNull { it.id == messageId }

    fun markAsRead(messageId: Long) = messagesLocalDataSource.markAsRead(messageId)
}
