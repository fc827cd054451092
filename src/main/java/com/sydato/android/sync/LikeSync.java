package com.sydato.android.sync;

import android.content.Context;

import com.sydato.persistence.BaseSessionState;

/**
 * Brings the signed-in user's likes up to date on app start and on sign-in.
 *
 * The app's like cache is kept per user and is written by each like or unlike the user makes
 * (LikeUtil.updateLikeCache). None of the app's APIs lists a user's likes, so there is nothing to
 * fetch yet: with no signed-in user, or no context, nothing is done either way.
 */
public final class LikeSync {

    private LikeSync() {
    }

    /** Does nothing without a context or a signed-in user. */
    public static void syncLikes(Context context) {
        if (context == null || !BaseSessionState.getInstance().isUserLoggedIn()) {
            return;
        }
        // No endpoint lists the user's likes: the per-user like cache, filled by the user's own
        // like actions, stays as it is.
    }
}
