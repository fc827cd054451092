package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

/**
 * Description of a guide on its download screen: its HTML as text, cut short after a few
 * sentences' worth of characters until it is expanded.
 */
class DownloadDescriptionView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var full: CharSequence = ""

    /** True while some of the text is left out. */
    var isShortened = false
        private set

    /** Hidden when the guide has no description. */
    fun setDescriptionHtml(html: String?) {
        full = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).trim() } ?: ""
        isVisible = full.isNotEmpty()
        isShortened = full.length > SHORT_LENGTH
        text = if (isShortened) {
            // Cut at the last space before the limit, so no word is split.
            val end = full.lastIndexOf(' ', SHORT_LENGTH).takeIf { it > 0 } ?: SHORT_LENGTH
            full.subSequence(0, end).toString() + "\u2026"
        } else {
            full
        }
    }

    fun expand() {
        text = full
        isShortened = false
    }

    private companion object {
        const val SHORT_LENGTH = 280
    }
}
