package com.sydato.ui

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Sets the text only when it differs from the shown one, so an unchanged text causes no relayout.
 */
fun TextView.setTextIfChanged(text: CharSequence?) {
    if (this.text?.toString() != text?.toString()) {
        this.text = text
    }
}

/**
 * Hides the view for a null text; otherwise shows it with the text, set only when changed.
 */
fun setTextIfChangedOrHideIfNull(textView: TextView, text: CharSequence?) {
    if (text == null) {
        textView.isVisible = false
        return
    }
    textView.setTextIfChanged(text)
    textView.isVisible = true
}
