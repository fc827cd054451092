package com.sydato.android.schedule.domain

import com.sydato.android.repo.ScheduleRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Refetches which of the user's connections hold each of the guide's sessions on their schedule. */
class RefreshScheduleConnectionsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val scheduleRepo: ScheduleRepo,
) {
    suspend operator fun invoke(guide: Guide, forceRefresh: Boolean) = withContext(ioDispatcher) {
        scheduleRepo.refreshScheduleConnections(guide, forceRefresh)
    }
}
