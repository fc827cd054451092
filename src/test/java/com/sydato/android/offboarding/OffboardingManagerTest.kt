/*
 * Robolectric test of OffboardingManager against a BackendStandIn server reached through
 * RetrofitProvider. setUp points RetrofitProvider's default base URL and app info at the server;
 * tearDown stops the server and resets both. startApp builds a manager with a
 * SharedPrefsOffboardingStatePersister and the listener, which logs each callback into events. It
 * calls onAppStart, then drains the main looper until the condition holds or five seconds pass.
 * The test calls startApp with an offboarding record on the server and again after removing it.
 */
package com.sydato.android.offboarding

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.offboarding.manager.OffboardingManager
import com.sydato.android.offboarding.manager.SharedPrefsOffboardingStatePersister
import com.sydato.rest.rest.BuilderInterceptor
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OffboardingManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: BackendStandIn
    /**
     * Callbacks are logged as strings in call order, so a test can check both which callbacks came
     * and their order.
     */
    private val events = mutableListOf<String>()
    private val listener = object : OffboardingManager.Listener {
        override fun closeOffboarding() { events += "close" }
        override fun startOffboarding(offboardingUri: String) { events += "start $offboardingUri" }
    }

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        // A trailing slash is appended because Retrofit requires its base URL to end with one.
        RetrofitProvider.BASE_URL_DEFAULT = backend.url() + "/"
        RetrofitProvider.setAppInfo(object : BuilderInterceptor.AppInfo {
            override fun getApiRoot() = backend.url()
            override fun getAppId() = context.getString(R.string.app_id)
            override fun getAppUID() = context.getString(R.string.app_uid)
            override fun getCurrentSpaceUid() = ""
            override fun getGuidebookVersion() = "1"
            override fun getUUID() = "device"
            override fun getUUIDHash() = "hash"
            override fun getUserAgent() = "test"
        })
    }

    @After
    fun tearDown() {
        backend.stop()
        RetrofitProvider.setAppInfo(null)
        RetrofitProvider.BASE_URL_DEFAULT = null
    }

    private fun startApp(until: () -> Boolean): SharedPrefsOffboardingStatePersister {
        val persister = SharedPrefsOffboardingStatePersister(context)
        OffboardingManager(RetrofitProvider.newBuilderApi(OffboardingApi::class.java), persister, false, listener).onAppStart()
        // The server's answer is delivered on the main looper.
        val deadline = System.currentTimeMillis() + 5000
        // The reply may still be in flight, so the main looper is idled every 10 ms until the
        // condition holds; after 5000 ms the loop gives up and the assertions report what
        // happened.
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return persister
    }

    @Test
    fun retiredAppShowsAndKeepsOffboardingUntilTheServerClearsIt() {
        // The record carries this app's app_uid so the server reports this app as retired; gb_url
        // is the URI the listener is expected to receive.
        backend.store().insert("offboarding", JsonObject().apply {
            addProperty("app_uid", context.getString(R.string.app_uid))
            addProperty("gb_url", "gb://guide/42")
        })
        val persister = startApp { events.isNotEmpty() }
        assertEquals(listOf("start gb://guide/42"), events)
        // The URI is persisted, which lets the next start reopen offboarding before the server has
        // answered.
        assertEquals("gb://guide/42", persister.getOffboardingData())

        // Cleared on the server: the stored URI still opens offboarding first, then it is closed.
        backend.store().remove("offboarding") { true }
        events.clear()
        val cleared = startApp { "close" in events }
        // Order matters: the stored URI opens offboarding first, then close follows once the
        // server reports no record, and the stored data is removed.
        assertEquals(listOf("start gb://guide/42", "close"), events)
        assertFalse(cleared.hasOffboardingData())
    }
}
