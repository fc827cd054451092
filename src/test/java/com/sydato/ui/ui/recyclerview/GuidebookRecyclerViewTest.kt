/*
 * Lays out a GuidebookRecyclerView of three 10-pixel rows at 100x100. It reads the bottom offset
 * its first item decoration gives each row, checking that rows take the setDivider divider and the
 * last row takes setLastDivider's.
 */
package com.sydato.ui.ui.recyclerview

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuidebookRecyclerViewTest {

    @Test
    fun lastRowTakesTheLastDividerAndATransparentOneTakesNoSpace() {
        val list = GuidebookRecyclerView(ApplicationProvider.getApplicationContext(), null)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 10 }) {}
        }
        list.setDivider(Color.RED)
        list.setLastDivider(Color.TRANSPARENT)
        list.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        // Measure and layout attach the rows, so getChildAt has children to return. Thirty pixels
        // of rows fit in 100, so all three are laid out.
        list.layout(0, 0, 100, 100)

        val bottoms = (0 until list.childCount).map {
            Rect().also { r -> list.getItemDecorationAt(0).getItemOffsets(r, list.getChildAt(it), list, RecyclerView.State()) }.bottom
        }
        // Red dividers take one pixel below the first two rows; the transparent last divider takes
        // none.
        assertEquals(listOf(1, 1, 0), bottoms)
    }
}
