/*
 * Loads every track of the guide on the IO dispatcher and turns each into a filter item with its
 * name, hex colour and id. The list is sorted by name, and a null name sorts as an empty string,
 * so unnamed tracks come first.
 */
package com.sydato.android.schedule.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.component.filter.GuideTrackFilterItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The guide's schedule tracks, as filters, by name.
 */
class GetAllScheduleTracksUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    suspend operator fun invoke(guide: Guide): List<GuideTrackFilterItem> = withContext(ioDispatcher) {
        guide.getDatabase(context).session.guideTrackDao.loadAll()
            .map { GuideTrackFilterItem(it.name, it.hexValue, it.id) }
            .sortedBy { it.name.orEmpty() }
    }
}
