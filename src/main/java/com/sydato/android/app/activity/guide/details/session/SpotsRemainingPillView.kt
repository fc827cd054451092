package com.sydato.android.app.activity.guide.details.session

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Pill with the number of spots left in a limited session.
 */
class SpotsRemainingPillView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
