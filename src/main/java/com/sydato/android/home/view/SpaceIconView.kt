package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Icon of a space.
 */
class SpaceIconView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
