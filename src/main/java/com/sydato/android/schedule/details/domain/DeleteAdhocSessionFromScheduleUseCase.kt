/*
 * Removes an ad hoc session from the schedule by calling ScheduleUtil.deleteEvent with the
 * injected Context on the IO dispatcher.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeleteAdhocSessionFromScheduleUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(adhocSession: AdHocScheduleItem) {
        // Nothing is returned, so the caller gets no success signal. Any exception from
        // deleteEvent propagates out of this suspend call.
        withContext(ioDispatcher) {
            ScheduleUtil.deleteEvent(context, adhocSession)
        }
    }
}
