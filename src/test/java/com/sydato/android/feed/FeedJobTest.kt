/*
 * Drives the guide feed end to end under Robolectric. Each test seeds users and posts through
 * FeedGuide, opens the feed from the app's "Activity" menu entry with FromStart, then acts on
 * cards and checks both the visible texts and FeedGuide's store. The first test takes one post
 * through like, the liker list, unlike and a comment. The second reports another user's post and
 * deletes the signed-in user's own. Checks on what appears after an action run inside settle, and
 * store reads follow the UI checks they depend on.
 */
package com.sydato.android.feed

import android.widget.EditText
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.click
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.activity.FeedActivity
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.feature.interact.postdetails.PostDetailsActivity
import com.sydato.android.feature.interact.user_likes.UserLikesActivity
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The guide's feed from the start, Ada signed in: its admin post, a sponsor's post and Grace's
 * post under her name; Ada likes the post (the heart shows on the card), sees herself among its
 * likers, unlikes it, and comments on it from its details under her name. She deletes her own post
 * and reports Grace's from their details.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest {

    @After
    fun tearDown() {
        // The current user lives in GlobalsUtil, outside the test instance, so it is cleared after
        // every test; otherwise a sign-in would carry over into the next test.
        GlobalsUtil.CURRENT_USER = null
    }

    /** How far apart two colours' luminances are (0 to 1). */
    private fun contrast(a: Int, b: Int) = Math.abs(android.graphics.Color.luminance(a) - android.graphics.Color.luminance(b))

    @Test
    fun feedListsItsPostsThatAreLikedUnlikedAndCommented() {
        // The sponsor post is seeded first, so it is the oldest and ends up at the bottom of the
        // list, which is why the test scrolls to reach it.
        FeedGuide.post("sponsor", "sponsor_name" to "Acme", "text" to "Visit our booth", "title" to "Acme online",
            "url" to "https://acme.example/", "image" to "http://127.0.0.1:9/acme.png")
        FeedGuide.post("admin_post", "title" to "Welcome", "message" to "Doors open at 9")
        FeedGuide.user(777, "jwt-777", "Grace", "Hopper")
        // The returned record carries the post's id, which later locates its like_count and must
        // match the comment's object_id.
        val post = FeedGuide.post("post", "text" to "See you at the keynote", "user" to "jwt-777")
        // FeedGuide.open() yields the guide's container, and openMenuItem taps the "Activity"
        // entry and returns the activity it started.
        val feed = FromStart.openMenuItem(FeedGuide.open(), "Activity") as FeedActivity
        val root = feed.window.decorView

        // The posts appear only once the feed has loaded, hence the settle around the check.
        assertTrue(settle { texts(root).containsAll(listOf("Welcome", "Doors open at 9", "See you at the keynote")) })
        assertEquals("Activity", feed.supportActionBar?.title)
        // The author line joins first and last name of user 777, matched to the post through its
        // "user" token "jwt-777".
        assertTrue("Grace Hopper" in texts(FeedGuide.card(root, "See you at the keynote")))
        // The sponsor's post, the oldest, is last: the feed scrolls down to it and back.
        val list = FromStart.viewsOf<androidx.recyclerview.widget.RecyclerView>(root).first { it.id == R.id.feedList }
        // itemCount - 1 is the last adapter position, where the oldest post sits.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(settle { texts(root).containsAll(listOf("Acme", "Visit our booth", "Acme online")) })
        // Tapping the sponsor card's image must start WebViewActivity with the post's url in
        // EXTRA_URL, read back from the shadow's next started activity.
        FeedGuide.card(root, "Acme").findViewById<android.view.View>(R.id.feedCardImage).performClick()
        val site = shadowOf(feed).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, site.component?.className)
        assertEquals("https://acme.example/", site.getStringExtra(WebViewActivity.EXTRA_URL))
        // Back to the top, so the later card lookups find the other user's post bound on screen.
        list.scrollToPosition(0)

        // LikeUtil draws the heart in lightOverDark: it sits on a backdrop it stands out from.
        val heart = FeedGuide.card(root, "See you at the keynote").findViewById<android.view.View>(R.id.feedCardLikeIcon)
        // The heart's background is a GradientDrawable, and its ColorStateList's default colour is
        // the backdrop compared below.
        val backdrop = (heart.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        // Luminance runs from 0 to 1, so for example a white icon (1.0) passes only on a backdrop
        // darker than 0.5.
        assertTrue(contrast(feed.getColor(R.color.lightOverDark), backdrop) > 0.5)
        // Alpha 255 means the backdrop is opaque, so the card beneath cannot change the contrast.
        assertEquals(255, android.graphics.Color.alpha(backdrop))
        heart.performClick()
        assertTrue(settle { "1 Like" in texts(FeedGuide.card(root, "See you at the keynote")) })
        // Reading like_count from the store shows the like reached the backend, not only the card
        // label.
        assertEquals(1, FeedGuide.store().first("feed-postings", "id", post.get("id").asString)!!.get("like_count").asInt)

        // The "1 Like" label opens the list of users who liked the post.
        click(FeedGuide.card(root, "See you at the keynote"), "1 Like")
        val likers = FromStart.next(feed) as UserLikesActivity
        assertTrue(settle { "Ada Lovelace" in texts(likers.window.decorView) })

        // A second tap on the heart unlikes; the label falls back to plain "Like" and the store's
        // likes collection empties.
        FeedGuide.card(root, "See you at the keynote").findViewById<android.view.View>(R.id.feedCardLikeIcon).performClick()
        assertTrue(settle { "Like" in texts(FeedGuide.card(root, "See you at the keynote")) })
        assertTrue(FeedGuide.store().all("likes").isEmpty())

        // "Comment" opens the post's details, where the comment is written.
        click(FeedGuide.card(root, "See you at the keynote"), "Comment")
        val details = FromStart.next(feed) as PostDetailsActivity
        details.findViewById<EditText>(R.id.postDetailsCommentText).setText("Count me in")
        click(details.window.decorView, "Send")

        assertTrue(settle { texts(details.window.decorView).containsAll(listOf("See you at the keynote", "Count me in", "Ada Lovelace")) })
        val comment = FeedGuide.store().first("feed-postings", "card_type", "comment")!!
        // The comment is stored as a feed-postings record that points at the post through
        // content_type "post" and the post's id, with author "501".
        assertEquals(listOf("post", post.get("id").asString, "501"),
            listOf("content_type", "object_id", "author").map { comment.get(it).asString })
    }

    @Test
    fun ownPostIsDeletedAndAnotherUsersReportedFromTheirDetails() {
        FeedGuide.user(777, "jwt-777", "Grace", "Hopper")
        val grace = FeedGuide.post("post", "text" to "Grace was here", "user" to "jwt-777")
        // FeedGuide.TOKEN marks this post as the signed-in user's own, which is what makes the
        // delete entry available below.
        val own = FeedGuide.post("post", "text" to "Ada was here", "user" to FeedGuide.TOKEN)
        val feed = FromStart.openMenuItem(FeedGuide.open(), "Activity") as FeedActivity
        val root = feed.window.decorView

        click(FeedGuide.card(root, "Grace was here"), "Comment")
        val others = FromStart.next(feed) as PostDetailsActivity
        // Reporting another user's post files exactly one feed-reports record whose "posting" is
        // that post's id.
        shadowOf(others).clickMenuItem(PostDetailsActivity.MENU_REPORT)
        assertTrue(settle { FeedGuide.store().all("feed-reports").isNotEmpty() })
        assertEquals(grace.get("id").asString, FeedGuide.store().all("feed-reports").single().get("posting").asString)

        click(FeedGuide.card(root, "Ada was here"), "Comment")
        val mine = FromStart.next(feed) as PostDetailsActivity
        // Delete asks for confirmation first; the latest dialog's positive button confirms it.
        shadowOf(mine).clickMenuItem(PostDetailsActivity.MENU_DELETE)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // After the delete is confirmed, the details screen finishes, the feed drops the post but
        // keeps the other user's, and the store no longer has it.
        assertTrue(settle { mine.isFinishing })
        assertTrue(settle { "Ada was here" !in texts(root) && "Grace was here" in texts(root) })
        assertNull(FeedGuide.store().first("feed-postings", "id", own.get("id").asString))
    }
}
