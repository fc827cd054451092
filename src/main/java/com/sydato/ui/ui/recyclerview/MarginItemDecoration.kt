package com.sydato.ui.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items: [between] pixels between neighbours along the list's [orientation], and
 * [sides] pixels on both sides across it.
 */
class MarginItemDecoration(
    private val between: Int,
    private val sides: Int,
    private val orientation: Orientation,
) : RecyclerView.ItemDecoration() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        if (orientation == Orientation.VERTICAL) {
            outRect.top = if (first) 0 else between
            outRect.left = sides
            outRect.right = sides
        } else {
            outRect.left = if (first) 0 else between
            outRect.top = sides
            outRect.bottom = sides
        }
    }
}
