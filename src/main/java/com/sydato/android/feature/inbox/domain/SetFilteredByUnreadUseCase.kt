package com.sydato.android.feature.inbox.domain

import com.sydato.android.feature.inbox.data.InboxSharedPreferences
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Keeps whether the guide's inbox shows only unread messages. */
class SetFilteredByUnreadUseCase @Inject constructor(
    private val sharedPrefs: InboxSharedPreferences,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(guideId: Int, filtered: Boolean) = withContext(ioDispatcher) {
        sharedPrefs.setFilteredByUnread(guideId, filtered)
    }
}
