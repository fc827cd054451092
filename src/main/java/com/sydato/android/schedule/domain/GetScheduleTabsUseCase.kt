package com.sydato.android.schedule.domain

import javax.inject.Inject

/**
 * The schedule's bottom tabs: all sessions and My Schedule.
 */
class GetScheduleTabsUseCase @Inject constructor() {
    enum class ScheduleTab { ALL, MY_SCHEDULE }

    operator fun invoke(): List<ScheduleTab> = listOf(ScheduleTab.ALL, ScheduleTab.MY_SCHEDULE)
}
