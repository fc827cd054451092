/*
 * Syncs the user's schedule items and suspends the caller until the sync-down phase has finished;
 * the limited-session registration relies on this after a failed registration. syncDown builds a
 * schedule-item edge from the current session state and wraps it in an async edge whose
 * postSyncDown hook resumes the coroutine. It then starts either a sync-down or an up-then-down
 * sync. invoke runs this work on the IO dispatcher.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.sync.Edges
import com.sydato.persistence.sync.MyScheduleItemAsyncEdge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SyncDownScheduleUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    enum class SyncDownType {
        SYNC_DOWN,
        SYNC_UP_DOWN
    }

    suspend operator fun invoke(type: SyncDownType) = withContext(ioDispatcher) {
        syncDown(type)
    }

    // Suspends until the edge reports that the sync down has finished
    suspend fun syncDown(type: SyncDownType): Unit = suspendCoroutine { continuation ->
        val scheduleEdge = Edges.get(
            context,
            BaseSessionState.getInstance()
        ).buildMyScheduleItemEdge()

        val asyncEdge = object : MyScheduleItemAsyncEdge(
            context,
            EventAlertAlarm::class.java,
            scheduleEdge
        ) {
            override fun postSyncDown() {
                super.postSyncDown()
                // Resumes only after super's post-sync handling, so callers continue with the
                // local schedule already updated.
                continuation.resume(Unit)
            }
        }

        when (type) {
            SyncDownType.SYNC_DOWN -> asyncEdge.syncDown()
            SyncDownType.SYNC_UP_DOWN -> asyncEdge.syncUpDown()
        }
    }
}
