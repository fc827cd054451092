/*
 * Registers the user for a capacity-limited session through the repo, then updates local data to
 * match the server's answer. If the response is Registered, it adds one to the stored event's
 * registered-attendee count and puts the returned schedule item into the local schedule. Any other
 * response syncs the schedule down from the server and then refreshes the guide's schedule
 * connections. All of this runs on the IO dispatcher, and the caller gets the repo's response back
 * unchanged.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.LimitedSessionRegistrationRepo
import com.sydato.android.repo.LimitedSessionRegistrationResponse
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class RegisterForLimitedSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val limitedSessionRegistrationRepo: LimitedSessionRegistrationRepo,
    private val addSessionToScheduleUseCase: AddSessionToScheduleUseCase,
    private val syncDownScheduleUseCase: SyncDownScheduleUseCase,
    private val refreshScheduleConnectionsUseCase: RefreshScheduleConnectionsUseCase,
) {

    suspend operator fun invoke(
        sessionId: Long,
        guide: Guide,
        shouldClearConflicts: Boolean,
    ): LimitedSessionRegistrationResponse = withContext(ioDispatcher) {
        // The network registration runs first, and local state changes only once its outcome is
        // known, so a rejected request never touches the stored event count.
        val limitedSessionRegistrationResponse = limitedSessionRegistrationRepo
            .register(
                sessionId = sessionId,
                guide = guide,
                clearConflicts = shouldClearConflicts
            )

        val guideId = guide.guideId
        val downloadedGuide = GuideSet.get().getDownloadedWithId(guideId)

        // The event comes from this guide's own session store, keyed by guide id; it is loaded
        // before the branch even though only the Registered path uses it.
        val guideSession = Persistence.GUIDE_SESSION[guideId.toLong()]
        val guideEvent = guideSession.guideEventDao.load(sessionId.toLong())

        when (limitedSessionRegistrationResponse) {
            is LimitedSessionRegistrationResponse.Registered -> {
                // initDates needs the downloaded guide's time zone, so this path expects the guide
                // to be present in the downloaded set.
                guideEvent.initDates(
                    downloadedGuide!!.summary.dateTimeZone
                )

                // Counts the new registration locally, so 4 registered becomes 5, and writes it in
                // a transaction without waiting for a server refresh.
                guideEvent.registeredAttendees = guideEvent.registeredAttendees + 1
                guideSession.guideEventDao.updateInTx(guideEvent)

                limitedSessionRegistrationResponse.myScheduleItem.let { myScheduleItemDTO ->
                    addSessionToScheduleUseCase(
                        sessionId = sessionId,
                        myScheduleItem = myScheduleItemDTO,
                        loadCompleteCallback = 0,
                        guideId = guideId.toLong(),
                        fromNetworkChange = true,
                        deleteScheduleItem = false,
                    )
                }
            }

            else -> {
                // This call suspends until the schedule sync-down completes, so the connection
                // refresh below sees the server's current schedule.
                syncDownScheduleUseCase(type = SyncDownScheduleUseCase.SyncDownType.SYNC_DOWN)
                refreshScheduleConnectionsUseCase(
                    downloadedGuide!!,
                    true
                )
            }
        }
        limitedSessionRegistrationResponse
    }
}
