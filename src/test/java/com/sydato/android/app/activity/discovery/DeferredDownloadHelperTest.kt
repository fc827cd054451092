package com.sydato.android.app.activity.discovery

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Shadows.shadowOf

/** A user without the main app gets the guide queued as a deferred download. */
@RunWith(RobolectricTestRunner::class)
class DeferredDownloadHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(Settings.API_HOST_PROPERTY)
    }

    @Test
    fun postsTheGuideAndSpaceWithABrowserUserAgent() {
        var completed = 0
        DeferredDownloadHelper().enqueueDownload(context, "42", "space-1") { completed++ }
        // Polls for at most five seconds, idling the main looper each round so that posted
        // callbacks can run. If completed is still 0 at the end, the assertEquals below fails.
        val deadline = System.currentTimeMillis() + 5000
        while (completed == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(1, completed)
        // single() also asserts that exactly one deferred-downloads record was stored.
        val posted = backend.store().find("deferred-downloads") { true }.single()
        assertEquals("42", posted.get("event_id").asString)
        assertEquals("space-1", posted.get("registration_id").asString)
        // Only the event and registration ids are sent, not email or code. The user agent is
        // expected to be a browser-style string naming Android.
        assertFalse(posted.has("email") || posted.has("code"))
        assertTrue(posted.get("user_agent").asString.startsWith("Mozilla/5.0 (Linux; Android "))
    }
}
