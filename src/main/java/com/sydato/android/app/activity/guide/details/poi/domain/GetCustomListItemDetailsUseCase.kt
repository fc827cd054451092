/*
 * Builds the detail state for one custom list item on the IO dispatcher. It loads the guide and
 * the item through the guide's persistence session and returns NotFound or RestrictedContent
 * early. Otherwise it gathers the item's locations, pins, video link, ratings, hero image, quick
 * info and link categories into one CustomListItemDetails. The location helpers read only the
 * first location, and the name switches to a shared string when there are several. Ratings are
 * fetched only when the item allows rating, and link categories come from
 * GetLinkCategoriesUseCase, which filters them by gating.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.persistence.PinFactory
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.guide.GuidePoiLocation
import com.sydato.persistence.guide.GuidePoiLocationDao
import com.sydato.persistence.guideset.GuideSet
import com.sydato.rest.Settings
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File

class GetCustomListItemDetailsUseCase @Inject constructor(
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val getIsCustomListItemRestrictedUseCase: GetIsCustomListItemRestrictedUseCase,
    private val getCurrentUserRatingUseCase: GetCurrentUserRatingUseCase,
    private val getTotalRatingUseCase: GetTotalRatingUseCase,
    private val getLinkCategoriesUseCase: GetLinkCategoriesUseCase,
) {
    suspend operator fun invoke(
        customListItemId: Long,
        guideId: Long,
        productIdentifier: String,
    ): CustomListItemDetailsState = withContext(ioDispatcher) {
        val guide = Persistence.GUIDE_SESSION[guideId].guideDao.load(guideId)
        val session = Persistence.GUIDE_SESSION[guideId]
        val poiDao = session.guidePoiDao
        val poi = poiDao.load(customListItemId) ?: return@withContext CustomListItemDetailsState.NotFound
        // The restriction check runs before locations, links or ratings are queried, so a
        // restricted item returns without any of that work.
        if (getIsCustomListItemRestrictedUseCase(guideId, poi)) { // Check for gating
            return@withContext CustomListItemDetailsState.RestrictedContent
        } else {
            val poiLocationDao = session.guidePoiLocationDao
            // An item can have zero, one or many locations, and each case changes the location
            // name and coordinates further down.
            val locations: List<GuidePoiLocation> = poiLocationDao
                .queryBuilder()
                .where(GuidePoiLocationDao.Properties.PoiId.eq(poi.id))
                .list()

            val pinFactory = PinFactory(session)
            val pins = pinFactory.fromPoiLocations(locations)

            val youtubeLink = getVideoLink(poi, guideId)

            // The downloaded guide is looked up by the guide id narrowed to Int, the same lookup
            // getVideoLink repeats.
            val downloaded = GuideSet.get().getDownloadedWithId(guideId.toInt())
            val allowNotes = downloaded!!.summary!!.allowNotes
            val locationName = getLocationName(locations)
            // Location details exist only when a name resolves. Zero locations give a null name,
            // so the details are null, and one location without a name gives null as well.
            val hasValidLocationName = !locationName.isNullOrEmpty()
            val locationDetails = if (hasValidLocationName) LocationDetails(
                pins = pins ?: emptyList(),
                locationName = locationName ?: "",
                locationLat = getLocationLat(locations),
                locationLon = getLocationLon(locations),
                guideID = guideId,
            ) else null

            val categories = getLinkCategoriesUseCase(poi, guideId)

            // Both ratings stay null for any allowRating value other than true.
            val currentRating = when (poi.allowRating) {
                true -> getCurrentUserRatingUseCase(RateRepo.RatingType.CUSTOM_LIST_ITEM, customListItemId)
                else -> null
            }

            val totalRating = when (poi.allowRating) {
                true -> getTotalRatingUseCase(RateRepo.RatingType.CUSTOM_LIST_ITEM, customListItemId, productIdentifier)
                else -> null
            }

            val heroImage = getHeroImageFromDownloadBundle(poi.imageString, productIdentifier)

            val name = poi.name
            val subtitle = getSubtitle(poi)
            val guideShortName = guide.shortName
            val contactWebLink = getContactUrl(poi, guideShortName)

            // An empty meeting URL is turned into null, so the state carries either a usable
            // string or nothing.
            val meetingUrl = if (poi.meetingURL.isNullOrEmpty()) null else poi.meetingURL
            val quickInfo = getQuickInfo(poi)
            val body = poi.description
            val contactEmail = poi.contactEmail

            CustomListItemDetailsState.CustomListItemDetails(
                isNotesEnabled = allowNotes,
                customListItemId = customListItemId,
                videoLink = youtubeLink,
                heroImage = heroImage,
                title = name,
                subtitle = subtitle,
                contactUrl = contactWebLink,
                meetingUrl = meetingUrl,
                locationDetails = locationDetails,
                isRatingsEnabled = poi.allowRating,
                quickInfo = quickInfo,
                description = body,
                guideId = guideId,
                totalRating = totalRating,
                contactEmail = contactEmail,
                linkCategories = categories,
                isAddToTodoEnabled = poi.allowAdd,
                currentUserRating = currentRating,
            )
        }
    }

    /**
     * Parses the stored JSON text with Gson into an array of quick info items, and returns an
     * empty array when nothing is stored.
     */
    fun getQuickInfo(poi: GuidePoi): Array<QuickInfoItem> {
        return if (poi.quickInfo != null) {
            Gson().fromJson(poi.quickInfo, Array<QuickInfoItem>::class.java)!!
        } else {
            emptyArray()
        }
    }

    /**
     * Builds the sponsor webview address from the configured API host, the guide short name and
     * the item id.
     */
    private fun getContactUrl(poi: GuidePoi, guideShortName: String): String {
        return "${Settings.getAPIHost(context)}/sponsor-to-attendee-webview/?guideShortName=$guideShortName&customListItemId=${poi.id}"
    }

    fun getSubtitle(poi: GuidePoi): String? {
        val label = poi.label
        if (label != null) {
            // Trimming drops every character at or below a space, control characters included. For
            // example, "  Booth 12 " becomes "Booth 12", and a label of only spaces becomes null.
            val trimmed = label.trim { it <= ' ' }
            return if (TextUtils.isEmpty(trimmed)) {
                null
            } else {
                trimmed
            }
        }
        return null
    }

    private fun getHeroImageFromDownloadBundle(
        bundlePath: String?,
        productIdentifier: String,
    ): File? {
        if (bundlePath == null) return null
        // The guide bundle for the product produces a scaled bitmap file, and a result whose path
        // equals the fixed marker string is reported as no image.
        val file = GuideBundleFactory.get(productIdentifier, context).makeScaledBitmapFile(bundlePath)
        if (file.path == "^#@!/file_not_found") return null
        return file
    }

    /**
     * Uses the first location's latitude for one or many locations, and 0F when the list is empty
     * or that location has no coordinates.
     */
    private fun getLocationLat(locations: List<GuidePoiLocation>): Float {
        return if (locations.isEmpty()) {
            0F
        } else if (locations.size > 1) {
            locations[0].location?.latitude?.toFloat() ?: 0F
        } else {
            locations[0].location?.latitude?.toFloat() ?: 0F
        }
    }

    /**
     * Mirrors getLocationLat for longitude: the first location's value, or 0F when there is none.
     */
    private fun getLocationLon(locations: List<GuidePoiLocation>): Float {

        return if (locations.isEmpty()) {
            0F
        } else if (locations.size > 1) {
            locations[0].location?.longitude?.toFloat() ?: 0F
        } else {
            locations[0].location?.longitude?.toFloat() ?: 0F
        }
    }

    /**
     * With 0 locations this gives null, with 2 or more the shared multiple-locations string, and
     * with exactly 1 that location's own name.
     */
    private fun getLocationName(locations: List<GuidePoiLocation>): String? {

        return if (locations.isEmpty()) {
            null
        } else if (locations.size > 1) {
            context.getString(R.string.MULTIPLE_LOCATIONS)
        } else {
            locations[0].location?.name
        }
    }

    /**
     * Any exception while parsing, such as bad JSON, a missing download or a null category list,
     * leaves the categories empty, so the result is null. No gating filter is applied to these
     * links.
     */
    private fun getVideoLink(poi: GuidePoi, guideId: Long): Link? {
        var categories = emptyList<LinkCategory>()

        try {
            val jsonArray = JSONArray(poi.linkString)

            val downloaded = GuideSet.get().getDownloadedWithId(guideId.toInt())
            val bundle = downloaded!!.bundle
            categories = LinkCategory.parseList(jsonArray, bundle)!!
        } catch (_: Exception) {
        }

        val links = ArrayList<Link>()

        for (category in categories) {
            links.addAll(category.links)
        }

        // Returning first URL with Video
        return links.firstOrNull { link -> link.hasVideoUrl() }
    }
}
