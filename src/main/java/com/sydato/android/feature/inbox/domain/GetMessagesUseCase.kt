package com.sydato.android.feature.inbox.domain

import com.sydato.android.feature.inbox.data.InboxMessage
import com.sydato.android.repo.MessagesRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** The guide's held inbox messages, only the unread ones when [unreadOnly]. */
class GetMessagesUseCase @Inject constructor(
    private val messagesRepo: MessagesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(guideId: Int, unreadOnly: Boolean): Flow<List<InboxMessage>> =
        messagesRepo.getMessages(guideId)
            .map { messages -> if (unreadOnly) messages.filterNot { it.isRead } else messages }
            .flowOn(ioDispatcher)
}
