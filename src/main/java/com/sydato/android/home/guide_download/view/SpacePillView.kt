package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Pill with the name of the space a guide belongs to.
 */
class SpacePillView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
