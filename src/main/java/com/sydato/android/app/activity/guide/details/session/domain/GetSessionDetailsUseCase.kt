/*
 * Loads one event from the guide's DAO session on the IO dispatcher and assembles a SessionDetails
 * from it, or returns null when no event has the given id. invoke turns the event's location rows
 * into map pins and a LocationDetails, loads the event's tracks that have a colour, and sets up
 * the event dates with the guide's time zone before reading them. It then parses the quick-info
 * JSON and hands link categories to the injected GetLinkCategoriesUseCase. The private helpers
 * only read the DAO objects and the context and keep no state between calls.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import android.content.Context

import com.google.gson.Gson
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.persistence.PinFactory
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventLocation
import com.sydato.persistence.guide.GuideEventLocationDao
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuideTrack
import com.sydato.persistence.guide.GuideTrackDao

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetSessionDetailsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val getLinkCategoriesUseCase: GetLinkCategoriesUseCase
) {

    suspend operator fun invoke(
        sessionId: Long,
        guideId: Long
    ): SessionDetails? = withContext(ioDispatcher) {
        // The guide's DaoSession is looked up by guideId, and the cast throws if that entry is
        // missing or has another type.
        val daoSession = Persistence.GUIDE_SESSION[guideId] as DaoSession
        val event: GuideEvent? = (daoSession.guideEventDao.load(sessionId))
        // The guide row is loaded before the null check because its dateTimeZone is needed later
        // when the event dates are set up.
        val guide = ((Persistence.GUIDE_SESSION[guideId] as DaoSession).guideDao.load(guideId))

        // A missing event ends the call here, before any location or track query runs.
        if (event == null) {
            return@withContext null
        }

        val eventLocations =
            (daoSession.guideEventLocationDao.queryBuilder()
                .where(GuideEventLocationDao.Properties.EventId.eq(sessionId))
                .list())

        val pinFactory = PinFactory(daoSession)
        val pins = pinFactory.fromEventLocations(eventLocations)
        // No locations give a null name and so a null LocationDetails, and a single row without a
        // GuideLocation gives "", which takeIf also drops. For example, two location rows give the
        // MULTIPLE_LOCATIONS string with the coordinates of the first row.
        val location = getLocationName(eventLocations!!)?.takeIf { it.isNotEmpty() }?.let {
            LocationDetails(
                pins = pins ?: listOf(),
                locationName = it,
                locationLat = getLocationLat(eventLocations),
                locationLon = getLocationLon(eventLocations),
                guideID = guideId
            )
        }

        val colors = getColoredTracks(event, daoSession.guideTrackDao)

        // initDates has to run before the zoned start and end times are read. The start time is
        // asserted non-null, while the end time may stay null.
        event.initDates(guide.dateTimeZone)
        val allDay = event.allDay ?: false
        val startTime = event.userZonedLocalStartTime!!
        val endTime = event.userZonedLocalEndTime

        val links = getLinkCategoriesUseCase(event, guideId)

        // A blank description such as "   " becomes null instead of an empty text.
        val description = event.description.takeIf { it.trim().isNotEmpty() }

        val limitedEvent = ScheduleUtil.isLimitedEvent(event)

        val name = event.name

        val quickInfo = getQuickInfo(event.quickInfo)

        val allowRating = event.allowRating

        SessionDetails(
            sessionId = sessionId,
            guideId = guideId,
            title = name,
            locationDetails = location,
            quickInfo = quickInfo,
            description = description,
            coloredTracks = colors,
            isAllDay = allDay,
            startLocalDateTime = startTime,
            endLocalDateTime = endTime,
            linkCategories = links,
            isLimited = limitedEvent,
            isRatingsEnabled = allowRating
        )
    }

    // Loads the event's tracks, filtered on their hex colour value.
    private fun getColoredTracks(event: GuideEvent, dao: GuideTrackDao): List<GuideTrack> {
        // The track ids come from the event's tracks value, and they limit the query to this
        // event's tracks.
        val allTrackIds = ScheduleUtil.getTrackArray(event.tracks)

        // Matches tracks whose id is in that set and whose hex value is neither null nor empty.
        // The condition is built on one builder and applied as the where clause of a second one.
        val queryLightVibrant = dao
            .queryBuilder()
            .and(
                GuideTrackDao.Properties.Id.`in`(allTrackIds),
                GuideTrackDao.Properties.HexValue.isNotNull,
                GuideTrackDao.Properties.HexValue.notEq("")
            )

        return dao.queryBuilder()
            .where(queryLightVibrant)
            .list()
    }

    /**
     * Only the first location row counts. An empty list, a missing GuideLocation or a null
     * latitude each give 0f.
     */
    private fun getLocationLat(poiLocations: List<GuideEventLocation>): Float {
        if (poiLocations.isEmpty()) {
            return 0f
        }
        val location: GuideLocation = poiLocations[0].location ?: return 0f
        if (location.latitude == null) {
            return 0f
        }
        return location.latitude.toFloat()
    }

    /**
     * Works like getLocationLat and falls back to 0f in the same three cases.
     */
    private fun getLocationLon(poiLocations: List<GuideEventLocation>): Float {
        if (poiLocations.isEmpty()) {
            return 0f
        }
        val location: GuideLocation = poiLocations[0].location ?: return 0f
        if (location.longitude == null) {
            return 0f
        }
        return location.longitude.toFloat()
    }

    /**
     * The result means three things: null for no rows, the localized MULTIPLE_LOCATIONS text for
     * two or more, and otherwise the single location's name.
     */
    private fun getLocationName(locations: List<GuideEventLocation>): String? {
        if (locations.isEmpty()) {
            return null
        }
        if (locations.size > 1) {
            return context.getString(R.string.MULTIPLE_LOCATIONS)
        }

        // A row without a GuideLocation yields "", and invoke treats that the same as having no
        // location.
        val location = locations[0].location ?: return ""
        return location.name
    }

    /**
     * Null quick info gives an empty array. Malformed JSON makes Gson throw, and JSON that parses
     * to null fails the non-null assertion.
     */
    private fun getQuickInfo(quickInfo: String?): Array<QuickInfoItem> {
        return if (quickInfo != null) Gson().fromJson(
            quickInfo,
            Array<QuickInfoItem>::class.java
        )!! else emptyArray()
    }

}
