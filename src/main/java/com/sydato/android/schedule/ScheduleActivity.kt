package com.sydato.android.schedule

import androidx.fragment.app.Fragment
import com.sydato.android.schedule.fragment.ScheduleContainerFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The guide's schedule module: one ScheduleContainerFragment, given this activity's extras as
 * arguments.
 */
@AndroidEntryPoint
class ScheduleActivity : Hilt_ScheduleActivity() {

    override fun makeFragment(): Fragment =
        ScheduleContainerFragment().apply { arguments = intent.extras }
}
