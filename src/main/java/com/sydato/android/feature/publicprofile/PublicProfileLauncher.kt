package com.sydato.android.feature.publicprofile

import android.content.Context
import com.sydato.models.User
import javax.inject.Inject

/**
 * Opens a user's public profile.
 */
class PublicProfileLauncher @Inject constructor() {

    fun start(context: Context, userId: Int) {
        context.startActivity(ProfileActivity.getIntent(context, userId.toLong()))
    }

    /**
     * Told when a user (an author, a liker, a tagged user) is tapped in a list or card.
     */
    interface OnUserClickedCallback {
        fun onUserClicked(userId: Long, user: User?)
    }
}
