/*
 * Checks how ActionBarUtil.addHttpToUrl completes image URLs. Absolute ones pass unchanged and
 * protocol-relative ones get https. Localhost and path-only URLs are pointed over http at the
 * device's localhost IP, path-only ones on port 8000.
 */
package com.sydato.ui.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.util.DeviceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionBarUtilTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun addHttpToUrlSecuresRelativeUrlsAndPointsLocalhostAtTheHost() {
        // The host is read from DeviceUtil, so the expectations hold whatever address it reports.
        val ip = DeviceUtil.getLocalhostIp(context)
        assertEquals("http://a.example/p.png", ActionBarUtil.addHttpToUrl("http://a.example/p.png", context))
        assertEquals("https://cdn.example/p.png", ActionBarUtil.addHttpToUrl("//cdn.example/p.png", context))
        assertEquals("http://$ip/p.png", ActionBarUtil.addHttpToUrl("//localhost/p.png", context))
        assertEquals("http://$ip:8000/media/upload/users/1.png", ActionBarUtil.addHttpToUrl("/media/upload/users/1.png", context))
    }
}
