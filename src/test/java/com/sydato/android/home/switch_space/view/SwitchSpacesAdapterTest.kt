/*
 * Tests SwitchSpacesAdapter with two spaces, "b" current. Two rows are created and bound by hand,
 * and the test checks that only the current one is checked and that a tap reports the tapped
 * space.
 */
package com.sydato.android.home.switch_space.view

import android.content.Context
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.sydato.persistence.Space
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchSpacesAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun onlyTheCurrentSpaceIsCheckedAndATapPicksThatSpace() {
        val spaces = listOf(Space().apply { uid = "a"; name = "A" }, Space().apply { uid = "b"; name = "B" })
        val picked = mutableListOf<String>()
        // The callback records each picked space's uid, so the test can check which row reported.
        val adapter = SwitchSpacesAdapter(spaces, "b") { picked += it.uid }

        // Each row gets a fresh FrameLayout parent and view type 0, then is bound to its position.
        val rows = (0..1).map { position ->
            adapter.createViewHolder(FrameLayout(context), 0).also { adapter.bindViewHolder(it, position) }.itemView as CheckedTextView
        }

        // Only position 1, space "b", is checked.
        assertEquals(listOf(false, true), rows.map { it.isChecked })
        rows[0].performClick()
        assertEquals(listOf("a"), picked)
    }
}
