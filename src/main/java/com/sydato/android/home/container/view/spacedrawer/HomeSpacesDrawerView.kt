package com.sydato.android.home.container.view.spacedrawer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Drawer of the home screen listing the spaces.
 */
class HomeSpacesDrawerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
