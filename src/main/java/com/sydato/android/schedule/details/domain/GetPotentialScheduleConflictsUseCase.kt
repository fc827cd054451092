/*
 * Gathers what is needed to check a guide session for schedule conflicts and hands it to
 * ScheduleUtil.getMyScheduleConflict, running both database loads and the check on the injected IO
 * dispatcher.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetPotentialScheduleConflictsUseCase @Inject constructor(
    val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(sessionId: Long, guideId: Long) = withContext(ioDispatcher){
        // Both loads use the GUIDE_SESSION entry keyed by guideId, so the session is looked up
        // only within that guide's data.
        val session = Persistence.GUIDE_SESSION[guideId].guideEventDao.load(sessionId)
        val guide = Persistence.GUIDE_SESSION[guideId].guideDao.load(guideId)
        ScheduleUtil.getMyScheduleConflict(context, session,guide)
    }
}
