/*
 * Loads every GuideLocation row from the given guide's own database, off the main thread, with no
 * filtering or sorting.
 */
package com.sydato.android.schedule.adhoc.select_location.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetLocationsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {

    /**
     * withContext moves the DAO query onto the injected IO dispatcher, so callers can invoke this
     * from the main thread.
     */
    suspend operator fun invoke(guide: Guide): List<GuideLocation> = withContext(ioDispatcher) {
        guide.getDatabase(context).session.guideLocationDao.queryBuilder().list()
    }

}
