package com.sydato.android.app.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sydato.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TodoDialogFragmentTest {

    /**
     * Shows the to-do dialog on a fresh activity and returns its view. Pending transactions are
     * executed and the main looper idled first, because requireView() throws until the dialog's
     * view exists.
     */
    private fun show(name: String, location: String): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val dialog = TodoDialogFragment.newInstance(fm, name, location)
        dialog.show(fm)
        fm.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    @Test
    fun noLocationPlaceholderIsNotShownAsLocation() {
        // Built without setup() only to read the string resource in the app's current locale.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        // The placeholder text itself is passed as the location, so the dialog must treat it as no
        // location.
        val view = show("Booth 12", activity.getString(R.string.NO_LOCATION))

        assertEquals(View.GONE, view.findViewById<View>(R.id.referenceLocation).visibility)
        assertEquals("Booth 12", view.findViewById<TextView>(R.id.referenceName).text.toString())
        // The name also becomes the initial to-do text.
        assertEquals("Booth 12", view.findViewById<TextView>(R.id.todoEditText).text.toString())
    }

    @Test
    fun withoutNameOrLocationReferenceAreaIsHidden() {
        val view = show("", "")
        assertEquals(View.GONE, view.findViewById<View>(R.id.referenceArea).visibility)
    }
}
