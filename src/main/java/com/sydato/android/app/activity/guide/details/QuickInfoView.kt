package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Short facts shown at the top of a details screen.
 */
class QuickInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
