package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Description of a guide on its download screen.
 */
class DownloadDescriptionView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
