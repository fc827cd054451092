package com.sydato.android.feature.custom_list_items

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.app.activity.guide.details.poi.domain.PoiTestGuide
import com.sydato.android.controller.urilauncher.GuideUri
import com.sydato.android.controller.urilauncher.ModuleIntentFactory
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.guide.GuidePoiCategoryLookup
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.persistence.guide.GuideMenuItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J16: a custom list module, opened from the guide's menu, lists its category's items; tapping one opens its details (J17). */
@RunWith(RobolectricTestRunner::class)
class CustomListItemsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        GlobalsUtil.reset()
    }

    private fun openList(category: String): CustomListItemsActivity {
        PoiTestGuide.install(app) { session ->
            session.guidePoiDao.insert(GuidePoi(10L).apply { name = "Acme"; label = "Booth 4" })
            session.guidePoiDao.insert(GuidePoi(11L).apply { name = "Zeta"; label = "Booth 9" })
            session.guidePoiDao.insert(GuidePoi(12L).apply { name = "Elsewhere" })
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(1L, 11L, 6L))
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(2L, 10L, 6L))
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(3L, 12L, 8L))
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(4L, 10L, 5L))
        }
        GlobalsUtil.setGuide(GuideSet.get().getDownloadedWithId(PoiTestGuide.GUIDE_ID.toInt()))
        val params = GuideUri.Parameters().apply { put("category", category); put("title", "Exhibitors") }
        val uri = GuideUri(null, PoiTestGuide.GUIDE_ID.toInt(), "exhibitors", params, "gb://guide/7/exhibitors")
        val intent = ModuleIntentFactory.createIntent(uri, "exhibitors", app)
        val activity = Robolectric.buildActivity(CustomListItemsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return activity
    }

    @Test
    fun listShowsTheCategoryItemsInListOrderAndATapOpensTheItem() {
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Exhibitors", "Exhibitors", "gb://guide/9/exhibitors?category=6", 1)) { session ->
            session.guidePoiDao.insert(GuidePoi(10L).apply { name = "Acme"; label = "Booth 4"; allowRating = false; allowAdd = false })
            session.guidePoiDao.insert(GuidePoi(11L).apply { name = "Zeta"; label = "Booth 9" })
            session.guidePoiDao.insert(GuidePoi(12L).apply { name = "Elsewhere" })
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(1L, 11L, 6L))
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(2L, 10L, 6L))
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(3L, 12L, 8L))
        }
        val exhibitors = FromStart.openMenuItem(container, "Exhibitors") as CustomListItemsActivity
        val list = exhibitors.findViewById<RecyclerView>(R.id.recyclerView)

        assertTrue(settle { texts(list).containsAll(listOf("Zeta", "Booth 9", "Acme", "Booth 4")) })
        assertEquals(listOf("Zeta", "Acme"), texts(list).filter { it == "Zeta" || it == "Acme" })
        FromStart.click(list, "Acme")
        val item = FromStart.next(exhibitors) as CustomListItemActivity
        assertTrue(settle { "Acme" in texts(item.window.decorView) })
    }

    @Test
    fun gatedListShowsOnlyTheLimitedContentMessage() {
        val activity = openList("5")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(null, list.getChildAt(0).findViewById<View>(R.id.exhibitorTitle))
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.limitedContent).visibility)
    }
}
