package com.sydato.android.feature.container.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Footer of the guide menu with the signed-in attendee.
 */
class AttendeeFooterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
