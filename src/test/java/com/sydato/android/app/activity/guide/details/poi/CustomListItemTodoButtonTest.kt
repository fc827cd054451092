/*
 * Checks CustomListItemTodoButton.update. Its first argument controls whether the button is
 * visible. The item decides the label, the selected state and which callback a click runs, while a
 * null item leaves the previous render in place.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemTodoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomListItemTodoButtonTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun addedItemOffersRemovalAndClickRemoves() {
        val button = CustomListItemTodoButton(context, null)
        var removed = false
        var added = false
        // The item is marked as already added, so the button offers removal and the click should
        // call only the second lambda.
        button.update(true, CustomListItemTodoItem(true, { added = true }, { removed = true }))

        assertEquals(context.getString(R.string.INFO_REMOVE), button.findViewById<TextView>(R.id.text).text.toString())
        assertTrue(button.isSelected)
        // The click goes to the first child rather than to the button itself; that child is where
        // the click is expected to be handled.
        button.getChildAt(0).performClick()
        assertTrue(removed && !added)
    }

    @Test
    fun anUpdateWithoutItemKeepsTheLastRender() {
        val button = CustomListItemTodoButton(context, null)
        button.update(true, CustomListItemTodoItem(true, {}, {}))
        // A null item after a render must not reset the label.
        button.update(true, null)

        assertEquals(context.getString(R.string.INFO_REMOVE), button.findViewById<TextView>(R.id.text).text.toString())
    }

    @Test
    fun todoNotAllowedHidesButton() {
        val button = CustomListItemTodoButton(context, null)
        button.update(false, null)
        assertEquals(View.GONE, button.visibility)
    }
}
