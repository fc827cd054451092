package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.sydato.android.R
import com.sydato.android.schedule.vm.ScheduleDate
import org.joda.time.LocalDate

/**
 * Day picker above the schedule: one DayView for each day from the first to the last schedule day;
 * a day with sessions selects its page when tapped.
 */
class SchedulePickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val days = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        addView(HorizontalScrollView(context).apply { addView(days) })
    }

    fun setDates(dates: List<ScheduleDate>, selectedDate: LocalDate?) {
        days.removeAllViews()
        val first = dates.firstOrNull()?.localDate ?: return
        val last = dates.last().localDate
        var day = first
        while (!day.isAfter(last)) {
            val view = LayoutInflater.from(context).inflate(R.layout.schedule_picker_day, days, false) as DayView
            view.setDate(day, day, selectedDate, dates)
            days.addView(view)
            day = day.plusDays(1)
        }
    }
}
