/*
 * Supplies one ScheduleFragment page per schedule date for a ViewPager2, each page getting a copy
 * of the shared base arguments plus its own date under "date". Item ids come from the date's time
 * in milliseconds, and containsItem checks the same value, so fragments for dates still present
 * after setDates can be kept.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sydato.android.schedule.fragment.ScheduleFragment
import com.sydato.android.schedule.vm.ScheduleDate

class SchedulePagerAdapter(
    private val baseParams: Bundle,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private var dates: List<ScheduleDate> = emptyList()

    override fun createFragment(position: Int): Fragment {
        // The copy keeps the shared baseParams bundle from collecting one page's date.
        val combined = Bundle(baseParams)
        combined.putSerializable("date", dates[position].localDate)
        return ScheduleFragment().apply { arguments = combined }
    }

    override fun getItemCount(): Int = dates.size

    override fun containsItem(itemId: Long): Boolean {
        return dates.any { it.localDate.toDate().time == itemId}
    }

    /**
     * Uses the timestamp of the item's date as its id.
     */
    override fun getItemId(position: Int): Long {
        return dates[position].localDate.toDate().time
    }

    fun setDates(newDates: List<ScheduleDate>) {
        dates = newDates
        // Every page is reported as changed; the stable ids decide which existing fragments are
        // reused.
        notifyDataSetChanged()
    }
}
