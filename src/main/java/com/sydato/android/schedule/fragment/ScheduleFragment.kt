package com.sydato.android.schedule.fragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * The sessions of one schedule page (a day), created by SchedulePagerAdapter.
 */
@AndroidEntryPoint
class ScheduleFragment : Hilt_ScheduleFragment()
