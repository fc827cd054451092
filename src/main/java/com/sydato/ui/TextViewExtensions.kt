package com.sydato.ui

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Hides the view for a null or empty text; otherwise shows it, setting the text only when it
 * differs from the shown one.
 */
fun TextView.setTextIfChangedOrHideIfEmptyOrNull(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        isVisible = false
        return
    }
    if (this.text?.toString() != text.toString()) {
        this.text = text
    }
    isVisible = true
}
