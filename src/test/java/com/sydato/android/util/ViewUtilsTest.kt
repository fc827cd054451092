/*
 * Checks that an image bound by ViewUtils.setImage for a post with a photo opens the gallery at
 * that photo when clicked.
 */
package com.sydato.android.util

import android.app.Activity
import android.widget.ImageView
import com.google.gson.Gson
import com.sydato.android.feature.photos.gallery.GalleryActivity
import com.sydato.models.feed.card.Post
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {

    @Test
    fun clickOnAPhotoPostImageOpensTheGalleryAtThatPhoto() {
        // The nested photo JSON carries id 5 and album_id 9, the two values the gallery intent
        // must carry.
        val post = Gson().fromJson("""{"id": 1, "photo": {"id": 5, "album_id": 9, "url": "http://x/p.png"}}""", Post::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The image view uses the activity as its context, so the started activity is recorded on
        // that activity's shadow.
        val imageView = ImageView(activity)

        ViewUtils.setImage(post, imageView, "http://x/p.png", false, false, null)
        imageView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)
        // The default of -1 makes a missing extra fail the assertion instead of passing by
        // accident.
        assertEquals(5, intent.getIntExtra(GalleryActivity.EXTRA_PHOTO_ID, -1))
        assertEquals(9, intent.getIntExtra(GalleryActivity.EXTRA_ALBUM_ID, -1))
    }
}
