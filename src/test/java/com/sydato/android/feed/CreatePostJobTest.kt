/*
 * Opens the feed module of FeedGuide and starts CreatePostActivity from the feed's prompts,
 * driving it through Robolectric shadows. The results of the session tagger and the picture picker
 * are fed back with receiveResult. Each post is then checked both in the feed's texts and in the
 * backend store. The failure test stops the backend before posting and restarts it for the retry.
 */
package com.sydato.android.feed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.click
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.activity.FeedActivity
import com.sydato.android.feature.interact.tag_sesion.TagSessionActivity
import com.sydato.android.feed.create_post.CreatePostActivity
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the guide's feed, Ada writes a post on a session she tags, and posts a photo to an
 * album (its upload's progress shown); each shows in the feed as the stand-in lists it. A post with
 * nothing in it is not sent; a photo whose upload fails stays for another try.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostJobTest {

    /**
     * FeedGuide.open signs a user in; clearing GlobalsUtil.CURRENT_USER keeps that user from
     * carrying into the next test.
     */
    @After
    fun tearDown() {
        GlobalsUtil.CURRENT_USER = null
    }

    private fun feed() = FromStart.openMenuItem(FeedGuide.open(), "Activity") as FeedActivity

    /**
     * Must follow whatever started the picker: it takes the pending request, checks it is a
     * GET_CONTENT intent, answers with FeedGuide's PNG file URI and waits until the album field
     * shows.
     */
    private fun pickPicture(create: Activity) {
        val picker = shadowOf(create).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FeedGuide.picture()))
        assertTrue(settle { create.findViewById<View>(R.id.createPostAlbum).visibility == View.VISIBLE })
    }

    @Test
    fun textAndPhotoPostsShowInTheFeed() {
        val feed = feed()
        val root = feed.window.decorView
        click(root, "Write a post")
        val create = FromStart.next(feed) as CreatePostActivity
        create.findViewById<EditText>(R.id.createPostText).setText("Great keynote")
        click(create.window.decorView, "Tag a session")
        // The tagger's request is taken first; the result code and data its "Keynote" click sets
        // are then returned to the create screen as that request's result.
        val tagSession = shadowOf(create).nextStartedActivityForResult
        val tags = FromStart.next(create) as TagSessionActivity
        click(tags.window.decorView, "Keynote")
        shadowOf(create).receiveResult(tagSession.intent, shadowOf(tags).resultCode, shadowOf(tags).resultIntent)
        click(create.window.decorView, "Post")

        // Posting both finishes the create screen and brings the new text into the feed, so both
        // are awaited together.
        assertTrue(settle { create.isFinishing && "Great keynote" in texts(root) })
        val post = FeedGuide.store().first("feed-postings", "text", "Great keynote")!!
        // Tagging "Keynote" stores content_type session and object_id 12, the id FeedGuide gives
        // its Keynote event.
        assertEquals(listOf("session", "12"), listOf("content_type", "object_id").map { post.get(it).asString })

        // This prompt starts the picker as soon as the create screen opens, so pickPicture runs
        // without clicking "Add a photo".
        click(root, "Join the fun: add a photo")
        val photoPost = FromStart.next(feed) as CreatePostActivity
        pickPicture(photoPost)
        photoPost.findViewById<EditText>(R.id.createPostText).setText("Our booth")
        click(photoPost.window.decorView, "Post")

        assertTrue(settle { photoPost.isFinishing && "Our booth" in texts(root) })
        // The progress bar ends at 100 once the upload has completed.
        assertEquals(100, photoPost.findViewById<ProgressBar>(R.id.createPostProgress).progress)
        val photo = FeedGuide.store().first("feed-postings", "text", "Our booth")!!.getAsJsonObject("photo")
        // album_id 5 matches FeedGuide's "Keynote photos" album.
        assertEquals(5, photo.get("album_id").asInt)
    }

    @Test
    fun aPostWithNeitherTextNorPhotoIsNotSent() {
        val feed = feed()
        click(feed.window.decorView, "Write a post")
        val create = FromStart.next(feed) as CreatePostActivity
        // Whitespace-only text counts as empty, so with no photo the post is refused and the
        // screen stays open with a hint.
        create.findViewById<EditText>(R.id.createPostText).setText("   ")
        click(create.window.decorView, "Post")

        assertTrue(settle { "Write something or add a photo first." in texts(create.window.decorView) })
        assertFalse(create.isFinishing)
        assertTrue(FeedGuide.store().all("feed-postings").isEmpty())
    }

    @Test
    fun aFailedPhotoUploadStaysForAnotherTry() {
        val feed = feed()
        click(feed.window.decorView, "Write a post")
        val create = FromStart.next(feed) as CreatePostActivity
        click(create.window.decorView, "Add a photo")
        pickPicture(create)
        // Stopping the backend makes the upload fail; after the restart the same screen posts
        // again with the picture it kept, and exactly one photo is stored.
        FromStart.backend.stop()
        click(create.window.decorView, "Post")

        assertTrue(settle { "Upload failed" in texts(create.window.decorView) })
        assertFalse(create.isFinishing)

        FromStart.backend.restart()
        click(create.window.decorView, "Post")
        assertTrue(settle { create.isFinishing })
        assertEquals(1, FeedGuide.store().all("photos").size)
    }
}
