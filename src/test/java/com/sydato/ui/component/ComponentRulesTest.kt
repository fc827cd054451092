/*
 * Robolectric tests of two components: ComponentExpandableTextView's trimming with a clickable
 * more/less label, and the scroll position at which PaginationScrollListener asks for more items.
 */
package com.sydato.ui.component

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentRulesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun expandableTextTrimsLongTextAndTogglesOnItsLabel() {
        val view = ComponentExpandableTextView(context)
        // With trim length 10 and 16 characters, the text is cut after the tenth and a more label
        // appended. That label holds the only ClickableSpan.
        view.setTrimLength(10)
        view.text = "0123456789ABCDEF"
        assertEquals("0123456789 more ", view.text.toString())

        val spans = (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java)
        // Clicking the label's span expands to the full text followed by a less label.
        spans.single().onClick(view)
        assertEquals("0123456789ABCDEF less ", view.text.toString())

        // Five characters is under the trim length, so no label is added.
        view.text = "short"
        assertEquals("short", view.text.toString())
    }

    @Test
    fun paginationLoadsMoreOnlyOnceTheLastItemIsOnScreen() {
        var loads = 0
        var first = 0
        var total = 0
        var visible = 0
        // The overrides read mutable locals, so each scroll can pose a different list state
        // without a real layout.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun getChildCount() = visible
            override fun getItemCount() = total
            override fun findFirstVisibleItemPosition() = first
        }
        // loadMoreItems only counts its calls.
        val listener = object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                loads++
            }
        }
        val recyclerView = RecyclerView(context)

        // Five visible from first 14 ends at 19, short of 20 items, so no load. From 15 the window
        // reaches 20, so exactly one load.
        total = 20; visible = 5; first = 14
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(0, loads)
        first = 15
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(1, loads)
        // An empty list reports no first position (-1) and never loads.
        total = 0; visible = 0; first = -1
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(1, loads)
    }
}
