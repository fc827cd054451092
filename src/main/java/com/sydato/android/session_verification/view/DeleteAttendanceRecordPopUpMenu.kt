/*
 * Shows a one-item popup under an anchor view that reports a delete press to the caller's listener
 * and then fades itself out. Each show call inflates a fresh content view and a new PopupWindow.
 * The vertical offset is derived from the container's position inside its parent, so the menu is
 * pushed upward when it would extend past the parent's bottom.
 */
package com.sydato.android.session_verification.view

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sydato.android.R
import com.sydato.ui.util.ShapeBuilder

class DeleteAttendanceRecordPopUpMenu(
    private val container: View,
    private val anchor: View,
) {

    interface DeletePressedListener {
        fun onDeletePressed()
    }

    fun show(listener: DeletePressedListener) {
        val context = container.context
        val density = context.resources.displayMetrics.density

        val contentView = LayoutInflater.from(context).inflate(R.layout.view_delete_attendance_record, null)

        val popupWindow = PopupWindow(context)

        val item = contentView.findViewById<View>(R.id.removeRecord)
        item.setOnClickListener {
            listener.onDeletePressed()
            // Clearing the click listener stops a second tap during the fade from reporting the
            // delete again.
            item.setOnClickListener(null)
            // Removing the window's exit animation leaves only the 150 ms alpha fade before
            // dismiss.
            popupWindow.animationStyle = 0
            popupWindow.contentView
                .animate()
                .alpha(0f)
                .setDuration(150L)
                .withEndAction {
                    popupWindow.dismiss()
                }
                .start()
        }

        popupWindow.contentView = contentView
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(
            ShapeDrawable(
                ShapeBuilder.rect()
                    .build())
                .apply {
                    paint.color = Color.TRANSPARENT
                }
        )
        popupWindow.animationStyle = R.style.Animations_PopUpMenu

        // Keeps 88 dp free at the parent's bottom: with density 2, parent height 1000 and the
        // anchor's bottom at 900, the limit is 824, so yOffset is -76; otherwise it is -16.
        val parent = container.parent as View

        // if the popup menu would be cut off at the bottom, shift it up
        val yOffset = if (
            (parent.height - (88 * density).toInt()).toFloat() < (container.y + anchor.y + anchor.height)
        ) {
            ((parent.height - (88 * density).toInt()).toFloat() - (container.y + anchor.y + anchor.height)).toInt()
        } else {
            -(density * 8).toInt()
        }

        popupWindow.showAsDropDown(
            anchor, 0, yOffset,
            Gravity.BOTTOM
        )
    }
}
