/*
 * Drives the app from LaunchActivity to home and taps the footer text built from the ABOUT_VERSION
 * string. It then checks that the about screen's version text holds the version, and that its
 * licences link starts OpenSourceActivity.
 */
package com.sydato.android.app.activity

import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.home.container.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feed's footer opens the about screen, which shows the app's version and opens the open-source licences. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun aboutScreenOpensFromHomeShowsVersionAndOpensOpenSourceLicenses() {
        val home = FromStart.startUntil<HomeActivity>()
        // click matches the text exactly, so the text is formatted here with the app name and
        // 1.15.0. A different shown version leaves click without a match, and it throws.
        FromStart.click(home.window.decorView, home.getString(R.string.ABOUT_VERSION, home.getString(R.string.application_name), "1.15.0"))

        val about = FromStart.next(home) as AboutActivity

        val version = about.findViewById<TextView>(R.id.guidebookVersion).text.toString()
        assertTrue(version, version.contains("1.15.0"))
        about.findViewById<TextView>(R.id.openSourceLicenses).performClick()
        assertEquals(OpenSourceActivity::class.java.name, shadowOf(about).nextStartedActivity.component?.className)
    }
}
