package com.sydato.android.app.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.activity.minapp.Compatibility
import com.sydato.android.app.activity.minapp.IncompatibleActivity
import com.sydato.experiments.ExperimentsCacheManager
import com.sydato.experiments.ExperimentsPersister
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.AndroidSpaceFilePersister
import com.sydato.persistence.spaces.DaoSpaceDbPersister
import com.sydato.persistence.spaces.SharedPrefsCurrentSpacePersister
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.BuilderInterceptor
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.stubs.backend.BackendStandIn
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2: what the launch screen opens once the server has been asked. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val launched = mutableListOf<String>()
    private val savedExperiments = mutableListOf<Map<String, Any>>()

    @Before
    fun setUp() {
        // The compatibility client keeps the first base URL it saw (maybe another test's server).
        Compatibility::class.java.getDeclaredField("api").apply { isAccessible = true }.set(null, null)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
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
        SpacesManager.init(AndroidSpaceFilePersister(context), DaoSpaceDbPersister(context), SharedPrefsCurrentSpacePersister(context))
        SpacesManager.get().add(Space().apply { id = 71L; uid = "space-7"; name = "Space" })
        SpacesManager.get().setCurrentSpace("space-7")
        ExperimentsCacheManager.initialize(object : ExperimentsPersister {
            override fun save(experiments: Map<String, Any>) { savedExperiments += experiments }
        })
        UriLauncher.setLauncherProvider { uri, _ ->
            launched.add(uri)
            object : UriLauncher<String>(uri) {
                override fun validateInternal(uriString: String, context: Context) {}
                override fun parseLaunchObject(uriString: String, context: Context) = uriString
                override fun getLaunchIntent(launchObject: String, context: Context) = Intent(Intent.ACTION_VIEW)
            }
        }
    }

    @After
    fun tearDown() {
        backend.store().remove("incompatible-apps") { true }
        backend.store().remove("experiments") { true }
        System.clearProperty(Settings.API_HOST_PROPERTY)
        RetrofitProvider.setAppInfo(null)
        RetrofitProvider.BASE_URL_DEFAULT = null
        UriLauncher.setLauncherProvider(null)
    }

    private fun launch(until: (LaunchActivity) -> Boolean): LaunchActivity {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        while (!until(activity) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun retiredVersionOpensTheIncompatibleScreenInsteadOfTheApp() {
        backend.store().insert("incompatible-apps", JsonObject().apply {
            addProperty("app_id", context.getString(R.string.app_id))
            addProperty("message", "Version retired")
        })

        val activity = launch { it.isFinishing }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IncompatibleActivity::class.java.name, next.component?.className)
        assertEquals("Version retired", next.getStringExtra("message"))
        assertTrue(launched.isEmpty())
    }

    @Test
    fun normalBuildCachesTheExperimentsThenOpensTheCurrentSpace() {
        backend.store().insert("experiments", JsonObject().apply {
            addProperty("app_uid", context.getString(R.string.app_uid))
            addProperty("name", "new_home")
            addProperty("value", "b")
        })

        val activity = launch { it.isFinishing }

        assertEquals(listOf(mapOf("new_home" to "b")), savedExperiments)
        assertEquals(listOf("gb://space/space-7"), launched)
        assertTrue(activity.isFinishing)
    }

    companion object {
        private lateinit var backend: BackendStandIn

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStandIn.start(0)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }
}
