/*
 * Checks where LaunchActivity goes after it queries the backend held by AppProcessReset. A row in
 * incompatible-apps for this app's app_id sends it to IncompatibleActivity, carrying the row's
 * message. Experiment rows for this app's app_uid are cached in shared preferences before
 * HomeActivity is started and the launch screen finishes. Each case seeds the backend store before
 * launching.
 */
package com.sydato.android.app.activity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.AppProcessReset
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.activity.minapp.IncompatibleActivity
import com.sydato.android.home.container.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the launch screen opens, from the app's start, once the stand-in has been asked. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = AppProcessReset.backend()

    /**
     * Builds and resumes the activity, then runs the main looper until it finishes (or settle's
     * half-minute limit passes). This way its backend calls and the activity it starts are done
     * before the test reads them.
     */
    private fun launch(): LaunchActivity =
        Robolectric.buildActivity(LaunchActivity::class.java).setup().get().also { activity -> settle { activity.isFinishing } }

    @Test
    fun retiredVersionOpensTheIncompatibleScreenInsteadOfTheApp() {
        backend.store().insert("incompatible-apps", JsonObject().apply {
            addProperty("app_id", context.getString(R.string.app_id))
            addProperty("message", "Version retired")
        })

        val next = shadowOf(launch()).nextStartedActivity

        assertEquals(IncompatibleActivity::class.java.name, next.component?.className)
        assertEquals("Version retired", next.getStringExtra("message"))
    }

    @Test
    fun normalBuildCachesTheExperimentsThenOpensTheCurrentSpacesHome() {
        backend.store().insert("experiments", JsonObject().apply {
            addProperty("app_uid", context.getString(R.string.app_uid))
            addProperty("name", "new_home")
            addProperty("value", "b")
        })

        val activity = launch()

        // The row with name new_home and value b is cached as a JSON object keyed by name. It sits
        // under the key experiments in the experiments preferences file.
        assertEquals("{\"new_home\":\"b\"}", context.getSharedPreferences("experiments", Context.MODE_PRIVATE).getString("experiments", null))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
