package com.sydato.android.app.activity

import android.app.Activity
import android.widget.TextView
import com.sydato.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J38: the about screen shows the app's version and opens the open-source licences. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun aboutScreenShowsVersionAndOpensOpenSourceLicenses() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AboutActivity.start(host)
        val intent = shadowOf(host).nextStartedActivity

        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()

        val version = about.findViewById<TextView>(R.id.guidebookVersion).text.toString()
        assertTrue(version, version.contains("1.15.0"))
        about.findViewById<TextView>(R.id.openSourceLicenses).performClick()
        assertEquals(OpenSourceActivity::class.java.name, shadowOf(about).nextStartedActivity.component?.className)
    }
}
