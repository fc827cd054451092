package com.sydato.android.schedule.details.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The track of a session that has only one.
 */
class TrackSingleView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
