package com.sydato.android.feature.custom_list_items

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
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
import com.sydato.analytics.AnalyticsTrackerFactory
import com.sydato.analytics.TrackerEvent
import com.sydato.android.app.activity.guide.details.LinksView
import com.sydato.ui.component.search.ComponentSearchView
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
import org.robolectric.annotation.GraphicsMode
import com.sydato.android.app.fragment.TodoDialogFragment

/**
 * A custom list module, opened from the guide's menu, lists its category's items, filters them by
 * the text typed in its search field and says when it has none; tapping one opens its details,
 * which show every link category and record the page view with the item's id.
 */
@RunWith(RobolectricTestRunner::class)
class CustomListItemsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Filled only by the tracker lambda installed in the page-view test.
     */
    private val tracked = mutableListOf<TrackerEvent>()

    @After
    fun tearDown() {
        GlobalsUtil.reset()
        AnalyticsTrackerFactory.getInstance().setTracker(null)
    }

    /**
     * Inserts Acme (id 10) with two link categories and Zeta (id 11), both in category 6, and
     * registers acme.png as a guide file. Zeta's lookup row (id 1) precedes Acme's (id 2).
     */
    private fun expo(vararg menu: GuideMenuItem) = FromStart.openGuide(9L, "Expo", *menu, files = mapOf("acme.png" to png())) { session ->
        session.guidePoiDao.insert(GuidePoi(10L).apply {
            name = "Acme"; label = "Booth 4"; allowRating = false; allowAdd = false
            // The Websites link names acme.png, the file registered above; the Brochures link has
            // an empty image, which the details test expects to show no picture.
            linkString = """[{"name":"Websites","links":[{"image":"acme.png","title":"Acme online","gb_url":"https://acme.example","label":"Web"}]},
                {"name":"Brochures","links":[{"image":"","title":"Acme catalogue","gb_url":"https://acme.example/catalogue.pdf","label":"PDF"}]}]"""
        })
        session.guidePoiDao.insert(GuidePoi(11L).apply { name = "Zeta"; label = "Booth 9"; allowRating = false; allowAdd = false })
        session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(1L, 11L, 6L))
        session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(2L, 10L, 6L))
    }

    /**
     * Encodes a 40 by 40 RGB image as real PNG bytes so the link image has something to decode.
     */
    private fun png() = java.io.ByteArrayOutputStream().also {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    /**
     * Category 6 holds Zeta and Acme, category 8 holds Elsewhere, and category 5 holds only Acme
     * (lookup 4).
     */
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
        // The current guide is set before the intent is made and the activity built.
        GlobalsUtil.setGuide(GuideSet.get().getDownloadedWithId(PoiTestGuide.GUIDE_ID.toInt()))
        val params = GuideUri.Parameters().apply { put("category", category); put("title", "Exhibitors") }
        val uri = GuideUri(null, PoiTestGuide.GUIDE_ID.toInt(), "exhibitors", params, "gb://guide/7/exhibitors")
        val intent = ModuleIntentFactory.createIntent(uri, "exhibitors", app)
        val activity = Robolectric.buildActivity(CustomListItemsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Sleeps 10 ms and idles the main looper until the adapter has an item or 5 s pass; on
        // timeout the loop just ends and the caller's assertions fail.
        val deadline = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An exact 480 by 800 measure and layout makes the RecyclerView create its rows, so
        // getChildAt(0) in the gated test finds one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return activity
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun listShowsTheCategoryItemsInListOrderAndATapOpensTheItem() {
        // Elsewhere sits only in category 8, so it must not appear in this category 6 list.
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Exhibitors", "Exhibitors", "gb://guide/9/exhibitors?category=6", 1)) { session ->
            session.guidePoiDao.insert(GuidePoi(10L).apply { name = "Acme"; label = "Booth 4"; allowRating = false; allowAdd = false })
            session.guidePoiDao.insert(GuidePoi(11L).apply { name = "Zeta"; label = "Booth 9"; allowAdd = true })
            session.guidePoiDao.insert(GuidePoi(12L).apply { name = "Elsewhere" })
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(1L, 11L, 6L))
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(2L, 10L, 6L))
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(3L, 12L, 8L))
        }
        val exhibitors = FromStart.openMenuItem(container, "Exhibitors") as CustomListItemsActivity
        val list = exhibitors.findViewById<RecyclerView>(R.id.recyclerView)

        assertTrue(settle { texts(list).containsAll(listOf("Zeta", "Booth 9", "Acme", "Booth 4")) })
        // Keeping just the two names checks their order. Zeta comes first even though Acme sorts
        // first by name, and Zeta's lookup row was inserted first.
        assertEquals(listOf("Zeta", "Acme"), texts(list).filter { it == "Zeta" || it == "Acme" })

        // Zeta's to-do button looks different once Zeta is added to the to-do list.
        fun todo() = (FromStart.viewWithText(list, "Zeta")!!.parent as View).findViewById<View>(R.id.registrationButton)
        // Draws the view into an ARGB bitmap of its own size; with NATIVE graphics mode the
        // drawing is real, so two bitmaps reveal a change in look.
        fun drawn(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // Waits for a nonzero width, since Bitmap.createBitmap rejects a zero width or height.
        assertTrue(settle { todo().width > 0 })
        val notAdded = drawn(todo())
        todo().performClick()
        // The dialog's view must exist before its ADD button can be found and clicked.
        assertTrue(settle { TodoDialogFragment.getInstance(exhibitors.supportFragmentManager)?.view != null })
        FromStart.click(TodoDialogFragment.getInstance(exhibitors.supportFragmentManager)!!.requireView(), exhibitors.getString(R.string.ADD))
        assertTrue(settle { !drawn(todo()).sameAs(notAdded) })
        // Tapping Acme starts CustomListItemActivity, which must show Acme.
        FromStart.click(list, "Acme")
        val item = FromStart.next(exhibitors) as CustomListItemActivity
        assertTrue(settle { "Acme" in texts(item.window.decorView) })
    }

    @Test
    fun typedTextFiltersTheListAndAListWithNothingToShowSaysSo() {
        // Sponsors uses category 7, which expo fills with nothing, so its list is empty.
        val container = expo(GuideMenuItem(1L, "Exhibitors", "Exhibitors", "gb://guide/9/exhibitors?category=6", 1),
            GuideMenuItem(2L, "Sponsors", "Sponsors", "gb://guide/9/exhibitors?category=7", 2))
        val exhibitors = FromStart.openMenuItem(container, "Exhibitors") as CustomListItemsActivity
        val list = exhibitors.findViewById<RecyclerView>(R.id.recyclerView)
        val screen = exhibitors.window.decorView
        assertTrue(settle { texts(list).containsAll(listOf("Zeta", "Acme")) })

        // single() fails if the screen holds no search view or more than one.
        val search = FromStart.viewsOf<ComponentSearchView>(screen).single()
        // "ZE" must match Zeta but not Acme, and "booth 4" must match Acme's label "Booth 4". The
        // assertions thus require the filter to ignore case and to search labels as well as names.
        search.input.setText("ZE")
        assertTrue(settle { "Zeta" in texts(list) && "Acme" !in texts(list) })
        search.input.setText("booth 4")
        assertTrue(settle { "Acme" in texts(list) && "Zeta" !in texts(list) })
        // With no match, the screen says "No results for nobody" and the list is empty; clearing
        // the text must bring both items back and remove that message.
        search.input.setText("nobody")
        assertTrue(settle { "No results for nobody" in texts(screen) && texts(list).isEmpty() })
        search.input.setText("")
        assertTrue(settle { texts(list).containsAll(listOf("Zeta", "Acme")) && "No results for nobody" !in texts(screen) })

        val sponsors = FromStart.openMenuItem(container, "Sponsors") as CustomListItemsActivity
        assertTrue(settle { sponsors.getString(R.string.custom_list_empty) in texts(sponsors.window.decorView) })
    }

    @Test
    fun itemDetailsShowEveryLinkCategoryAndRecordTheItemsPageView() {
        // Every tracked event goes into tracked; tearDown removes this tracker.
        AnalyticsTrackerFactory.getInstance().setTracker { tracked.add(it) }
        val container = expo(GuideMenuItem(1L, "Exhibitors", "Exhibitors", "gb://guide/9/exhibitors?category=6", 1),
            GuideMenuItem(2L, "Our host", "poi", "gb://guide/9/poi?id=11", 2))
        val exhibitors = FromStart.openMenuItem(container, "Exhibitors") as CustomListItemsActivity
        FromStart.click(exhibitors.findViewById(R.id.recyclerView), "Acme")
        val item = FromStart.next(exhibitors) as CustomListItemActivity
        val links = item.findViewById<LinksView>(R.id.links)
        // Also waits until the second category is laid out, because the geometry checks below read
        // its positions.
        assertTrue(settle { texts(links).containsAll(listOf("Websites", "Acme online", "Web", "Brochures", "Acme catalogue", "PDF"))
            && links.getChildAt(1).isLaidOut })
        // A link's image shows beside it; one without has none.
        val images = FromStart.viewsOf<android.widget.ImageView>(links).filter { it.id == R.id.link_image }
        // images[0] is Acme online's view (acme.png) and images[1] the catalogue's, whose image is
        // empty; this follows the order of the links in linkString.
        assertTrue(settle { images[0].isShown && images[0].drawable != null })
        assertTrue(!images[1].isShown)

        // Each category is as wide as the links and under the one before it.
        val categories = (0 until links.childCount).map { links.getChildAt(it) }
        // Guards the width comparison from passing with everything at zero.
        assertTrue(links.width > 0)
        categories.forEach { assertEquals(0, it.left); assertEquals(links.width, it.width) }
        assertTrue(categories[1].top >= categories[0].bottom && categories[1].height > 0)
        // Their texts start where the page's title does.
        fun textStart(view: TextView) = IntArray(2).also { view.getLocationInWindow(it) }[0] + view.paddingLeft
        // textStart is the view's x position in the window plus its left padding, where its text
        // begins; both link texts must line up with the page title.
        val start = textStart((links.parent as View).findViewById(R.id.title))
        assertEquals(start, textStart(categories[1].findViewById(R.id.link_category_name)))
        assertEquals(start, textStart(categories[1].findViewById(R.id.link_title)))

        // Opening Acme records exactly one POIView, with poi_id as the Long 10 and poi_category_id
        // as the string "6" taken from the menu URI's category.
        val views = tracked.filter { it.eventName == "POIView" }
        assertEquals(1, views.size)
        assertEquals(10L, views[0].properties["poi_id"])
        assertEquals("6", views[0].properties["poi_category_id"])

        // A link to an item (its id as text) opens it and records its id alike.
        item.finish()
        // Opening Zeta through its own menu link adds a second POIView, so the ids read [10, 11]
        // in order.
        val host = FromStart.openMenuItem(container, "Our host") as CustomListItemActivity
        assertTrue(settle { "Zeta" in texts(host.window.decorView) })
        assertEquals(listOf(10L, 11L), tracked.filter { it.eventName == "POIView" }.map { it.properties["poi_id"] })
    }

    @Test
    fun gatedListShowsOnlyTheLimitedContentMessage() {
        // In openList, category 5 holds only Acme, yet the list shows a single row: the
        // limited-content notice, with no exhibitor title.
        val activity = openList("5")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        assertEquals(1, list.adapter!!.itemCount)
        // getChildAt(0) exists only because openList measured and laid out the list.
        assertEquals(null, list.getChildAt(0).findViewById<View>(R.id.exhibitorTitle))
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.limitedContent).visibility)
    }
}
