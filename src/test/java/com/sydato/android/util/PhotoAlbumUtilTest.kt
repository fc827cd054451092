/*
 * Covers PhotoAlbumUtil's album-id lookup from a menu URL or an album name, and its in-place sort
 * of album photos by upload time.
 */
package com.sydato.android.util

import com.google.gson.Gson
import com.sydato.models.AlbumPhoto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Album ids come from a Photos menu item's URL; album photos sort newest upload first. */
class PhotoAlbumUtilTest {

    @Test
    fun albumIdIsTheLastAlbumParameter() {
        // The album parameter appears twice; the later value 7 wins over 3, and the other
        // parameters are ignored.
        assertEquals(7L, PhotoAlbumUtil.parseAlbumIdFromUrl("gb://photos?album=3&x=1&album=7&y=2"))
    }

    @Test
    fun urlWithoutAlbumParameterHasNoAlbumId() {
        assertNull(PhotoAlbumUtil.parseAlbumIdFromUrl("gb://photos?x=1"))
    }

    @Test
    fun anAlbumNameThatNoMenuItemHasHasNoAlbumId() {
        // With null instead of menu items, the name "Summer" yields no album id.
        assertNull(PhotoAlbumUtil.getPhotoAlbumId(null, "Summer"))
    }

    @Test
    fun photosSortNewestUploadFirst() {
        // Only uploaded is set on each photo, and the input order 10, 30, 20 is deliberately
        // unsorted.
        val photos = listOf(10L, 30L, 20L).map { Gson().fromJson("{\"uploaded\":$it}", AlbumPhoto::class.java) }.toMutableList()

        // Sorts the list in place in descending order, which is why the list itself is asserted
        // afterwards.
        PhotoAlbumUtil.sortByMostRecentlyUploaded(photos)

        assertEquals(listOf(30L, 20L, 10L), photos.map { it.uploaded })
    }
}
