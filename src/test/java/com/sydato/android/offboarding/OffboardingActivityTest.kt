/*
 * Robolectric test that a sticky DismissOffboardingEvent closes OffboardingActivity, both a screen
 * already open and one created after the post; tearDown clears sticky events so none reaches later
 * tests.
 */
package com.sydato.android.offboarding

import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The offboarding screen stays until the server stops retiring the app. */
@RunWith(RobolectricTestRunner::class)
class OffboardingActivityTest {
    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
    }

    @Test
    fun aDismissalPostedBeforeTheScreenOpensClosesItAtOnce() {
        val open = Robolectric.buildActivity(OffboardingActivity::class.java).setup().get()
        assertFalse(open.isFinishing)

        // Being sticky, the event stays on the bus after it closes the open screen, so the screen
        // built afterwards finishes as soon as it is set up.
        DismissOffboardingEvent().postSticky()
        assertTrue(open.isFinishing)
        val late = Robolectric.buildActivity(OffboardingActivity::class.java).setup().get()
        assertTrue(late.isFinishing)
    }
}
