/*
 * Turns https magic-link sign-in links, which have login as the fourth path segment, into an auth
 * screen on the MagicLink route. The fifth segment becomes the launch object. validateInternal
 * checks scheme, host and the login segment against the applinks allow-lists, which are read once
 * at construction.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.util.router.UriLauncher

@StabilityInferred(parameters = 0)
class SignInUriLauncher(context: Context, uriString: String) : UriLauncher<String>(uriString) {
    private val allowedHosts = GBUriUtil.getApplinksHosts(context)
    private val allowedSchemes = GBUriUtil.getApplinksSchemes(context)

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

        if (sourceUri.pathSegments.getOrNull(3) != "login") {
            throw ValidationException("Invalid pathSegment")
        }
    }

    override fun getLaunchIntent(
        launchObject: String,
        context: Context,
    ): Intent {
        return AuthActivity.getIntent(context, AuthRoute.MagicLink(launchObject))
    }

    override fun parseLaunchObject(uriString: String, context: Context): String {
        val sourceUri = Uri.parse(uriString)

        // Example: segments [a, b, xyz, login, t0k] give t0k. A missing fifth segment gives an
        // empty string, which is passed on to MagicLink as is.
        return sourceUri.pathSegments.getOrNull(4).orEmpty()
    }
}
