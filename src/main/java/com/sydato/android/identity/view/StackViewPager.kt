package com.sydato.android.identity.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Pager whose pages are stacked in one frame: every page of the adapter is a child, and only the
 * current one is visible. Subclasses hear when a page is shown or hidden.
 */
abstract class StackViewPager(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Creates the pages, once each, when it is set on the pager.
     */
    abstract class Adapter {
        abstract val count: Int

        abstract fun createPage(parent: ViewGroup, position: Int): View
    }

    private var _currentPage = 0

    val currentPage: Int
        get() = _currentPage

    /**
     * Setting an adapter replaces all pages. The current page index is kept when the new adapter
     * has it, else the pager falls back to the first page.
     */
    var adapter: Adapter? = null
        set(value) {
            field = value
            removeAllViews()
            if (value == null) {
                return
            }
            for (position in 0 until value.count) {
                val page = value.createPage(this, position)
                page.visibility = View.GONE
                addView(page)
            }
            if (_currentPage >= value.count) {
                _currentPage = 0
            }
            getChildAt(pageIndexToViewIndex(_currentPage))?.visibility = View.VISIBLE
        }

    /**
     * Shows page and hides the one shown before; nothing happens when page is already current or
     * out of range.
     */
    fun setCurrentPage(page: Int) {
        if (page == _currentPage || page < 0 || page >= childCount) {
            return
        }
        val previous = getChildAt(pageIndexToViewIndex(_currentPage))
        _currentPage = page
        val next = getChildAt(pageIndexToViewIndex(page))
        if (previous != null) {
            previous.visibility = View.GONE
            onPageHidden(previous)
        }
        next.visibility = View.VISIBLE
        onPageVisible(next)
    }

    /**
     * Pages are added in adapter order, so a page's child index is its page index.
     */
    protected fun pageIndexToViewIndex(page: Int): Int = page

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    protected open fun onPageHidden(page: View) {}

    protected open fun onPageVisible(page: View) {}
}
