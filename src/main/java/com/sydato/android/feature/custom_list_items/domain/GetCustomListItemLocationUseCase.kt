package com.sydato.android.feature.custom_list_items.domain

import android.content.Context
import com.sydato.android.R
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuidePoiLocationDao
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The location text of a custom list item for its to-do: the one location's name, a shared text
 * for several, empty for none.
 */
class GetCustomListItemLocationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    suspend operator fun invoke(guide: Guide, poiId: Long): String = withContext(ioDispatcher) {
        val session = Persistence.GUIDE_SESSION[guide.guideId.toLong()]
        val locations = session.guidePoiLocationDao.queryBuilder()
            .where(GuidePoiLocationDao.Properties.PoiId.eq(poiId))
            .list()
        when {
            locations.isEmpty() -> ""
            locations.size > 1 -> context.getString(R.string.MULTIPLE_LOCATIONS)
            else -> locations[0].location?.name.orEmpty()
        }
    }
}
