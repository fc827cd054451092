package com.sydato.android.controller

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydato.android.R
import com.sydato.util.ToastUtil
import com.sydato.util.router.UriLauncher

/**
 * Shows a guide's pins on a map: the first pin with coordinates opens in the device's map app;
 * pins without coordinates open the guide's own map module.
 */
// Callers pass the same context again to dropPins, which starts the map from it.
class PinDropper(private val guideId: Long, @Suppress("UNUSED_PARAMETER") context: Context) {

    fun dropPins(pins: List<Pin>, context: Context) {
        if (pins.isEmpty()) {
            return
        }
        val located = pins.firstOrNull { it.latitude != null && it.longitude != null }
        if (located == null) {
            UriLauncher.launch("gb://guide/$guideId/maps", context)
            return
        }
        // The point is both the centre and the query, so the map app centres on it and marks it.
        val point = "${located.latitude},${located.longitude}"
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$point?q=$point")))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToastCenter(context.applicationContext, R.string.NO_MAP_APP_FOUND)
        }
    }
}
