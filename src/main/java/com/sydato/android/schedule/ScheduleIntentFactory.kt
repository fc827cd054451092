package com.sydato.android.schedule

import com.sydato.android.controller.urilauncher.NewIntentFactory

/**
 * Opens the guide's schedule for a guide link's "schedule" or "calendar" module.
 */
class ScheduleIntentFactory : NewIntentFactory(ScheduleActivity::class.java)
