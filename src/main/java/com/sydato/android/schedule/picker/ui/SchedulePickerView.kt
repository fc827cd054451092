package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Day picker above the schedule.
 */
class SchedulePickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
