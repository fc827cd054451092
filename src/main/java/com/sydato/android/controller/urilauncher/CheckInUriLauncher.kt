/*
 * Handles https check-in links whose fourth path segment is check-in. parseLaunchObject takes the
 * gbUrl query parameter and rewrites it under the space from the third segment. For a signed-in
 * user whose guide is downloaded, getLaunchIntent parses that guide URI and opens the guide
 * container in check-in mode, or the session screen in check-in mode when an id parameter is
 * present. Other cases fall back to a web view of the original link.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.module_common.GuideParams
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.router.UriLauncher

@StabilityInferred(parameters = 0)
class CheckInUriLauncher(context: Context, uriString: String) : UriLauncher<String>(uriString) {
    private val allowedHosts = GBUriUtil.getApplinksHosts(context)
    private val allowedSchemes = GBUriUtil.getApplinksSchemes(context)
    /**
     * Uses the default gb-style hosts and schemes, because the rebuilt launch object is no longer
     * an https link.
     */
    private val parser = GuideUriParser(context)

    @Throws(ValidationException::class)
    private fun parseUri(uriString: String): GuideUri {
        try {
            return parser.parse(uriString)
        } catch (e: GBUriParser.ParseException) {
            // Re-wraps parser failures so that callers only see the launcher's
            // ValidationException.
            throw ValidationException(e)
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

        if (sourceUri.pathSegments.getOrNull(3) != "check-in") {
            throw ValidationException("Invalid pathSegment")
        }
    }

    override fun getLaunchIntent(launchObject: String?, context: Context?): Intent {
        val isLoggedIn = GlobalsUtil.CURRENT_USER != null

        // A null launch object or a signed-out user skips parsing and goes to the web view.
        if (launchObject != null && isLoggedIn) {
            val guideUri = parseUri(launchObject)

            if (GuideUriLauncher.isGuideDownloaded(guideUri)) {
                if (!guideUri.parameters.hasKey(QUERY_PARAM_SESSION)) {
                    // Link to check-in to guide
                    val params = GuideParams(guideUri.spaceUid, guideUri.guideId)

                    return ContainerActivity.makeIntent(context, params, true)
                } else {
                    // Link to check-in to session
                    try {
                        // Example: ?id=42 gives session 42. ?id=abc fails toLong and surfaces as a
                        // ValidationException rather than a web view.
                        val sessionId =  guideUri.parameters.get(QUERY_PARAM_SESSION).toLong()

                        return SessionActivity.getIntent(context!!, guideUri.guideId, sessionId, isCheckIn = true)
                    } catch (e: NumberFormatException) {
                        throw ValidationException("Session ID is not a number")
                    }
                }
            }
        }

        // not downloaded or not logged in, load webview
        return WebViewActivity.makeIntent(context, uriString, "")
    }

    override fun parseLaunchObject(uriString: String, context: Context): String {
        val sourceUri = Uri.parse(uriString)

        return sourceUri.getQueryParameter("gbUrl").toString().replace("://", "://space/${sourceUri.pathSegments[2]}/")
    }

    companion object {
        const val EXTRA_CHECK_IN = "EXTRA_CHECK_IN"
        const val EXTRA_SESSION_ID = "EXTRA_SESSION_ID"

        /**
         * Query key on the rebuilt guide URI; when it is present, the launcher switches from guide
         * check-in to session check-in.
         */
        const val QUERY_PARAM_SESSION = "id"
    }
}
