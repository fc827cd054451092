package com.sydato.android.persistence

import com.sydato.android.controller.Pin
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideEventLocation
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuidePoiLocation

/**
 * Turns the location links of a list item or session into map pins, one per linked location that
 * exists in the guide's database. A location without coordinates still gives a pin (with null
 * coordinates), so it can be shown on the guide's own map.
 */
class PinFactory(private val session: DaoSession) {

    /** Returns null only when there is no list of links. */
    fun fromPoiLocations(poiLocations: List<GuidePoiLocation>?): List<Pin>? =
        poiLocations?.mapNotNull { fromLocationId(it.locationId) }

    /** Returns null only when there is no list of links. */
    fun fromEventLocations(eventLocations: List<GuideEventLocation>?): List<Pin>? =
        eventLocations?.mapNotNull { fromLocationId(it.locationId) }

    private fun fromLocationId(locationId: Long?): Pin? {
        if (locationId == null) return null
        val location: GuideLocation = session.guideLocationDao.load(locationId) ?: return null
        return Pin(location.latitude, location.longitude)
    }
}
