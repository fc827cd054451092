package com.sydato.android.feature.interact.postdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.android.feature.publicprofile.PublicProfileLauncher
import com.sydato.models.User
import com.sydato.models.feed.card.FeedCard
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PostDetailsActivity : Hilt_PostDetailsActivity() {

    companion object {
        const val EXTRA_CARD = "card"
        const val EXTRA_SHOW_KEYBOARD = "show_keyboard"

        /** Opens the details of a feed card, with the comment keyboard up when asked; extras are added to the intent. */
        @JvmStatic
        fun start(context: Context, card: FeedCard, showKeyboard: Boolean, extras: Bundle?) {
            val intent = Intent(context, PostDetailsActivity::class.java)
                .putExtra(EXTRA_CARD, card)
                .putExtra(EXTRA_SHOW_KEYBOARD, showKeyboard)
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

        /** A user tapped on the details screen (author, liker, tagged user): opens their public profile. */
        @JvmStatic
        fun onUserClicked(activity: PostDetailsActivity, userId: Long, user: User?) {
            PublicProfileLauncher().start(activity, userId.toInt())
        }
    }
}
