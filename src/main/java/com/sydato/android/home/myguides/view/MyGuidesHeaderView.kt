package com.sydato.android.home.myguides.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Header of the list of downloaded guides.
 */
class MyGuidesHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
