package com.sydato.android.home.findguides.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The featured guide of the home feed.
 */
class FeaturedGuideView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
