/*
 * Routes internal profile links to the own profile, settings or privacy center screens. Signed-out
 * users are sent to the SSO splash or to auth first. validateInternal runs the base checks, then
 * requires host profile and a first path segment that is absent, settings or privacy-settings. The
 * launch object is the raw URI string, so getBaseIntent parses it again and picks the screen from
 * the first segment and the current user in GlobalsUtil.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.feature.edit_settings.view.EditSettingsActivity
import com.sydato.android.feature.own_profile.OwnProfileActivity
import com.sydato.android.feature.sso_login_splash.SSOLoginSplashActivity
import com.sydato.android.privacy.PrivacyCenterActivity
import com.sydato.android.util.AccountUtil
import com.sydato.persistence.util.GlobalsUtil

@StabilityInferred(parameters = 0)
class ProfileUriLauncher(uriString: String) : InternalUriLauncher<String>(uriString) {

    @Throws(ValidationException::class)
    override fun validateInternal(uriString: String, context: Context) {
        // The base checks run first, so a link that fails them never reaches the host and path
        // rules.
        super.validateInternal(uriString, context)

        val sourceUri = Uri.parse(uriString)
        assertValidHost("profile", sourceUri.host)
        assertHasPath(sourceUri)
    }

    @Throws(ValidationException::class)
    protected override fun getBaseIntent(launchObject: String, context: Context): Intent {
        val sourceUri = Uri.parse(launchObject)
        val pathSegments = sourceUri.pathSegments

        return if (pathSegments.isEmpty()) {
            if (GlobalsUtil.CURRENT_USER == null) {
                if (AccountUtil.isGatedSSOClient()) {
                    SSOLoginSplashActivity.makeIntentForCurrentSpace(context)
                } else {
                    AuthActivity.getIntent(context, AuthRoute.AuthLanding())
                }
            } else {
                OwnProfileActivity.getIntent(context)
            }
        } else {
            if (pathSegments[0] == "settings") {
                if (GlobalsUtil.CURRENT_USER == null) {
                    if (AccountUtil.isGatedSSOClient()) {
                        SSOLoginSplashActivity.makeIntentForCurrentSpace(context)
                    } else {
                        AuthActivity.getIntent(context, AuthRoute.AuthLanding(), alternateDestination = EditSettingsActivity.getIntent(context))
                    }
                } else {
                    EditSettingsActivity.getIntent(context)
                }
            } else if (pathSegments[0] == "privacy-settings") {
                if (GlobalsUtil.CURRENT_USER == null) {
                    if (AccountUtil.isGatedSSOClient()) {
                        SSOLoginSplashActivity.makeIntentForCurrentSpace(context)
                    } else {
                        AuthActivity.getIntent(context, AuthRoute.AuthLanding(), alternateDestination = PrivacyCenterActivity.getIntent(context))
                    }
                } else {
                    PrivacyCenterActivity.getIntent(context)
                }
            } else {
                // An unknown first segment fails here as well as in assertHasPath.
                throw ValidationException("Path not recognized")
            }
        }
    }

    @Throws(ValidationException::class)
    protected override fun parseLaunchObject(uriString: String, context: Context): String {
        return uriString
    }

    @Throws(ValidationException::class)
    private fun assertHasPath(sourceUri: Uri) {
        val pathSegments = sourceUri.pathSegments

        // Only the first segment is checked, so profile/settings/extra passes. A profile link with
        // no path is also accepted and later opens the own profile screen.
        if (pathSegments.isNotEmpty()) {
            if (pathSegments[0] != "privacy-settings" && pathSegments[0] != "settings") {
                throw ValidationException(
                    "Expected path: \"privacy-settings\" or \"settings\"" +
                        ", actual path: \"" + pathSegments[0] + "\"",
                )
            }
        }
    }
}
