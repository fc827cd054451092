package com.sydato.android.feature.container.view.sponsor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Sponsors of a guide.
 */
class SponsorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
