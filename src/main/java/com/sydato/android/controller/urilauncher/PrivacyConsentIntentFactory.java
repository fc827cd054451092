/*
 * Builds the intent for the consent-view module: a privacy prompt in ContainerActivity for the
 * URI's space and guide. A signed-in user gets the prompt directly; anyone else is sent through
 * the auth landing screen, which is given the prompt intent.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.feature.container.ContainerActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.util.GlobalsUtil;

public class PrivacyConsentIntentFactory extends ModuleIntentFactory {

    @Override
    public Intent createBaseIntent(GuideUri guideUri, Context context) {

        Intent consentIntent = ContainerActivity.makePrivacyPromptIntent(
                context, 
                new GuideParams(guideUri.spaceUid, guideUri.guideId)
        );

        if(GlobalsUtil.CURRENT_USER != null) {
            return consentIntent;
        }

        // With no current user, login has to be available to reach the prompt, so builds with
        // login disabled refuse the module.
        if (Build.isLoginEnabled(context)) {
            return AuthActivity.getIntent(context, new AuthRoute.AuthLanding(), null, consentIntent);
        } else {
            throw new CouldNotCreateIntentException("consent-view module not valid on login disabled builds!");
        }
    }
}
