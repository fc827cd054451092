/*
 * Checks that DetailsConferenceLinkView hides itself for an empty link and shows the link text for
 * a valid one.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.create_adhoc.domain.ConferenceLinkType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailsConferenceLinkViewTest {

    /**
     * Wraps the application context in an AppCompat light theme and passes an empty Robolectric
     * attribute set. These are the two constructor arguments a view inflated from XML would get.
     */
    private fun newView(): DetailsConferenceLinkView {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Context>(),
            androidx.appcompat.R.style.Theme_AppCompat_Light
        )
        return DetailsConferenceLinkView(context, Robolectric.buildAttributeSet().build())
    }

    @Test
    fun emptyLinkHidesTheRow() {
        val view = newView()
        view.update("", ConferenceLinkType.EMPTY)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun linkIsShown() {
        val view = newView()
        // The row is expected to show the URL unchanged in conference_link_text.
        view.update("https://zoom.us/j/1", ConferenceLinkType.VALID_ZOOM)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("https://zoom.us/j/1", view.findViewById<TextView>(R.id.conference_link_text).text.toString())
    }
}
