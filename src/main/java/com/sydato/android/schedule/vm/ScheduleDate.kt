package com.sydato.android.schedule.vm

import org.joda.time.LocalDate

/**
 * One day of the schedule: a page of the pager and a cell of the day picker; isEnabled when the
 * day holds sessions.
 */
data class ScheduleDate(
    val localDate: LocalDate,
    val isEnabled: Boolean,
    val onSelected: () -> Unit,
)
