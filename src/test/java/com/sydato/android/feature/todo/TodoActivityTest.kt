/*
 * Opens a guide with a to-do menu item and a point of interest seeded into the local guide
 * database. The test adds that point to the to-do list from its own screen through the to-do
 * dialog. It then opens the to-do module, checks the point off and reopens the module to see the
 * check kept. A second test opens the module with nothing added and expects its empty state.
 */
package com.sydato.android.feature.todo

import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.fragment.TodoDialogFragment
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuidePoi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test builds its own guide through openGuide, so nothing added in one is seen by the other.
 */
@RunWith(RobolectricTestRunner::class)
class TodoActivityTest {

    /**
     * The POI's id 5 matches the id in the second menu item's URI, so that item opens this row.
     */
    private fun openGuide() = FromStart.openGuide(1801L, "Expo",
        GuideMenuItem(1L, "To-do", "task", "gb://guide/1801/task", 1),
        GuideMenuItem(2L, "Booth 12", "poi", "gb://guide/1801/poi?id=5", 2)) {
        it.guidePoiDao.insert(GuidePoi(5L).apply { guideId = 1801; name = "Booth 12"; allowAdd = true; allowRating = false })
    }

    /** A list item's to-do button adds it; the to-do module lists it, checks it off and keeps that. */
    @Test
    fun itemAddedFromAListItemIsListedAndStaysCheckedOff() {
        val container = openGuide()
        val item = FromStart.openMenuItem(container, "Booth 12") as FragmentActivity
        // The button offers the to-do once the item's details and its to-do state are read.
        val todoButton = item.findViewById<View>(R.id.todo_button)
        // settle is tried up to three times because the label appears only after both reads
        // finish; any one success passes.
        assertTrue((1..3).any { settle { item.getString(R.string.INFO_TODO) in texts(todoButton) } })
        FromStart.click(item.findViewById(R.id.todo_button), item.getString(R.string.INFO_TODO))
        assertTrue(settle { TodoDialogFragment.getInstance(item.supportFragmentManager)?.view != null })
        val dialog = TodoDialogFragment.getInstance(item.supportFragmentManager)!!.requireView()
        // Cancel and Add read on the dialog.
        assertTrue(listOf(R.id.yes_no_negative, R.id.yes_no_positive).all { FromStart.readable(dialog.findViewById(it)) })
        // Add on the dialog stores the to-do before the module is opened from the same container.
        FromStart.click(dialog, item.getString(R.string.ADD))

        val todo = FromStart.openMenuItem(container, "To-do")!!
        assertTrue(settle { FromStart.viewsOf<CheckBox>(todo.window.decorView).map { it.text.toString() } == listOf("Booth 12") })
        // The click checks the only box; finishing and reopening reads the state afresh, so the
        // last assertion shows the check was stored, not just held by the old screen.
        FromStart.viewsOf<CheckBox>(todo.window.decorView).single().performClick()
        todo.finish()

        val reopened = FromStart.openMenuItem(container, "To-do")!!
        assertTrue(settle { FromStart.viewsOf<CheckBox>(reopened.window.decorView).singleOrNull()?.isChecked == true })
    }

    @Test
    fun emptyListShowsItsEmptyState() {
        // A fresh guide with nothing added: the empty view shows and the list yields no text.
        val todo = FromStart.openMenuItem(openGuide(), "To-do")!!

        assertTrue(settle { todo.findViewById<View>(R.id.todoEmpty).visibility == View.VISIBLE })
        assertEquals(emptyList<String>(), texts(todo.findViewById(R.id.todoList)))
    }
}
