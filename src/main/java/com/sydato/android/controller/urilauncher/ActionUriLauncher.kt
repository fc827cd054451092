/*
 * Turns https app links into gb-style guide URIs scoped to a space, and hands the result to the
 * shared UriLauncher intent builder. validateInternal checks scheme, host and that the fourth path
 * segment is not blank. parseLaunchObject picks the target from that segment and rebuilds it under
 * the space named by the third segment. It also records a CodeScanned event when the rebuilt URI
 * points at a poi module.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.util.router.UriLauncher

@StabilityInferred(parameters = 0)
class ActionUriLauncher(context: Context, uriString: String) : UriLauncher<String>(uriString) {

    private val allowedHosts = GBUriUtil.getApplinksHosts(context)
    private val allowedSchemes = GBUriUtil.getApplinksSchemes(context)

    /**
     * Track POI analytics for actions
     */
    private fun trackPOIAnalytics(gbUrl: String) {
        val parsedUri = Uri.parse(gbUrl)
        val pathSegments = parsedUri.pathSegments

        if (pathSegments.getOrNull(3) == "poi") {
            AnalyticsTrackerUtil.trackEvent(
                TrackerEventBuilder()
                    .setEvent("CodeScanned")
                    .addProperty("scan_type", "custom_list_item")
                    .addProperty("custom_list_item_id", parsedUri.getQueryParameter("id"))
                    .build(),
            )
        }
    }

    @Throws(ValidationException::class)
    override fun validateInternal(uriString: String, context: Context) {
        val sourceUri = Uri.parse(uriString)

        // Host and Scheme must match
        if (!allowedSchemes.contains(sourceUri.scheme.toString())) {
            throw ValidationException("Scheme not allowed")
        }

        if (!allowedHosts.contains(sourceUri.host.toString())) {
            throw ValidationException("Host not allowed")
        }

        // A missing fourth segment passes here; parseLaunchObject then rejects anything other than
        // action or g.
        if (sourceUri.pathSegments.getOrNull(3)?.isEmpty() == true) {
            throw ValidationException("Empty path segment")
        }
    }

    override fun getLaunchIntent(launchObject: String?, context: Context?): Intent {
        return UriLauncher.getIntent(launchObject, context)
    }

    override fun parseLaunchObject(uriString: String, context: Context): String {
        val sourceUri = Uri.parse(uriString)
        val spaceUid = sourceUri.pathSegments[2]

        val urlBuilder = when (sourceUri.pathSegments.getOrNull(3)) {
            "action" -> sourceUri.getQueryParameter("gbUrl").toString()
            "g" -> "gb://guide/${sourceUri.pathSegments.getOrNull(5)}/${sourceUri.pathSegments.getOrNull(6).orEmpty()}"
            else -> throw ValidationException("Invalid pathSegment")
        }

        val result = urlBuilder.replace("://", "://space/${spaceUid}/") // rebuild the Guide URI so that it includes the space

        trackPOIAnalytics(result)

        return result
    }
}
