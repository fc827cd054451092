package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Whether a custom list item is gated for the current user: it belongs to custom lists and the
 * user may see none of them. An item in no list is open.
 */
class GetIsCustomListItemRestrictedUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager,
) {

    suspend operator fun invoke(guideId: Long, poi: GuidePoi): Boolean = withContext(ioDispatcher) {
        val categoryIds = Persistence.GUIDE_SESSION[guideId].guidePoiCategoryLookupDao.queryBuilder()
            .where(GuidePoiCategoryLookupDao.Properties.PoiId.eq(poi.id))
            .list()
            .map { it.poiCategoryId.toString() }
        if (categoryIds.isEmpty()) return@withContext false

        // The same user key as the other gating checks: the registered attendee id, or empty.
        val attendeeId = if (currentUserManager.isLoggedIn && RegisterUserManager.get().attendeeId != -1L) {
            RegisterUserManager.get().attendeeId.toString()
        } else {
            ""
        }
        val gatedFeatures = Persistence.GATED_FEATURE_PERSISTENCE[guideId]
        categoryIds.none {
            gatedFeatures.isGatedFeature(attendeeId, it, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST)
        }
    }
}
