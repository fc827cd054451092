/*
 * Launches IncompatibleActivity with or without a "message" extra and checks the header text and
 * the message view. A null extra leaves the message view GONE.
 */
package com.sydato.android.app.activity.minapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An incompatible app shows the update screen with the server's message. */
@RunWith(RobolectricTestRunner::class)
class IncompatibleActivityTest {

    /**
     * Builds and fully sets up the activity. A null message still puts the "message" key into the
     * intent, with a null value.
     */
    private fun launch(message: String?) = Robolectric.buildActivity(IncompatibleActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), IncompatibleActivity::class.java).putExtra("message", message))
        .setup().get()

    @Test
    fun showsTheServerMessageAndHidesItWhenThereIsNone() {
        val activity = launch("Version retired")
        assertEquals("Time to update Guidebook", activity.findViewById<TextView>(R.id.header).text.toString())
        assertEquals("Version retired", activity.findViewById<TextView>(R.id.gearsmessage).text.toString())

        assertEquals(View.GONE, launch(null).findViewById<View>(R.id.gearsmessage).visibility)
    }
}
