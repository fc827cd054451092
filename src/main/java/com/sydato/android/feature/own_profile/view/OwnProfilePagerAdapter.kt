/*
 * Backs a ViewPager2 with three own-profile pages, building a new fragment for each page index
 * when asked; FragmentStateAdapter keeps those fragments and restores their state.
 */
package com.sydato.android.feature.own_profile.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.sydato.android.feature.own_profile.alerts.OwnProfileAlertsFragment
import com.sydato.android.feature.own_profile.connections.OwnProfileConnectionsFragment
import com.sydato.android.feature.own_profile.messages.OwnProfileMessagesFragment

class OwnProfilePagerAdapter(
    fa: FragmentActivity,
) : FragmentStateAdapter(fa) {
    /**
     * Must equal the number of positions handled below, since a larger count would reach the
     * throwing branch.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OwnProfileMessagesFragment()
            1 -> OwnProfileAlertsFragment()
            2 -> OwnProfileConnectionsFragment()
            else -> throw IllegalArgumentException("Unknown position: $position")
        }
    }
}
