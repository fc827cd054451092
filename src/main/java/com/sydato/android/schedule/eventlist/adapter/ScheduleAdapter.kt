/*
 * Shows a schedule's sessions as a diffed RecyclerView list whose rows are grouped under sticky
 * headers keyed by each session's headerId. Rows are bound by SessionForDateViewHolder, and the
 * divider under a row is hidden when the next row has a different header id. Header text is split
 * on bullets into a main title and an optional extra title. A single calculator instance scans the
 * current list to find the row to scroll to for the current time, and its scratch state is cleared
 * after each run so later calls start fresh.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleListHeaderBinding
import com.sydato.android.databinding.ScheduleListItemBinding
import com.sydato.android.schedule.vm.SessionForDateItem
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import java.util.Date
import java.util.TreeSet
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ScheduleAdapter(var context: Context, private val dateTimeZone: DateTimeZone) : ListAdapter<SessionForDateItem, SessionForDateViewHolder>(ScheduleForDateItemCallback), StickyHeaderAdapter<ScheduleAdapter.HeaderViewHolder> {

    open inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)

    inner class HeaderViewHolder constructor(var binding: ScheduleListHeaderBinding) : ViewHolder(binding.root)

    /**
     * Picks the position nearest the current time by scanning items in list order; calculate is
     * the entry point because it runs the scan and then resets the state the scan leaves behind.
     */
    inner class ClosestPositionToCurrentTimeCalculator {

        inner class ClosestPositionCandidates(val position: Int, private val startTime: Date) :
            Comparable<ClosestPositionCandidates>{
            /**
             * Reversed order, so the set iterates from the latest start to the earliest;
             * candidates with equal start times compare as equal, so the TreeSet keeps only the
             * first one added, which is the lower position.
             */
            override fun compareTo(another: ClosestPositionCandidates): Int {
                return another.startTime.compareTo(startTime)
            }
        }

        private var happeningLaterPosition: Int? = null
        private val happeningNowPositions: MutableSet<ClosestPositionCandidates> = TreeSet()

        // Prefers a session happening now, then the next upcoming one, else the first row.
        private fun consumeNowPosition(): Int {
            val result = happeningNowPositions.firstOrNull()
            val position = result?.position ?: this.happeningLaterPosition ?: 0
            // Clearing here is what lets the one shared calculator be reused on the next call.
            happeningNowPositions.clear()
            this.happeningLaterPosition = null
            return position
        }

        private fun doCalculation() {
            // Keeps the device's wall-clock fields but reads them in the schedule's zone, so a
            // 10:00 local reading becomes 10:00 in dateTimeZone.
            val now = DateTime.now().withZoneRetainFields(dateTimeZone)

            for (i in 0 until itemCount) {
                val item = getItem(i).session
                // Rows whose headerId is -2 are never candidates.
                if (item.headerId == -2L) {
                    continue
                }

                val startTime = item.startDate
                val endTime = item.endDate

                // A session with no end time counts as happening from its start onward. Example:
                // with now at 10:30, rows 1 (9:00–11:00) and 2 (10:00–12:00) both qualify, and row
                // 2 wins as the later start.
                val happeningNow =
                    startTime.compareTo(now.toDate()) <= 0 && (endTime == null || endTime.compareTo(
                        now.toDate()
                    ) >= 0)
                val happeningLater = startTime.compareTo(now.toDate()) > 0

                when {
                    happeningNow -> {
                        happeningNowPositions.add(
                            ClosestPositionCandidates(i, startTime)
                        )
                    }
                    happeningLater -> {
                        this.happeningLaterPosition = i
                        // Scanning stops at the first row that starts after now, so rows after it
                        // are never checked.
                        break
                    }
                }
            }
        }

        fun calculate(): Int {
            if (itemCount == 0) {
                // An empty list gives -1; a non-empty list where every session has ended gives 0.
                return -1
            }

            doCalculation()

            return consumeNowPosition()
        }
    }

    private val closestPositionToCurrentTimeCalculator = ClosestPositionToCurrentTimeCalculator()

    override fun getHeaderId(position: Int): Long {
        val sessionEvent = getItem(position).session
        return sessionEvent.headerId
    }

    fun getPositionOfSessionClosetToCurrentTime() : Int =
        closestPositionToCurrentTimeCalculator.calculate()

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        val binding = ScheduleListHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        return HeaderViewHolder(binding)
    }

    override fun onBindHeaderViewHolder(viewHolder: HeaderViewHolder?, position: Int) {
        val sectionDivider = viewHolder!!.binding.sectionDivider
        val extraTitle = viewHolder.binding.extraTitle
        val title = getItem(position).session.headerText
        sectionDivider.setBackgroundColor(
            ColorUtil.lightenOrDarkenColorByAmount(
                AppThemeUtil.getColor(
                    context,
                    R.color.list_header_bgd
                ), 0.02f, true
            )
        )
        extraTitle.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        if (!TextUtils.isEmpty(title)) {
            // Header parts are separated by bullets; the last part is the section title.
            val splitTitle =
                title!!.split("\u2022")
            // Example: "A•B•C" shows extra title "B (A)" and divider text "C"; "A•B" shows "(A)"
            // and "B"; a title without bullets hides the extra title and uses the whole text.
            when (splitTitle.size) {
                2 -> {
                    extraTitle.visibility = View.VISIBLE
                    extraTitle.text = "(" + splitTitle[0] + ")"
                }
                3 -> {
                    val day = splitTitle[0]
                    val date = splitTitle[1]
                    extraTitle.visibility = View.VISIBLE
                    extraTitle.text = "$date ($day)"
                }
                else -> extraTitle.visibility = View.GONE
            }
            sectionDivider.text = splitTitle.last()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionForDateViewHolder {
        val binding =
            ScheduleListItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        return SessionForDateViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: SessionForDateViewHolder, position: Int) {
        val sessionForDateItem = getItem(position)
        // The short-circuit keeps position + 1 from being read past the end; a row ends its
        // section when the next row's header id differs, and then its divider is hidden.
        val lastInSection = (position == itemCount - 1)
            || getHeaderId(position) != getHeaderId(position + 1)
        holder.bind(sessionForDateItem, !lastInSection)
    }
}
