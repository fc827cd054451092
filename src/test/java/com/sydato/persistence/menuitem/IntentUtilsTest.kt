/*
 * Checks two IntentUtils predicates on GuideMenuItems that carry only a url and an optional
 * purpose.
 */
package com.sydato.persistence.menuitem

import com.sydato.persistence.guide.GuideMenuItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentUtilsTest {
    private fun item(url: String, purpose: String? = null) = GuideMenuItem().apply { this.url = url; this.purpose = purpose }

    @Test
    fun eventDetailsNeedEventAsSecondPathSegment() {
        // Event only counts as the second path segment, so /guide/event/123 qualifies and
        // /event/123 does not.
        assertTrue(IntentUtils.shouldLaunchInEventDetailsActivity(item("https://x.test/guide/event/123")))
        assertFalse(IntentUtils.shouldLaunchInEventDetailsActivity(item("https://x.test/event/123")))
    }

    @Test
    fun youtubeMatchIgnoresCaseAndNullPurpose() {
        // The purpose is compared without regard to case, and a null purpose gives false rather
        // than an error.
        assertTrue(IntentUtils.isYoutube(item("u", "YouTube")))
        assertFalse(IntentUtils.isYoutube(item("u", null)))
    }
}
