/*
 * Hosts a PulseView in a popup with no background that ignores touches, so the pulse draws over
 * the anchor's window without blocking input; dismiss() closes the popup and cancels the
 * animation.
 */
package com.sydato.ui.component.tooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import androidx.annotation.ColorRes

class PulsePopup(val context: Context, val anchorView: View, @ColorRes color: Int, size: Float) {
    private val popup = PopupWindow(context)
    private val pulseView = PulseView(context, anchorView, size, color)

    fun dismiss() {
        popup.dismiss()
        pulseView.cancelAnimation()
    }

    fun show() {
        popup.contentView = pulseView
        popup.setBackgroundDrawable(null)
        popup.isOutsideTouchable = false
        popup.isTouchable = false
        // Posted through the anchor's queue so the popup and its animation start together, after
        // messages already queued on that view.
        anchorView.post {
            popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            pulseView.startAnimation()
        }
    }
}
