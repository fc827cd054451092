/*
 * Robolectric tests for how GBActionBarDrawerToggle reports the way the drawer was opened to
 * analytics. setUp installs a tracker that records the open_method property of each
 * MenuDrawerOpened event into methods, then builds the toggle on a DrawerLayout in a set-up
 * activity; tearDown removes the tracker. Each test feeds drawer state changes in order, then an
 * open, and checks what was recorded.
 */
package com.sydato.android.home.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.sydato.analytics.AnalyticsTracker
import com.sydato.analytics.AnalyticsTrackerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GBActionBarDrawerToggleTest {
    /**
     * Holds the open_method of each MenuDrawerOpened event in order; JUnit makes a new test
     * instance per test, so each test starts with an empty list.
     */
    private val methods = mutableListOf<Any?>()
    private lateinit var toggle: GBActionBarDrawerToggle
    private lateinit var drawerView: View

    @Before
    fun setUp() {
        AnalyticsTrackerFactory.getInstance().setTracker(AnalyticsTracker { event ->
            if (event.eventName == "MenuDrawerOpened") methods += event.properties["open_method"]
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val drawer = DrawerLayout(activity)
        drawerView = View(activity)
        toggle = GBActionBarDrawerToggle(activity, drawer)
    }

    @After
    fun tearDown() {
        AnalyticsTrackerFactory.getInstance().setTracker(null)
    }

    @Test
    fun openAfterDragIsReportedAsSwipeEvenThroughSettling() {
        toggle.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING)
        // Settling after a drag must not erase the drag: the open that follows is still expected
        // to be reported as a swipe.
        toggle.onDrawerStateChanged(DrawerLayout.STATE_SETTLING)
        toggle.onDrawerOpened(drawerView)

        assertEquals(listOf<Any?>("swipe"), methods)
    }

    @Test
    fun openWithoutDragSendsNoSwipe() {
        toggle.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING)
        // Going idle between the drag and the settle ends the drag, so no MenuDrawerOpened event
        // is expected at all, not even one with a null open_method.
        toggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE)
        toggle.onDrawerStateChanged(DrawerLayout.STATE_SETTLING)
        toggle.onDrawerOpened(drawerView)

        assertEquals(emptyList<Any?>(), methods)
    }
}
