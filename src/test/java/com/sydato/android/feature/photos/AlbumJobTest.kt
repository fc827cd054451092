package com.sydato.android.feature.photos

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager2.widget.ViewPager2
import coil3.SingletonImageLoader
import com.google.gson.JsonObject
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.click
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.feature.photos.album.AlbumActivity
import com.sydato.android.feature.photos.gallery.GalleryActivity
import com.sydato.android.feed.FeedGuide
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/**
 * A photo album from the guide's menu (titled with its name), Ada signed in: its photos newest
 * first with their likes and pictures fetched from the stand-in; she likes one, uploads one, and opens the
 * album's gallery at a photo, which shows its tagged session; she reports Grace's photo there and
 * deletes her own. An album without photos says so.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumJobTest {

    @After
    fun tearDown() {
        GlobalsUtil.CURRENT_USER = null
    }

    /** A photo in the stand-in's album, its picture (a PNG) kept where its URL points. */
    private fun photo(album: Int, uploaded: Long, likes: Int): JsonObject {
        val name = "photo-$uploaded.png"
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        FeedGuide.store().putFile("media/photos", name, png.toByteArray())
        return FeedGuide.store().insert("photos", JsonObject().apply {
            addProperty("album_id", album)
            addProperty("uploaded", uploaded)
            addProperty("like_count", likes)
            addProperty("url", FromStart.backend.url() + "/media/photos/" + name)
        })
    }

    /** The post Grace uploaded [photo] with, tagging the Keynote session. */
    private fun gracesPost(photo: JsonObject) = FeedGuide.store().insert("feed-postings", JsonObject().apply {
        addProperty("card_type", "post")
        addProperty("product_identifier", FeedGuide.productIdentifier)
        addProperty("user", FeedGuide.user(777, "jwt-777", "Grace", "Hopper").get("token").asString)
        addProperty("like_count", 0)
        add("photo", photo)
        add("tags", JsonObject().apply {
            add("<@session:12>", JsonObject().apply {
                addProperty("content_type", "session")
                addProperty("object_id", 12)
                addProperty("backup_title", "Keynote")
            })
        })
    })

    /**
     * Whether the album's grid has fetched the picture at [url] for drawing: Coil keeps what it
     * fetched over the network in its disk cache. (Its decoding, through ImageDecoder, needs
     * Robolectric's native graphics, which this test's other screens do not run under.)
     */
    private fun fetched(root: View, url: String): Boolean {
        composeNodes(root)
        return SingletonImageLoader.get(root.context).diskCache!!.openSnapshot(url)?.use { true } == true
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Robolectric draws no frames, and Compose lays a changed grid out as it draws: a layout pass is asked for first. */
    private fun composeNodes(root: View): List<SemanticsNode> {
        val roots = FromStart.all(root).filterIsInstance<RootForTest>()
        roots.forEach { (it as View).requestLayout() }
        shadowOf(Looper.getMainLooper()).idle()
        return roots.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The like counts the album's photos show, in grid order. */
    private fun likeCounts(root: View) = composeNodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /** Taps the [index]th tappable thing of the grid: a photo, then its heart, for each photo. */
    private fun tap(root: View, index: Int) {
        composeNodes(root).filter { SemanticsActions.OnClick in it.config }[index].config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun albumShowsItsPhotosTakesALikeAndAnUploadAndOpensTheGallery() {
        val first = photo(5, 100, 2)
        val newest = photo(5, 200, 0)
        val grace = gracesPost(newest)
        photo(7, 300, 0)
        val album = FromStart.openMenuItem(FeedGuide.open(), "Keynote photos") as AlbumActivity
        val root = album.window.decorView
        settle { likeCounts(root) == listOf("0", "2") }
        assertEquals(listOf("0", "2"), likeCounts(root))
        assertEquals("Keynote photos", album.title)
        assertTrue(settle { fetched(root, newest.get("url").asString) && fetched(root, first.get("url").asString) })

        tap(root, 1)
        settle { likeCounts(root) == listOf("1", "2") }
        assertEquals(listOf("1", "2"), likeCounts(root))
        assertEquals(1, FeedGuide.store().first("photos", "id", newest.get("id").asString)!!.get("like_count").asInt)

        click(root, "Add a photo")
        val picker = shadowOf(album).nextStartedActivityForResult
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FeedGuide.picture()))
        settle { likeCounts(root) == listOf("0", "1", "2") }
        assertEquals(listOf("0", "1", "2"), likeCounts(root))
        assertEquals(3, FeedGuide.store().find("photos") { it.get("album_id").asInt == 5 }.size)

        tap(root, 2)
        val gallery = FromStart.next(album) as GalleryActivity
        val pager = FromStart.viewsOf<ViewPager2>(gallery.window.decorView).single()
        assertTrue(settle { pager.adapter?.itemCount == 3 })
        assertEquals(1, pager.currentItem)
        assertEquals("Keynote photos", gallery.title)

        assertTrue(settle { "Tagged: Keynote" in texts(gallery.window.decorView) })
        shadowOf(gallery).clickMenuItem(GalleryActivity.MENU_REPORT)
        assertTrue(settle { FeedGuide.store().all("feed-reports").isNotEmpty() })
        assertEquals(grace.get("id").asString, FeedGuide.store().all("feed-reports").single().get("posting").asString)

        pager.setCurrentItem(0, false)
        assertTrue(settle { "Delete" in texts(gallery.window.decorView) })
        shadowOf(gallery).clickMenuItem(GalleryActivity.MENU_DELETE)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(settle { pager.adapter?.itemCount == 2 })
        assertEquals(2, FeedGuide.store().find("photos") { it.get("album_id").asInt == 5 }.size)
    }

    @Test
    fun anAlbumWithoutPhotosSaysSo() {
        photo(5, 100, 0)
        val album = FromStart.openMenuItem(FeedGuide.open(), "Empty album") as AlbumActivity

        assertTrue(settle { "No photos in this album yet." in texts(album.window.decorView) })
        assertEquals("Empty album", album.title)
        assertTrue(likeCounts(album.window.decorView).isEmpty())
    }
}

