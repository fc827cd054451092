/*
 * Builds the entry intent for chat links. A signed-in user goes straight to the own-profile
 * screen. A signed-out user is sent to the auth landing route, with that same own-profile intent
 * as the destination after sign-in.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.feature.own_profile.OwnProfileActivity
import com.sydato.persistence.util.GlobalsUtil

@StabilityInferred(parameters = 0)
class ChatIntentFactory : ModuleIntentFactory() {
    override fun createBaseIntent(uri: GuideUri?, context: Context?): Intent {
        val ownProfileIntent = OwnProfileActivity.getIntent(context, 0)
        return ownProfileIntent
            .takeIf { GlobalsUtil.CURRENT_USER != null }
            ?: AuthActivity.getIntent(context!!, AuthRoute.AuthLanding(), alternateDestination = ownProfileIntent)
    }
}
