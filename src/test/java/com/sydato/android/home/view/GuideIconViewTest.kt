/*
 * Checks GuideIconView.pickImage on images given out of width order: it takes the narrowest one at
 * least as wide as the asked width, or the widest when none is wide enough or the width is 0.
 */
package com.sydato.android.home.view

import com.sydato.models.Image
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideIconViewTest {

    private val small = Image(64, 64, "s")
    private val medium = Image(128, 128, "m")
    private val large = Image(512, 512, "l")
    private val set = listOf(large, small, medium)

    @Test
    fun picksTheNarrowestRenditionCoveringTheWidthElseTheWidest() {
        // At 100 the 64 one is too narrow and 128 covers it, so medium wins; at 600 nothing covers
        // it, so large; 0 also gives large, not small.
        assertEquals(medium, GuideIconView.pickImage(set, 100))
        assertEquals(large, GuideIconView.pickImage(set, 600))
        assertEquals(large, GuideIconView.pickImage(set, 0))
    }
}
