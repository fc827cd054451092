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
import android.widget.ImageView
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuidePoiLocation
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The guide's "info" module shows the page it names, read-only but for its rating: image, texts,
 * location, rating and quick info; a page the guide doesn't hold says so.
 */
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
                // The label has surrounding spaces and the description holds HTML, so the
                // assertions below check trimming and tag stripping.
                name = "Welcome"; label = "  Day one "; description = "<b>Doors</b> open at 9"
            })
        }
        // Fetches the guide that install just wrote from GuideSet and makes it the current guide
        // before the activity is created.
        GlobalsUtil.setGuide(GuideSet.get().getDownloadedWithId(PoiTestGuide.GUIDE_ID.toInt()))
        val params = GuideUri.Parameters().apply { put("id", "20") }
        val uri = GuideUri(null, PoiTestGuide.GUIDE_ID.toInt(), "info", params, "gb://guide/7/info?id=20")
        val activity = Robolectric.buildActivity(GeneralInfoActivity::class.java,
            ModuleIntentFactory.createIntent(uri, "info", app)).setup().get()

        val title = activity.findViewById<TextView>(R.id.general_info_title)
        // Content arrives after setup returns, so this polls for up to five seconds, sleeping and
        // then idling the main looper, until the title has text.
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

    @Test
    fun infoPageFromTheMenuShowsAllItsUseCaseReturnsAndAMissingPageSaysSo() {
        // Item 2 points at id 99, which no GuidePoi has, to exercise the missing-page path.
        val container = FromStart.openGuide(21L, "Expo",
            GuideMenuItem(1L, "Welcome", "info", "gb://guide/21/info?id=20", 1),
            GuideMenuItem(2L, "Old page", "info", "gb://guide/21/info?id=99", 2)) { session ->
            session.guidePoiDao.insert(GuidePoi(20L).apply {
                name = "Welcome"; label = "Day one"; description = "Doors open at 9"; imageString = "welcome.png"
                // quickInfo is a JSON array of title, content and icon objects. allowRating is
                // set, so the RATE_THIS text is expected on the page.
                allowRating = true; quickInfo = """[{"title":"Wi-Fi","content":"expo-guest","icon":""}]"""
            })
            session.guideLocationDao.insert(GuideLocation(30L, "Hall A", null, null, null))
            // Links the page to Hall A, so the location name is expected among the texts.
            session.guidePoiLocationDao.insert(GuidePoiLocation(null, 20L, 30L))
        }
        // The page's image, as the guide's bundle holds it.
        val image = File(GuideBundle.getGuideBundleRootDirectory("%040x".format(21L), app), "welcome.png")
        // Writes a 200x100 RGB PNG named welcome.png, matching imageString, into the bundle
        // directory named by guide id 21 in 40-digit hex.
        ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", image)

        val page = FromStart.openMenuItem(container, "Welcome") as GeneralInfoActivity
        val root = page.window.decorView
        val rateThis = page.getString(R.string.RATE_THIS)
        // settle waits until every expected text is on screen. The assertion message then prints
        // the texts actually found, so a failure shows what is missing.
        val shown = settle {
            texts(root).containsAll(listOf("Welcome", "Day one", "Hall A", rateThis, "Wi-Fi", "expo-guest", "Doors open at 9"))
        }
        assertTrue(texts(root).toString(), shown)
        // Titled with its menu item's name, as the other module screens are.
        assertEquals(listOf("Welcome"), texts(page.findViewById(R.id.action_bar)))
        val picture = page.findViewById<ImageView>(R.id.general_info_image)
        assertEquals(View.VISIBLE, picture.visibility)
        assertTrue(settle { picture.drawable != null })
        // A page that exists must not show the not-found message.
        assertTrue(page.getString(R.string.DOES_NOT_EXIST) !in texts(root))

        FromStart.click(root, rateThis)
        // The rating dialog may sit in the activity's fragment manager or in a fragment's child
        // manager, so both levels are searched. Only a fragment whose view exists counts.
        fun rateDialog() = (page as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<RateDialogFragment>().firstOrNull { it.view != null }
        assertTrue(settle { rateDialog() != null })
        val rate = rateDialog()!!
        rate.requireView().findViewById<RatingBar>(R.id.rate_stars).rating = 4f
        FromStart.click(rate.requireView(), page.getString(R.string.SUBMIT))
        assertTrue(settle { page.getString(R.string.CHANGE_RATING, 4) in texts(root) })
        assertEquals(4, FromStart.backend.store().find("ratings") { true }.single().get("rating").asInt)
        page.finish()

        val missing = FromStart.openMenuItem(container, "Old page") as GeneralInfoActivity
        assertTrue(settle { page.getString(R.string.DOES_NOT_EXIST) in texts(missing.window.decorView) })
    }
}
