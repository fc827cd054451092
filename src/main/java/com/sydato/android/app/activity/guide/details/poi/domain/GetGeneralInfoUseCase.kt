/*
 * Builds one guide item's GuideDetails on the IO dispatcher from the guide session's stores. It
 * reads the item, then its locations, then resolves its image through the guide bundle. It parses
 * the quick-info JSON with Gson and, only for items that allow rating, fetches the user's rating
 * and the total rating. It returns null when the guide session has no item with this id.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import android.content.Context
import com.google.gson.Gson
import com.sydato.android.R
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.persistence.PinFactory
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuidePoiLocationDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * One information page of the guide (an item of the guide's content): its image, texts,
 * location, quick info and, where it allows rating, the user's and the total rating. Null when
 * the guide holds no such item.
 */
class GetGeneralInfoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getCurrentUserRatingUseCase: GetCurrentUserRatingUseCase,
    private val getTotalRatingUseCase: GetTotalRatingUseCase,
    private val context: Context,
) {
    suspend operator fun invoke(id: Long, guideId: Long, productIdentifier: String): GuideDetails? =
        withContext(ioDispatcher) {
            val session = Persistence.GUIDE_SESSION[guideId]
            // A missing item ends the call with null before any location or rating query runs.
            val info = session.guidePoiDao.load(id) ?: return@withContext null
            val locations = session.guidePoiLocationDao.queryBuilder()
                .where(GuidePoiLocationDao.Properties.PoiId.eq(id))
                .list()
            val first = locations.firstOrNull()?.location
            // With two or more locations the name is the MULTIPLE_LOCATIONS string, while the
            // coordinates still come from the first location. With one location its name is used,
            // and with none the name is empty.
            val locationName = when {
                locations.size > 1 -> context.getString(R.string.MULTIPLE_LOCATIONS)
                else -> first?.name.orEmpty()
            }
            // A null allowRating counts as false, so no rating is fetched.
            val allowRating = info.allowRating == true
            // The image is dropped when the bundle returns its not-found marker path. A label that
            // is empty after trimming becomes a null subtitle.
            GuideDetails(
                image = info.imageString?.let { path ->
                    GuideBundleFactory.get(productIdentifier, context).makeScaledBitmapFile(path)
                        .takeUnless { it.path == "^#@!/file_not_found" }
                },
                title = info.name.orEmpty(),
                locationDetails = LocationDetails(
                    pins = PinFactory(session).fromPoiLocations(locations) ?: emptyList(),
                    locationName = locationName,
                    locationLat = first?.latitude?.toFloat(),
                    locationLon = first?.longitude?.toFloat(),
                    guideID = guideId,
                ),
                subtitle = info.label?.trim()?.takeUnless { it.isEmpty() },
                allowRating = allowRating,
                description = info.description.orEmpty(),
                quickInfo = info.quickInfo?.let { Gson().fromJson(it, Array<QuickInfoItem>::class.java) },
                currentUserRating = if (allowRating) getCurrentUserRatingUseCase(RateRepo.RatingType.CUSTOM_LIST_ITEM, id) else null,
                totalRating = if (allowRating) getTotalRatingUseCase(RateRepo.RatingType.CUSTOM_LIST_ITEM, id, productIdentifier) else null,
            )
        }
}
