/*
 * The messages intent is built first. It is returned directly when a user is signed in, or else
 * passed to AuthActivity as the screen to continue to after sign-in. The link's guide and
 * parameters are not read.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.feature.own_profile.OwnProfileActivity;
import com.sydato.persistence.util.GlobalsUtil;

/**
 * The messages tab of the own profile; a signed-out user signs in first and continues there.
 */
public class MessageIntentFactory extends ModuleIntentFactory {

    /**
     * Page index handed to OwnProfileActivity; 0 selects the messages page.
     */
    private static final int PAGE_MESSAGES = 0;

    @Override
    protected Intent createBaseIntent(GuideUri guideUri, Context context) {
        Intent messagesIntent = OwnProfileActivity.getIntent(context, PAGE_MESSAGES);
        // The current user is read when the intent is created, not when it starts.
        if (GlobalsUtil.CURRENT_USER != null) {
            return messagesIntent;
        }
        return AuthActivity.getIntent(context, new AuthRoute.AuthLanding(), null, messagesIntent);
    }
}
