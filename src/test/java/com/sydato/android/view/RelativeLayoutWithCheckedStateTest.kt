/*
 * Checks that RelativeLayoutWithCheckedState reflects its checked flag in its drawable state.
 */
package com.sydato.android.view

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelativeLayoutWithCheckedStateTest {

    @Test
    fun checkedStateReachesTheDrawableState() {
        val row = RelativeLayoutWithCheckedState(ApplicationProvider.getApplicationContext(), null)
        row.isChecked = true
        // Setting checked must add state_checked to the drawable state, and toggle must remove it
        // again.
        assertTrue(row.drawableState.contains(android.R.attr.state_checked))
        row.toggle()
        assertFalse(row.drawableState.contains(android.R.attr.state_checked))
    }
}
