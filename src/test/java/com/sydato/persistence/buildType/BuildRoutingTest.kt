/*
 * Replaces UriLauncher's static launcher provider with one that records each uri it is asked for
 * and returns a launcher that accepts anything. This lets the test see which link
 * EnterpriseBuild.launchApp requests without opening it. tearDown sets the provider back to null
 * so later tests do not record into this list.
 */
package com.sydato.persistence.buildType

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sydato.util.AppUtil
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The link each build launches once the app may start. */
@RunWith(RobolectricTestRunner::class)
class BuildRoutingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val launched = mutableListOf<String>()

    @Before
    fun setUp() {
        UriLauncher.setLauncherProvider { uri, _ ->
            launched.add(uri)
            // The launcher skips validation, returns the uri itself as the launch object and
            // builds a plain VIEW intent.
            object : UriLauncher<String>(uri) {
                override fun validateInternal(uriString: String, context: Context) {}
                override fun parseLaunchObject(uriString: String, context: Context) = uriString
                override fun getLaunchIntent(launchObject: String, context: Context) = Intent(Intent.ACTION_VIEW)
            }
        }
    }

    @After
    fun tearDown() {
        UriLauncher.setLauncherProvider(null)
    }

    @Test
    fun enterpriseBuildOpensTheConfiguredSpaceWhenNoAgreementIsPending() {
        // getBuild picks NormalBuild in this process, so EnterpriseBuild is constructed directly
        // below.
        assertTrue(Build.getBuild(context) is NormalBuild)

        // Bundled guides were already reported on an earlier start.
        AppUtil.doOnce("BUNDLED_GUIDE_DOWNLOAD", context)
        EnterpriseBuild(context).launchApp()

        // Exactly one link is launched, and it is the configured space's.
        assertEquals(listOf("gb://space/space-default"), launched)
    }
}
