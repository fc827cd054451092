/*
 * Builds OwnProfilePagerAdapter on a bare FragmentActivity and checks its item count, the fragment
 * type made for each of the three positions, and that position 3 is rejected with
 * IllegalArgumentException.
 */
package com.sydato.android.feature.own_profile.view

import androidx.fragment.app.FragmentActivity
import com.sydato.android.feature.own_profile.alerts.OwnProfileAlertsFragment
import com.sydato.android.feature.own_profile.connections.OwnProfileConnectionsFragment
import com.sydato.android.feature.own_profile.messages.OwnProfileMessagesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Tab positions of the own-profile hub: 0 messages, 1 alerts, 2 connections, nothing else. */
@RunWith(RobolectricTestRunner::class)
class OwnProfilePagerAdapterTest {

    /**
     * A set-up FragmentActivity is enough to host the adapter; createFragment is called directly,
     * so no ViewPager2 is attached.
     */
    private val adapter = OwnProfilePagerAdapter(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

    @Test
    fun positionsMapToTheThreeTabs() {
        assertEquals(3, adapter.itemCount)
        assertTrue(adapter.createFragment(0) is OwnProfileMessagesFragment)
        assertTrue(adapter.createFragment(1) is OwnProfileAlertsFragment)
        assertTrue(adapter.createFragment(2) is OwnProfileConnectionsFragment)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownPositionThrows() {
        adapter.createFragment(3)
    }
}
