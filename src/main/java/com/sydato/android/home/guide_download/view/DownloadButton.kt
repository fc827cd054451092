package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Button that downloads or opens a guide.
 */
class DownloadButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
