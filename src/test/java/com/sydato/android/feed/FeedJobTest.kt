package com.sydato.android.feed

import android.widget.EditText
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.click
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.activity.FeedActivity
import com.sydato.android.feature.interact.postdetails.PostDetailsActivity
import com.sydato.android.feature.interact.user_likes.UserLikesActivity
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J24: the guide's feed from the start, Ada signed in: its admin post and a user's post; she likes
 * the post, sees herself among its likers, unlikes it, and comments on it from its details.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest {

    @After
    fun tearDown() {
        GlobalsUtil.CURRENT_USER = null
    }

    @Test
    fun feedListsItsPostsThatAreLikedUnlikedAndCommented() {
        FeedGuide.post("admin_post", "title" to "Welcome", "message" to "Doors open at 9")
        val post = FeedGuide.post("post", "text" to "See you at the keynote", "user" to "jwt-777")
        val feed = FromStart.openMenuItem(FeedGuide.open(), "Activity") as FeedActivity
        val root = feed.window.decorView

        assertTrue(settle { texts(root).containsAll(listOf("Welcome", "Doors open at 9", "See you at the keynote")) })
        assertEquals("Activity", feed.supportActionBar?.title)

        FeedGuide.card(root, "See you at the keynote").findViewById<android.view.View>(R.id.feedCardLikeIcon).performClick()
        assertTrue(settle { "1 Like" in texts(FeedGuide.card(root, "See you at the keynote")) })
        assertEquals(1, FeedGuide.store().first("feed-postings", "id", post.get("id").asString)!!.get("like_count").asInt)

        click(FeedGuide.card(root, "See you at the keynote"), "1 Like")
        val likers = FromStart.next(feed) as UserLikesActivity
        assertTrue(settle { "Ada Lovelace" in texts(likers.window.decorView) })

        FeedGuide.card(root, "See you at the keynote").findViewById<android.view.View>(R.id.feedCardLikeIcon).performClick()
        assertTrue(settle { "Like" in texts(FeedGuide.card(root, "See you at the keynote")) })
        assertTrue(FeedGuide.store().all("likes").isEmpty())

        click(FeedGuide.card(root, "See you at the keynote"), "Comment")
        val details = FromStart.next(feed) as PostDetailsActivity
        details.findViewById<EditText>(R.id.postDetailsCommentText).setText("Count me in")
        click(details.window.decorView, "Send")

        assertTrue(settle { texts(details.window.decorView).containsAll(listOf("See you at the keynote", "Count me in")) })
        val comment = FeedGuide.store().first("feed-postings", "card_type", "comment")!!
        assertEquals(listOf("post", post.get("id").asString, "501"),
            listOf("content_type", "object_id", "author").map { comment.get(it).asString })
    }
}
