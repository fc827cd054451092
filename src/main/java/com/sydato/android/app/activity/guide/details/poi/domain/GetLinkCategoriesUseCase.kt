/*
 * Turns an item's link JSON into link categories, then filters their links through the
 * gated-feature records, all on the IO dispatcher. Parsing needs the downloaded guide's bundle,
 * and a missing link string or malformed JSON gives null instead of a list. Each link's gbUri is
 * resolved to a category id, either from its category query parameter or from the first category
 * lookup for its id parameter. A link is kept when no id resolves or when the gated-feature store
 * reports true, and categories left with no links are dropped. The passed categories are changed
 * in place before the filtered list is returned.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import android.net.Uri
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao
import com.sydato.persistence.guide.details.Details
import com.sydato.persistence.guideset.GuideSet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException

class GetLinkCategoriesUseCase @Inject constructor(
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager,
) {

    /**
     * A null result from parsing skips the gating step entirely and is returned as null.
     */
    suspend operator fun invoke(detailsItem: Details, guideId: Long): List<LinkCategory>? = withContext(ioDispatcher) {
        getCategories(detailsItem, guideId)?.let { getGatedListsCategories(guideId, it) }
    }
    private fun getCategories(detailsItem: Details, guideId: Long): List<LinkCategory>? {
        val linkString = detailsItem.linkString ?: return null
        try {
            val jsonArray = JSONArray(linkString)
            return LinkCategory.parseList(
                jsonArray,
                GuideSet.get().getDownloadedWithId(guideId.toInt())!!.bundle,
            )
        } catch (e: JSONException) {
            return null
        }
    }

    /**
     * The links of every passed category are overwritten, so the caller's objects hold the
     * filtered links even for categories that are later dropped.
     */
    private fun getGatedListsCategories(guideId: Long, categories: List<LinkCategory>): List<LinkCategory> {
        for (category in categories) {
            val links = category.links
            val updatedLinks: MutableList<Link?> =
                ArrayList<Link?>()
            for (link in links) {
                val gbUri = link.gbUri
                val categoryId = getCategoryIdFromGBUrl(guideId, gbUri!!)
                // For example, a link with category=5 is kept only if isGatedFeature returns true
                // for guideId and "5" with the custom-list content type. A link whose URI has
                // neither parameter is always kept.
                if (categoryId == null || categoryId.isEmpty() || isGatedFeature(
                        guideId,
                        categoryId,
                        GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST,
                    )
                ) {
                    updatedLinks.add(link)
                }
            }
            category.links = updatedLinks
        }
        // A second pass keeps only the categories that still have links, in their original order.
        val updatedCategories: MutableList<LinkCategory> = ArrayList<LinkCategory>()
        for (category in categories) {
            if (!category.links.isEmpty()) {
                updatedCategories.add(category)
            }
        }
        return updatedCategories
    }

    /**
     * For example, "?category=7" gives "7", while "?id=42" gives the poiCategoryId of the first
     * lookup row for item 42. When no lookup row exists, it gives null.
     */
    private fun getCategoryIdFromGBUrl(guideId: Long, gbUrl: String): String? {
        var categoryId = Uri.parse(gbUrl).getQueryParameter("category")
        if (categoryId == null) {
            val customListItemId = Uri.parse(gbUrl).getQueryParameter("id")
            if (customListItemId != null) {
                val lookups = Persistence.GUIDE_SESSION[guideId].guidePoiCategoryLookupDao.queryBuilder()
                    .where(GuidePoiCategoryLookupDao.Properties.PoiId.eq(customListItemId)).list()
                categoryId = if (lookups.isEmpty()) {
                    null
                } else {
                    lookups[0].poiCategoryId.toString()
                }
            }
        }
        return categoryId
    }

    private fun isGatedFeature(
        guideId: Long,
        customListId: String,
        contentType: String,
    ): Boolean {
        // The attendee id is filled in only when a current user exists and the registered attendee
        // id is not -1. Otherwise it keeps its initial value.
        var attendeeId: String = ""
        if (currentUserManager.currentUser != null
            && RegisterUserManager.get().getAttendeeId() != -1L
        ) {
            attendeeId = RegisterUserManager.get().getAttendeeId().toString()
        }
        // Gated-feature records are kept per guide, so the lookup is scoped to guideId.
        val gatedFeaturePersistence = Persistence.GATED_FEATURE_PERSISTENCE[guideId]
        return gatedFeaturePersistence.isGatedFeature(attendeeId, customListId, contentType)
    }
}
