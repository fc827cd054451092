/*
 * Applies a change to a session's place in My Schedule on the IO dispatcher, then runs three
 * follow-up steps in order. It either deletes every stored item for the session or writes the
 * given item. It then rebuilds the guide's event alarms and, unless the change came from the
 * network, runs a SYNC_UP_DOWN schedule sync. Finally, it refreshes the schedule connections when
 * the guide is downloaded.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AlarmUpdater
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.guideset.GuideSet
import com.sydato.android.app.receiver.EventAlertAlarm
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Writes a session's My Schedule item (or removes the session's items), resets the guide's alarms,
 * syncs the change up unless it came from the network, and refreshes the connections' schedules.
 */
class AddSessionToScheduleUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val syncDownScheduleUseCase: SyncDownScheduleUseCase,
    private val refreshScheduleConnectionsUseCase: RefreshScheduleConnectionsUseCase,
) {
    /**
     * The alarm, sync and connection steps run even when nothing was written, that is, when there
     * is no item and nothing to delete.
     */
    suspend operator fun invoke(
        sessionId: Long,
        myScheduleItem: MyScheduleItem?,
        loadCompleteCallback: Int,
        guideId: Long,
        fromNetworkChange: Boolean,
        deleteScheduleItem: Boolean,
    ) = withContext(ioDispatcher) {
        // Each call opens a fresh database session.
        val dao = GuidebookDatabase(context).newAppSession().myScheduleItemDao
        if (deleteScheduleItem) {
            // The delete takes precedence: with deleteScheduleItem set, myScheduleItem is ignored.
            // Every row whose ScheduleId equals the session id is removed in one transaction, and
            // zero matches removes nothing.
            dao.deleteInTx(dao.queryBuilder().where(MyScheduleItemDao.Properties.ScheduleId.eq(sessionId)).list())
        } else if (myScheduleItem != null) {
            // insertOrReplace overwrites a stored row that has the same key.
            dao.insertOrReplace(myScheduleItem)
        }
        // Alarms are rebuilt for the whole guide, so they match the schedule as it stands after
        // this change.
        AlarmUpdater(context, EventAlertAlarm::class.java, guideId.toInt()).update()
        // A change that came down from the server is not sent straight back up by this sync.
        if (!fromNetworkChange) {
            syncDownScheduleUseCase(SyncDownScheduleUseCase.SyncDownType.SYNC_UP_DOWN)
        }
        // If no downloaded guide has this id, the connection refresh is skipped.
        GuideSet.get().getDownloadedWithId(guideId.toInt())?.let { refreshScheduleConnectionsUseCase(it, true) }
    }
}
