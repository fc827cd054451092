/*
 * Groups map pins with a location name, optional coordinates and a guide ID, and overrides equals
 * and hashCode so that both use the same fields.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.controller.Pin

data class LocationDetails(
    val pins: List<Pin>,
    val locationName: String,
    val locationLat: Float?,
    val locationLon: Float?,
    val guideID: Long,
) {

    // Pins are left out of equality.
    override fun equals(other: Any?): Boolean {
        // Null and objects of any other type fall through to false.
        if (other is LocationDetails) {
            // The Float? comparisons treat two null coordinates as equal.
            if (locationName == other.locationName && locationLat == other.locationLat &&
                locationLon == other.locationLon && guideID == other.guideID
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, so equal objects always share a hash; a null
        // coordinate adds 0.
        var result = locationName.hashCode()
        result = 31 * result + (locationLat?.hashCode() ?: 0)
        result = 31 * result + (locationLon?.hashCode() ?: 0)
        result = 31 * result + guideID.hashCode()
        return result
    }
}
