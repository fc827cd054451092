/*
 * Track id paired with an int color, and data class equality compares both.
 */
package com.sydato.android.model

data class ScheduleRowTrack(val trackId: Long, val trackColor: Int)
