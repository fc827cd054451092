package com.sydato.android.feature.inbox.domain

import com.sydato.android.repo.MessagesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Fetches the guide's inbox messages from the server. */
class FetchMessagesUseCase @Inject constructor(
    private val messagesRepo: MessagesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(guideId: Int): NetworkResult<Unit> = withContext(ioDispatcher) {
        messagesRepo.fetchMessages(guideId)
    }
}
