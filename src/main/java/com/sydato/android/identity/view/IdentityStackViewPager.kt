/*
 * Pager that relays host-activity events to the current page. It maps the page index to a child
 * view with pageIndexToViewIndex and acts only when that child implements IdentityPage. The host
 * calls onPause and onResume from its own lifecycle, and the resumed flag lets onResume notify the
 * page only once per pause.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class IdentityStackViewPager(context: Context, attrs: AttributeSet) : StackViewPager(context, attrs) {

    /**
     * Starts false, so the first onResume notifies the current page.
     */
    private var resumed: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val pageAdapter = this.getChildAt(pageIndexToViewIndex(currentPage))
        if (pageAdapter is IdentityPage) {
            pageAdapter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPageHidden(page: View) {
        if (page is IdentityPage) {
            page.onPageHidden()
        }
    }

    override fun onPageVisible(page: View) {
        if (page is IdentityPage) {
            page.onPageVisible()
        }
    }

    /**
     * Not guarded: each call hides the current page again and clears the flag so the next onResume
     * goes through.
     */
    fun onPause() {
        resumed = false
        onPageHidden(getChildAt(pageIndexToViewIndex(currentPage)))
    }

    fun onResume() {
        if (resumed) {
            return
        }
        resumed = true
        onPageVisible(getChildAt(pageIndexToViewIndex(currentPage)))
    }

    /**
     * Contract for pager children that want activity results and visibility changes. Children that
     * don't implement it are skipped.
     */
    interface IdentityPage {
        /**
         * Similar to the activity onActivityResult
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        /**
         * Called when the page is visible
         */
        fun onPageVisible()

        /**
         * Called when the page is hidden
         */
        fun onPageHidden()
    }

}
