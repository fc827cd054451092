package com.sydato.android.app.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.PoiTestGuide
import com.sydato.android.controller.urilauncher.GuideUri
import com.sydato.android.controller.urilauncher.ModuleIntentFactory
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: the guide's "web" module shows the page its link names in a web page fragment. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        GlobalsUtil.reset()
    }

    private fun openWebModule(dataSource: String): WebActivity {
        PoiTestGuide.install(app)
        val params = GuideUri.Parameters().apply { put("dataSource", dataSource) }
        val uri = GuideUri(null, PoiTestGuide.GUIDE_ID.toInt(), "web", params, "gb://guide/7/web")
        return Robolectric.buildActivity(WebActivity::class.java,
            ModuleIntentFactory.createIntent(uri, "web", app)).setup().get()
    }

    @Test
    fun webModuleLoadsItsPageInTheWebView() {
        val activity = openWebModule("https://example.org/agenda")

        val webView = activity.findViewById<WebView>(R.id.webviewDisplay)
        assertEquals("https://example.org/agenda", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navLayout).visibility)
    }

    @Test
    fun pdfPageIsHandedToAViewerAndOffersTheOpenButton() {
        val activity = openWebModule("https://example.org/map.PDF?v=2")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/map.PDF?v=2", started.dataString)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.openPdfButton).visibility)
        assertEquals(null, shadowOf(activity.findViewById<WebView>(R.id.webviewDisplay)).lastLoadedUrl)
    }
}
