/*
 * Checks that Robolectric builds the application context from the manifest as a
 * GuidebookApplication. It also checks that creating it has already set up the generated
 * component, the billing manager, the spaces manager and UriLauncher's launcher provider, all
 * before any activity runs.
 */
package com.sydato.android.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.util.router.UriLauncher
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The process starts from the manifest's application, which wires the app before any screen. */
@RunWith(RobolectricTestRunner::class)
class GuidebookApplicationTest {
    @Test
    fun startCreatesTheAppFromTheManifestAndWiresIt() {
        val app = ApplicationProvider.getApplicationContext<Context>()

        assertTrue(app is GuidebookApplication)
        assertNotNull((app as GuidebookApplication).generatedComponent())
        assertNotNull(GuidebookApplication.BILLING_MANAGER)
        assertNotNull(SpacesManager.get())
        // The field is static, so get(null) reads it. The assertion fails if application start
        // left it unset.
        val launcherProvider = UriLauncher::class.java.getDeclaredField("launcherProvider").apply { isAccessible = true }
        assertNotNull(launcherProvider.get(null))
    }
}
