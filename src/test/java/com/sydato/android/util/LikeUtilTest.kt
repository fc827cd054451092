/*
 * Exercises LikeUtil against real caches and views under Robolectric: photo like counts, the
 * who-liked list for a post, and the like-count text. The who-liked test sets the shared current
 * user and guide in GlobalsUtil, and tearDown clears both. Otherwise a later test would run with
 * this user and guide still set.
 */
package com.sydato.android.util

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.sydato.models.Attendee
import com.sydato.models.NaturalKey.ContentType
import com.sydato.models.User
import com.sydato.models.WhoLiked
import com.sydato.models.feed.Photo
import com.sydato.models.feed.card.Post
import com.sydato.persistence.cache.WhoLikedCache
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LikeUtilTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        // GlobalsUtil fields are static and shared by every test in the process, so they are reset
        // after each test.
        GlobalsUtil.CURRENT_USER = null
        GlobalsUtil.GUIDE = null
    }

    @Test
    fun photoLikeCountComesFromTheAlbumPhotoCacheOnceCached() {
        // Gson fills only id, album_id and like_count. The count 5 is what must come back before
        // any cache update.
        val photo = Gson().fromJson("""{"id": 7, "album_id": 2, "like_count": 5}""", Photo::class.java)
        assertEquals(5, LikeUtil.getLikeCount(context, photo))
        // After the update the count reads 9, not the photo's own 5, so later reads go to the
        // cache and not to the object.
        LikeUtil.updateLikeCountForPhoto(context, photo, 9)
        assertEquals(9, LikeUtil.getLikeCount(context, photo))
    }

    @Test
    fun likingPutsTheCurrentUserFirstAndUnlikingRemovesThem() {
        val me = User().apply { id = 1 }
        GlobalsUtil.CURRENT_USER = me
        // The product identifier "guide5" is the same name given to the WhoLikedCache below, and
        // the assertions read that cache to see LikeUtil's writes.
        GlobalsUtil.GUIDE = Guide(null, GuideSummary().apply { id = "5"; productIdentifier = "guide5" },
            context as Application, null)
        val post = Gson().fromJson("""{"id": 12}""", Post::class.java)
        val other = Attendee(User().apply { id = 2 })
        val cache = WhoLikedCache(context, "guide5")
        // Seeds post 12 as already liked by user 2 only.
        cache.write(WhoLiked().apply { contentType = ContentType.POST; objectId = 12; userList = mutableListOf(other) })

        // Liking as user 1 must give [1, 2], with the current user in front. Unliking must give
        // back [2] with the other liker untouched.
        LikeUtil.updateWhoLikedCache(context, post, true)
        assertEquals(listOf(1, 2), cache.getWhoHasLiked(post).userList.map { it.id })
        LikeUtil.updateWhoLikedCache(context, post, false)
        assertEquals(listOf(2), cache.getWhoHasLiked(post).userList.map { it.id })
    }

    @Test
    fun photoCountsOfZeroHideTheTextAndCardCountsShowTheLikeLabel() {
        val photoText = TextView(context)
        // A photo count of 0 hides the text entirely. A card count of 0 shows the bare "Like"
        // label, and 3 shows "3 Likes".
        LikeUtil.setPhotoLikeCount(photoText, 0)
        assertEquals(View.GONE, photoText.visibility)
        val cardText = TextView(context)
        LikeUtil.setLikeCount(cardText, 0)
        assertEquals("Like", cardText.text.toString())
        LikeUtil.setLikeCount(cardText, 3)
        assertEquals("3 Likes", cardText.text.toString())
    }
}
