package com.sydato.android.feature.custom_list_items.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao
import com.sydato.persistence.guide.GuidePoiDao
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The items of one custom list (a POI category) of the guide: in the list's own order, or by
 * name when alphabetical; a search text keeps the items whose name or label contains it.
 */
class GetCustomListItemsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    suspend operator fun invoke(
        category: String,
        isAlphabetical: Boolean,
        searchText: String,
        guide: Guide,
    ): List<CustomListItemItem> = withContext(ioDispatcher) {
        val categoryId = category.toLongOrNull() ?: return@withContext emptyList()
        val session = Persistence.GUIDE_SESSION[guide.guideId.toLong()]
        val poiIds = session.guidePoiCategoryLookupDao.queryBuilder()
            .where(GuidePoiCategoryLookupDao.Properties.PoiCategoryId.eq(categoryId))
            .orderAsc(GuidePoiCategoryLookupDao.Properties.Id)
            .list()
            .mapNotNull { it.poiId }
        if (poiIds.isEmpty()) return@withContext emptyList()
        val byId = session.guidePoiDao.queryBuilder()
            .where(GuidePoiDao.Properties.Id.`in`(poiIds))
            .list()
            .filter { it.deleted != true }
            .associateBy { it.id }
        val pois = poiIds.distinct().mapNotNull { byId[it] }
            .let { if (isAlphabetical) it.sortedBy { poi -> poi.name.orEmpty().lowercase() } else it }
        val term = searchText.trim()
        pois.filter {
            term.isEmpty() || it.name.orEmpty().contains(term, true) || it.label.orEmpty().contains(term, true)
        }.map { poi ->
            CustomListItemItem(
                poiId = poi.id,
                poiName = poi.name.orEmpty(),
                poiLabel = poi.label.orEmpty(),
                snippet = null,
                poiThumbnail = poi.imageString.orEmpty(),
                canAddTodo = poi.allowAdd == true,
                doesThumbnailExist = !poi.imageString.isNullOrEmpty(),
            )
        }
    }
}
