/*
 * Treats social linking as enabled when any of the Facebook, Twitter or LinkedIn boolean resources
 * is true.
 */
package com.sydato.android.feature.edit_settings.domain

import android.content.Context
import com.sydato.common.R

import javax.inject.Inject

class GetSocialLinkingEnabledUseCase @Inject constructor(
    private val context: Context
){
    operator fun invoke(): Boolean {
        // The || short-circuits, so later resources are not read once one returns true.
        return context.resources.getBoolean(R.bool.facebook_social_linking_enabled) ||
                context.resources.getBoolean(R.bool.twitter_social_linking_enabled) ||
                context.resources.getBoolean(R.bool.linkedin_social_linking_enabled)
    }
}
