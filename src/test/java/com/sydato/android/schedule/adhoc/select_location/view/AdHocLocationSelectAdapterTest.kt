/*
 * Checks one adapter row, created and bound by hand without a RecyclerView: it must show the
 * location's name in location_name, and a click must run that location's onClicked lambda exactly
 * once. The FrameLayout only serves as the parent the row is inflated against.
 */
package com.sydato.android.schedule.adhoc.select_location.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.select_location.vm.AdhocLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdHocLocationSelectAdapterTest {

    @Test
    fun rowShowsTheLocationAndRunsItsClickAction() {
        var clicked = 0
        val adapter = AdHocLocationSelectAdapter()
        adapter.submitList(listOf(AdhocLocation(name = "Hall B", onClicked = { clicked++ })))
        val parent = FrameLayout(ApplicationProvider.getApplicationContext<Context>())

        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        // The click goes to the row's root view, so the listener must be set on itemView itself.
        holder.itemView.performClick()

        assertEquals("Hall B", holder.itemView.findViewById<TextView>(R.id.location_name).text.toString())
        assertEquals(1, clicked)
    }
}
