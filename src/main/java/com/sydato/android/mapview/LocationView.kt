package com.sydato.android.mapview

/**
 * A view that shows one location on a map.
 */
interface LocationView {
    fun setLocation(lat: Double, lon: Double)
}
