package com.sydato.android.schedule.eventlist.recycler

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

/**
 * Draws the adapter's section headers above the rows: each run of rows sharing a header id gets its
 * header above its first row, and the header of the top section sticks to the top of the list
 * until the next one pushes it away. Header id 0 marks rows without a header.
 */
class StickyRecyclerHeadersDecoration(adapter: StickyHeaderAdapter<*>) : RecyclerView.ItemDecoration() {

    @Suppress("UNCHECKED_CAST")
    private val adapter = adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>

    private fun startsSection(position: Int): Boolean {
        val id = adapter.getHeaderId(position)
        return id != 0L && (position == 0 || adapter.getHeaderId(position - 1) != id)
    }

    /** The header view for the row at [position], bound and laid out to the list's width. */
    private fun header(parent: RecyclerView, position: Int): View {
        val holder = adapter.onCreateHeaderViewHolder(parent)
        adapter.onBindHeaderViewHolder(holder, position)
        val view = holder.itemView
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT), height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = header(parent, position).measuredHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var stickyDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) == 0L) continue
            if (!stickyDrawn || startsSection(position)) {
                val header = header(parent, position)
                var top = child.top - header.measuredHeight
                if (!stickyDrawn) {
                    top = maxOf(0, top)
                    // The next section's first row pushes the sticky header up.
                    val next = (i + 1 until parent.childCount).map { parent.getChildAt(it) }
                        .firstOrNull { parent.getChildAdapterPosition(it).let { p -> p != RecyclerView.NO_POSITION && startsSection(p) } }
                    if (next != null) top = minOf(top, next.top - 2 * header.measuredHeight)
                    stickyDrawn = true
                }
                canvas.save()
                canvas.translate(parent.paddingLeft.toFloat(), top.toFloat())
                header.draw(canvas)
                canvas.restore()
            }
        }
    }
}
