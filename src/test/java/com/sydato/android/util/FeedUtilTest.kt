/*
 * Checks FeedUtil's two-way conversion between inline tag markers such as <@session:12> and the
 * titles of the matching tags.
 */
package com.sydato.android.util

import com.sydato.models.NaturalKey.ContentType
import com.sydato.models.feed.Tag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedUtilTest {

    @Test
    fun knownTagMarkersBecomeTheirTitlesLiterallyAndUnknownOnesStay() {
        // Kotlin's \$ makes the title "Keynote $1", which checks that the title is inserted
        // literally and not read as a group reference. The <@user:3> marker has no matching tag
        // and must stay as it is.
        val tags = listOf(Tag(ContentType.SESSION, 12, "Keynote \$1"))
        val text = FeedUtil.replaceTagsWithText("See <@session:12> with <@user:3>", tags)
        assertEquals("See Keynote \$1 with <@user:3>", text.toString())
    }

    @Test
    fun titlesBecomeMarkersExceptForSessionTags() {
        val tags = listOf(Tag(ContentType.SESSION, 12, "Keynote"), Tag(ContentType.USER, 3, "Ann"))
        // Only the USER tag's title "Ann" becomes a marker; the SESSION title "Keynote" stays
        // plain text.
        assertEquals("Keynote with <@user:3>", FeedUtil.replaceTextWithTags("Keynote with Ann", tags))
    }
}
