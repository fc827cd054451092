/*
 * Draws a tinted divider under every laid-out RecyclerView row. The constructor prepares the
 * drawable once, getItemOffsets reserves its intrinsic height below each item, and onDrawOver
 * paints it across the full canvas width into that gap after rows are drawn.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class GuestsDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable

    init {
        val color = ContextCompat.getColor(context, com.sydato.attendees.R.color.row_keyline)
        // mutate() gives this decoration its own drawable state, so the color filter does not tint
        // other uses of the same resource.
        var dividerDrawable = ContextCompat.getDrawable(context, com.sydato.attendees.R.drawable.divider)!!.mutate()
        dividerDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        divider = InsetDrawable(dividerDrawable, 0, 0, 0, 0)
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, child: View?) {
        child?.let {
            val top = it.bottom
            // For example, a child ending at y=200 with a 2px divider gets bounds 200 to 202, the
            // gap reserved by getItemOffsets.
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(0, top, c.width, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = divider.intrinsicHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        (0 until parent.childCount).forEach {
            val child = parent.getChildAt(it)
            // Skips children that have no layout position, such as views being removed.
            if (parent.getChildLayoutPosition(child) != RecyclerView.NO_POSITION) {
                drawDivider(c, parent, parent.getChildAt(it))
            }
        }
    }
}
