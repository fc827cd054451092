package com.sydato.android.app.activity.guide.details.poi

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.PoiTestGuide
import com.sydato.android.controller.urilauncher.GuideUri
import com.sydato.android.controller.urilauncher.ModuleIntentFactory
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J18: the guide's "info" module shows the page it names, read-only. */
@RunWith(RobolectricTestRunner::class)
class GeneralInfoActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        GlobalsUtil.reset()
    }

    @Test
    fun infoModuleShowsThePageTitleTrimmedSubtitleAndDescription() {
        PoiTestGuide.install(app) { session ->
            session.guidePoiDao.insert(GuidePoi(20L).apply {
                name = "Welcome"; label = "  Day one "; description = "<b>Doors</b> open at 9"
            })
        }
        GlobalsUtil.setGuide(GuideSet.get().getDownloadedWithId(PoiTestGuide.GUIDE_ID.toInt()))
        val params = GuideUri.Parameters().apply { put("id", "20") }
        val uri = GuideUri(null, PoiTestGuide.GUIDE_ID.toInt(), "info", params, "gb://guide/7/info?id=20")
        val activity = Robolectric.buildActivity(GeneralInfoActivity::class.java,
            ModuleIntentFactory.createIntent(uri, "info", app)).setup().get()

        val title = activity.findViewById<TextView>(R.id.general_info_title)
        val deadline = System.currentTimeMillis() + 5000
        while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Welcome", title.text.toString())
        val subtitle = activity.findViewById<TextView>(R.id.general_info_subtitle)
        assertEquals("Day one", subtitle.text.toString())
        assertEquals(View.VISIBLE, subtitle.visibility)
        assertEquals("Doors open at 9", activity.findViewById<TextView>(R.id.general_info_description).text.toString().trim())
    }
}
