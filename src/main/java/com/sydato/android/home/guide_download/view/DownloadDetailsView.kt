package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Details of a guide on its download screen.
 */
class DownloadDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
