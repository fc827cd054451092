package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * "View more" link under a shortened description.
 */
class ViewMoreView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
