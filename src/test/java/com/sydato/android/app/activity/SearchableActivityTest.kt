/*
 * Drives the guide's search screen from the drawer menu item, the guide header's search button and
 * the schedule's search bar; each checks that a keynote query lists the matching session. Other
 * cases check that a result row shows its track's colour and opens its session or web address.
 * They also check that a search merges stored sessions, places and online content from the
 * backend, and that an empty query lists nothing. The class starts its own backend, and tearDown
 * stops it and clears the base URL and guide globals that the last case sets.
 */
package com.sydato.android.app.activity

import android.app.Application
import android.app.SearchManager
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import android.widget.ListView
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.PoiTestGuide
import com.sydato.android.model.GBObject
import com.sydato.android.schedule.ScheduleGuide
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.guide.GuidePoiCategory
import com.sydato.persistence.guide.GuidePoiCategoryLookup
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The guide menu's search finds a session by a word of its name; a search lists the guide's
 * matching sessions and items, then its online content.
 */
@RunWith(RobolectricTestRunner::class)
class SearchableActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started on port 0 and used only by the last test, through RetrofitProvider; the openGuide
     * tests use FromStart's backend.
     */
    private val backend = BackendStandIn.start(0)

    @After
    fun tearDown() {
        backend.stop()
        // Clears the base URL and the current guide that the last test set, so they do not carry
        // into the next test in this process.
        RetrofitProvider.BASE_URL_DEFAULT = null
        GlobalsUtil.reset()
    }

    /**
     * Fires a search intent and waits up to five seconds for the list to get an adapter, then
     * returns the adapter's items in order.
     */
    private fun results(activity: SearchableActivity, query: String): List<GBObject> {
        val list = activity.findViewById<ListView>(android.R.id.list)
        // Clearing the adapter first means the wait below ends only on the adapter set for this
        // query. Otherwise an earlier query's adapter would end the wait at once.
        list.adapter = null
        activity.onNewIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query))
        val deadline = System.currentTimeMillis() + 5000
        while (list.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If no adapter arrived before the deadline, list.adapter is null here and the call
        // throws.
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as GBObject }
    }

    @Test
    fun searchFromTheGuideMenuFindsASessionByAWordOfItsName() {
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Schedule", "Schedule", "gb://guide/9/schedule", 1),
            GuideMenuItem(2L, "Search", "Search", "gb://guide/9/search", 2)) {
            it.guideEventDao.insert(GuideEvent(4L).apply { name = "Opening keynote"; tracks = "" })
            it.guideEventDao.insert(GuideEvent(5L).apply { name = "Lunch"; tracks = "" })
        }
        val search = FromStart.openMenuItem(container, "Search") as SearchableActivity
        val bar = search.findViewById<EditText>(R.id.searchBar)

        bar.setText("keynote")
        // IME_ACTION_SEARCH stands for the keyboard's search key, so the bar's editor action
        // listener runs the query.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        assertTrue(settle { "Opening keynote" in texts(search.findViewById(android.R.id.list)) })
        // Checked after the wait has listed the keynote session: Lunch does not contain the word,
        // so it must be absent.
        assertFalse("Lunch" in texts(search.findViewById(android.R.id.list)))
    }

    /** The guide header's search button opens the guide's search. */
    @Test
    fun theGuideHeadersSearchButtonOpensTheSearch() {
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Schedule", "Schedule", "gb://guide/9/schedule", 1)) {
            it.guideEventDao.insert(GuideEvent(4L).apply { name = "Opening keynote"; tracks = "" })
        }
        // Opens the drawer without animation, so the guide header holding the search button is
        // shown before the click.
        container.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        container.findViewById<View>(R.id.searchButton).performClick()
        val search = FromStart.next(container) as SearchableActivity
        val bar = search.findViewById<EditText>(R.id.searchBar)

        bar.setText("keynote")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        assertTrue(settle { "Opening keynote" in texts(search.findViewById(android.R.id.list)) })
    }

    /**
     * A session found from the schedule's search shows under its track's colour, and a tap opens it; the
     * guide's online content found alike opens its web address in the web screen.
     */
    @Test
    fun aTappedResultOpensItsSessionListedUnderItsTracksColour() {
        // This row goes into FromStart's backend, not the one this class starts. Its guide_id ties
        // it to ScheduleGuide's guide, and gated_lists is an empty array.
        FromStart.backend.store().insert("guide-content", JsonObject().apply {
            addProperty("guide_id", ScheduleGuide.ID.toString()); addProperty("content_type", "pdffile")
            addProperty("name", "Keynote recording"); addProperty("gb_url", "https://video.example/keynote"); add("gated_lists", JsonArray())
        })
        val schedule = ScheduleGuide.openSchedule()
        val bar = schedule.findViewById<EditText>(R.id.searchBar)
        bar.setText("keynote")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = FromStart.next(schedule) as SearchableActivity
        val list = search.findViewById<ListView>(android.R.id.list)
        // Online results come from the backend, so the wait covers both the stored session and the
        // online content.
        assertTrue(settle { texts(list).containsAll(listOf("Keynote", "Keynote recording")) })

        // Builds each row from the adapter with no recycled view, so the rows can be inspected
        // directly.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        // Takes the first row whose colour box is visible; the test expects it to be the session's
        // row.
        val box = rows.map { it.findViewById<ImageView>(R.id.dividerSchedColor) }.first { it.visibility == View.VISIBLE }
        // The box is drawn white under its track's colour (multiplied): it shows that colour.
        assertEquals(Color.WHITE, (box.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) })
        // The filter must multiply by one of the two track colours; which one depends on the track
        // the row is listed under.
        assertTrue(box.colorFilter in listOf("#FF0000", "#0000FF").map { PorterDuffColorFilter(Color.parseColor(it), PorterDuff.Mode.MULTIPLY) })
        val keynote = (0 until list.adapter.count).first { (list.adapter.getItem(it) as GBObject).name == "Keynote" }
        // Runs the list's item click on the Keynote row with its position and id, which is
        // expected to start SessionActivity.
        list.performItemClick(rows[keynote], keynote, list.adapter.getItemId(keynote))
        val details = FromStart.next(search) as SessionActivity
        // The session is passed as the string extra id; 101 is the id the test expects for
        // Keynote.
        assertEquals("101", details.intent.getStringExtra("id"))

        val recording = (0 until list.adapter.count).first { (list.adapter.getItem(it) as GBObject).name == "Keynote recording" }
        // An online content row opens its gb_url in WebViewActivity under EXTRA_URL.
        list.performItemClick(list.adapter.getView(recording, null, list), recording, list.adapter.getItemId(recording))
        val web = FromStart.next(search) as WebViewActivity
        assertEquals("https://video.example/keynote", web.intent.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    /** The schedule's search bar runs its query in the guide's search. */
    @Test
    fun theSchedulesSearchBarSearchesTheGuide() {
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Schedule", "Schedule", "gb://guide/9/schedule", 1)) {
            it.guideEventDao.insert(GuideEvent(4L).apply { name = "Opening keynote"; tracks = "" })
        }
        val schedule = FromStart.openMenuItem(container, "Schedule")!!
        val bar = schedule.findViewById<EditText>(R.id.searchBar)

        bar.setText("keynote")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = FromStart.next(schedule) as SearchableActivity

        assertTrue(settle { "Opening keynote" in texts(search.findViewById(android.R.id.list)) })
    }

    @Test
    fun searchListsMatchingStoredRowsAndOnlineContentAndAnEmptySearchNothing() {
        // The block writes the installed guide's database; the rows below are the stored side of
        // the search. The online row added later uses guide id 7 to match.
        PoiTestGuide.install(app) { session ->
            session.guideMenuItemDao.insert(GuideMenuItem(1L, "Schedule", "Schedule", "gb://guide/7/schedule", 1))
            session.guideEventDao.insert(GuideEvent(1L).apply {
                name = "Opening keynote"; tracks = "1|"; guideZonedStartTimeString = "2026-05-04 09:00:00"
            })
            // Lunch contains the word in neither its name nor its description, so it is absent
            // from the results.
            session.guideEventDao.insert(GuideEvent(2L).apply { name = "Lunch"; description = "Sandwiches" })
            // Main hall matches through its description only, which the snippet check below relies
            // on.
            session.guidePoiDao.insert(GuidePoi(10L).apply { name = "Main hall"; description = "Where the keynote is held" })
            // Custom list 5 is gated for everyone, so its item is left out.
            session.guidePoiDao.insert(GuidePoi(11L).apply { name = "Keynote lounge" })
            // Main hall's lookup points at category 6, Venues, which heads its result row; Keynote
            // lounge's lookup points at the gated list 5.
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(1L, 10L, 6L))
            session.guidePoiCategoryLookupDao.insert(GuidePoiCategoryLookup(2L, 11L, 5L))
            session.guidePoiCategoryDao.insert(GuidePoiCategory(6L, "Venues"))
        }
        // Makes the installed guide current in GlobalsUtil; tearDown resets it.
        GlobalsUtil.setGuide(GuideSet.get().getDownloadedWithId(PoiTestGuide.GUIDE_ID.toInt()))
        // Points the app's REST calls at this class's backend; tearDown sets the value back to
        // null.
        RetrofitProvider.BASE_URL_DEFAULT = backend.url() + "/"
        backend.store().insert("guide-content", JsonObject().apply {
            addProperty("guide_id", "7"); addProperty("content_type", "pdffile")
            addProperty("name", "Keynote slides"); addProperty("gb_url", "gb://guide/7/pdf/3"); add("gated_lists", JsonArray())
        })
        // Created but not resumed: results() drives each search through onNewIntent.
        val activity = Robolectric.buildActivity(SearchableActivity::class.java,
            Intent(app, SearchableActivity::class.java).putExtra("prodIdent", "poi-test-guide")).create().get()

        // The upper-case query checks that matching ignores case, since every stored match is
        // written in lower or mixed case.
        val found = results(activity, "KEYNOTE")

        // The session is listed once in all sessions and once under its track; online content comes last.
        assertEquals(listOf("Main hall", "Opening keynote", "Opening keynote", "Keynote slides"), found.map { it.name })
        // The snippet wraps the matched word in b tags, keeping the text's own case (keynote), not
        // the query's.
        assertEquals("Where the <b>keynote</b> is held", found[0].snippet)
        val list = activity.findViewById<ListView>(android.R.id.list)
        val row = list.adapter.getView(0, null, list)
        // Row 0, Main hall, carries a divider titled with its category.
        assertEquals("Venues", row.findViewById<TextView>(R.id.searchDividerTitle).text.toString())
        // An empty query must still set an adapter, with no items; otherwise results() would wait
        // out its deadline and throw.
        assertEquals(emptyList<String>(), results(activity, "").map { it.name })
    }
}
