/*
 * Robolectric tests of the web module screen, reached either through a guide opened by FromStart
 * and its menu, or by building WebActivity directly from a GuideUri through ModuleIntentFactory.
 * The menu test walks one guide container through four paths in order: a web page loaded into the
 * WebView, a bundled PDF handed to a viewer, an external app that falls back to its web page, and
 * the header's share button. Both routes set global guide state, so tearDown resets GlobalsUtil
 * after each test.
 */
package com.sydato.android.app.activity

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.sydato.android.app.FromStart
import com.sydato.android.controller.pdf.OpenPdfActivity
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.guide.GuideExternalApp
import com.sydato.persistence.guide.GuideMenuItem
import java.io.File
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // Clears the guide that install or openGuide leaves in GlobalsUtil, so the next test
        // starts without it.
        GlobalsUtil.reset()
    }

    /**
     * Installs the test guide (id 7) and launches WebActivity with only a dataSource parameter.
     * setup() runs the lifecycle through resume before the activity is returned.
     */
    private fun openWebModule(dataSource: String): WebActivity {
        PoiTestGuide.install(app)
        val params = GuideUri.Parameters().apply { put("dataSource", dataSource) }
        val uri = GuideUri(null, PoiTestGuide.GUIDE_ID.toInt(), "web", params, "gb://guide/7/web")
        return Robolectric.buildActivity(WebActivity::class.java,
            ModuleIntentFactory.createIntent(uri, "web", app)).setup().get()
    }

    /**
     * From the guide's menu, a web module shows its page, a PDF of the bundle goes to a PDF
     * viewer, an external app that is not installed opens its web page; the guide header's share
     * button sends the native share intent.
     */
    @Test
    fun webPagePdfExternalAppAndShareFromTheGuide() {
        val container = FromStart.openGuide(1808L, "Expo",
            GuideMenuItem(1L, "Agenda", "web", "gb://guide/1808/web?dataSource=" + Uri.encode("https://example.org/agenda"), 1),
            GuideMenuItem(2L, "Floor plan", "pdf", "gb://guide/1808/pdf?file=plan.pdf", 2),
            GuideMenuItem(3L, "Our app", "externalApp", "gb://guide/1808/externalApp?i=4", 3)) {
            it.guideExternalAppDao.insert(GuideExternalApp(4L, "https://example.org/app", "org.example.app/.MainActivity"))
        }
        // Writes a minimal plan.pdf into the guide's bundle directory, so the pdf item's
        // file=plan.pdf names an existing file. The directory name is guide id 1808 formatted as
        // zero-padded 40-digit lowercase hex.
        File(GuideBundle.getGuideBundleRootDirectory("%040x".format(1808L), app), "plan.pdf").writeText("%PDF-1.4")

        val web = FromStart.openMenuItem(container, "Agenda") as WebActivity
        // The WebView, read through Robolectric's shadow, is expected to have loaded the decoded
        // dataSource.
        assertEquals("https://example.org/agenda", shadowOf(web.findViewById<WebView>(R.id.webviewDisplay)).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.navLayout).visibility)

        val pdf = FromStart.openMenuItem(container, "Floor plan") as OpenPdfActivity
        // settle waits until OpenPdfActivity has finished itself; only then is the viewer intent
        // it started checked.
        assertTrue(FromStart.settle { pdf.isFinishing })
        val viewer = shadowOf(pdf).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)

        // No activity for org.example.app is registered in the package manager, so this item is
        // expected to open its web URL in a WebActivity instead.
        val external = FromStart.openMenuItem(container, "Our app")!!
        val page = shadowOf(external).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.org/app", page.getStringExtra("dataSource"))

        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        // Registers a mail app that answers ACTION_SEND with text/plain, so the share chooser has
        // a target.
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        container.findViewById<View>(R.id.shareButton).performClick()
        // The container's own permission request may have been started before.
        val chooser = generateSequence { shadowOf(container).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Join me at Expo: gb://guide/1808", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pdfPageIsHandedToAViewerAndOffersTheOpenButton() {
        // A mixed-case .PDF with a query string is still expected to count as a PDF. It goes to a
        // viewer with the URL unchanged, the open button shows, and the WebView loads nothing.
        val activity = openWebModule("https://example.org/map.PDF?v=2")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/map.PDF?v=2", started.dataString)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.openPdfButton).visibility)
        assertEquals(null, shadowOf(activity.findViewById<WebView>(R.id.webviewDisplay)).lastLoadedUrl)
    }
}
