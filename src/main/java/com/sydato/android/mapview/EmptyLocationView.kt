package com.sydato.android.mapview

import android.content.Context
import android.view.View

/**
 * Stands where a map would be when Google Play Services is unavailable: it shows nothing and
 * ignores the location.
 */
class EmptyLocationView(context: Context) : View(context), LocationView {
    override fun setLocation(lat: Double, lon: Double) {
    }
}
