/*
 * Hosts two tabs in a ViewPager2 whose pages are built on demand and each get this fragment's own
 * arguments. A TabLayoutMediator links the tab strip to the pager and titles each tab by its
 * position. Position 0 is the attendee list and position 1 the connections page.
 */
package com.sydato.android.feature.attendee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sydato.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The attendees module: two tabs, the guide's attendee list and the user's connections in the
 * guide, each opened with this module's guide.
 */
@AndroidEntryPoint
class AttendeesFragment : Hilt_AttendeesFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_attendees, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.attendeesPager)
        // The adapter is tied to this fragment, so the pages are child fragments that the pager
        // may destroy and rebuild; each rebuilt page is handed the same arguments again.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Any position other than 0 yields ConnectionsFragment, and with the count fixed at 2
            // that is only position 1.
            override fun createFragment(position: Int): Fragment =
                (if (position == 0) AttendeesListFragment() else ConnectionsFragment()).apply { arguments = this@AttendeesFragment.arguments }
        }
        // attach() must come after the adapter is set, because the mediator reads the pager's
        // adapter to create the tabs. The title test mirrors createFragment's position test, so
        // the two must change together.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.attendeesTabs), pager) { tab, position ->
            tab.setText(if (position == 0) R.string.ATTENDEES else R.string.CONNECTIONS)
        }.attach()
    }
}
