/*
 * Asks a subclass for more rows once a vertical or horizontal linear list has been scrolled until
 * its last item is on screen, checking on each scroll callback.
 */
package com.sydato.ui.component

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener constructor(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // With 10 children on screen, first visible position 40 and 50 items, 10 + 40 >= 50
        // triggers a load; a first position below 0, as with no items, never does, and the load
        // can fire again on each later scroll while the end stays in view.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0) {
            loadMoreItems()
        }
    }

    protected abstract fun loadMoreItems()
}
