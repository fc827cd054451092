package com.sydato.android.app.activity.guide.details.session

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Reminder set for a session: its text ("15 minutes before").
 */
class AlarmView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
