/*
 * Serves an RSS document from the backend's file store and opens the RSS module from a guide menu
 * item whose dataSource parameter points at that file's URL. It then checks the list, the details
 * screen and the link that opens in WebViewActivity. A second test names a file that was never
 * stored and checks the error state.
 */
package com.sydato.android.feature.rss

import android.net.Uri
import android.view.View
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.feature.rss.details.RssDetailsActivity
import com.sydato.persistence.guide.GuideMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Both tests open the same menu item and differ only in whether the named feed file exists.
 */
@RunWith(RobolectricTestRunner::class)
class RssActivityTest {

    /**
     * The first item's description is escaped HTML, which the list and details must show as plain
     * text ("Hall A opens at 9."); the second item has no link or date and must still be listed.
     */
    private val feed = """<?xml version="1.0" encoding="UTF-8"?>
        <rss version="2.0"><channel><title>Expo news</title>
        <item><title>Doors open</title><description>&lt;p&gt;Hall A opens at &lt;b&gt;9&lt;/b&gt;.&lt;/p&gt;</description>
        <link>https://example.org/doors</link><pubDate>Mon, 02 Jun 2025 08:00:00 GMT</pubDate></item>
        <item><title>Keynote moved</title><description>Now in hall B.</description></item>
        </channel></rss>"""

    /**
     * The feed URL is URI-encoded so its slashes and colon stay inside one query value;
     * openMenuItem's result is asserted non-null.
     */
    private fun openRss(feedName: String) = FromStart.openMenuItem(FromStart.openGuide(1805L, "Expo",
        GuideMenuItem(1L, "News", "rss", "gb://guide/1805/rss?dataSource=" + Uri.encode(FromStart.backend.url() + "/rss/" + feedName), 1)), "News")!!

    /** The RSS module reads the feed its menu item names, lists its items and opens one. */
    @Test
    fun feedItemsAreListedAndOneOpens() {
        FromStart.backend.store().putFile("rss-feeds", "expo", feed.toByteArray())
        val rss = openRss("expo")
        val list = rss.findViewById<View>(R.id.rssList)
        // Waiting on the last item's title ensures the whole feed has been parsed before the other
        // texts are compared.
        assertTrue(settle { "Keynote moved" in texts(list) })
        assertEquals(listOf("News"), texts(rss.findViewById(R.id.action_bar)))
        assertTrue(texts(list).containsAll(listOf("Doors open", "Hall A opens at 9.", "Now in hall B.")))

        FromStart.click(list, "Doors open")
        val details = FromStart.next(rss) as RssDetailsActivity
        assertTrue(texts(details.window.decorView).containsAll(listOf("Doors open", "Hall A opens at 9.")))
        FromStart.click(details.window.decorView, details.getString(R.string.rss_open_link))
        val page = shadowOf(details).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.org/doors", page.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun feedThatFailsToLoadShowsTheErrorState() {
        // "missing" was never put in the store, so fetching this feed fails.
        val rss = openRss("missing")

        assertTrue(settle { rss.findViewById<View>(R.id.rssError).visibility == View.VISIBLE })
        assertEquals(View.GONE, rss.findViewById<View>(R.id.rssLoading).visibility)
        assertEquals(emptyList<String>(), texts(rss.findViewById(R.id.rssList)))
    }
}
