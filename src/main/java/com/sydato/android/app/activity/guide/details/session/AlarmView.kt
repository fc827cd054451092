package com.sydato.android.app.activity.guide.details.session

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Reminder set for a session.
 */
class AlarmView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
