package stickyheaders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

// Stand-in for the sticky-headers RecyclerView library the app imports as `stickyheaders` (not
// served to this build): the adapter side, the one member set its adapters implement. Rows with
// the same header id share one header; the app's StickyRecyclerHeadersDecoration draws them.
interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): T

    fun onBindHeaderViewHolder(viewholder: T, position: Int)
}
