/*
 * Checks Compatibility.getCompatibility against a backend started per test and reached through the
 * API host system property. An empty store means compatible. A record in "incompatible-apps" for
 * this app's app_id makes it incompatible and carries its message. A backend that is stopped and
 * gives no reply counts as compatible.
 */
package com.sydato.android.app.activity.minapp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.rest.Settings
import com.sydato.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompatibilityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        // The app reads the API host from this system property, so requests go to this backend.
        // tearDown clears it so later tests don't reach a stopped server.
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(Settings.API_HOST_PROPERTY)
    }

    @Test
    fun onlyAServerRefusalMarksTheAppIncompatible() {
        assertTrue(Compatibility.getCompatibility(context).isCompatible)

        // The refusal is matched by the app_id string resource, so it applies to this build's id
        // only.
        backend.store().insert("incompatible-apps", JsonObject().apply {
            addProperty("app_id", context.getString(R.string.app_id))
            addProperty("message", "Version retired")
        })
        val refused = Compatibility.getCompatibility(context)
        assertFalse(refused.isCompatible)
        assertEquals("Version retired", refused.message)

        // No reply at all (server down) lets the app start.
        backend.stop()
        assertTrue(Compatibility.getCompatibility(context).isCompatible)
        // Restarted so that tearDown's stop() acts on a running backend again.
        backend.restart()
    }
}
