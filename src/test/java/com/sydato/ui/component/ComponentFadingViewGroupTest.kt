/*
 * A Robolectric test drives an anonymous ComponentFadingViewGroup through animated hides followed
 * by plain visibility sets. It advances the main looper by hand so the fade animations actually
 * run.
 */
package com.sydato.ui.component

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A plain visibility change ends the fades: the view shows opaque, and a fade-out under way hides it no more. */
@RunWith(RobolectricTestRunner::class)
class ComponentFadingViewGroupTest {

    /**
     * Advances the paused main looper by the given time, running any animation frames and posted
     * callbacks due within it.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aPlainShowAfterAnAnimatedHideIsOpaqueAndStaysShown() {
        val view = object : ComponentFadingViewGroup(ApplicationProvider.getApplicationContext(), null) {}

        // Idling 400 ms after the animated hide lets it run out before the plain show.
        view.setVisibility(View.GONE, true)
        idle(400)
        view.visibility = View.VISIBLE
        assertEquals(1f, view.alpha)

        // Here the show comes only 100 ms into the fade-out. The further 400 ms checks that the
        // fade's end does not hide the view again.
        view.setVisibility(View.GONE, true)
        idle(100)
        view.visibility = View.VISIBLE
        idle(400)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha)
    }
}
