/*
 * Tests downloading a guide from its details screen and refusing a wrong redeem code. The backend
 * store is seeded with a guide record and, once home exists, with a guide bundle file under the
 * same product identifier. The first test checks the placeholders, the shortened description, the
 * download into the guide set, the number of open database connections and the final progress
 * label. The second opens details through a redeem link and expects them to close with a toast.
 */
package com.sydato.android.home.guide_download

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.home.container.HomeActivity
import com.sydato.android.home.view.GuideIconView
import com.sydato.android.network.GuideBundles
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guideset.GuideSet
import com.sydato.util.router.UriLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuideDownloadDetailsActivityTest {
    /**
     * Used both as the guide's product_identifier and as the key of its bundle file, which is how
     * the download finds the bundle.
     */
    private val productIdentifier = "6a6b6c6d6e6f70717273747576777879" + "7a7b7c7d"

    /** The open SQLite connections to the database at [path] (SQLiteDatabase's own list of active databases). */
    @Suppress("UNCHECKED_CAST")
    private fun openConnections(path: String): Int {
        // sActiveDatabases is a private static field, read by reflection; get(null) works because
        // the field is static.
        val active = SQLiteDatabase::class.java.getDeclaredField("sActiveDatabases").apply { isAccessible = true }
            .get(null) as java.util.WeakHashMap<SQLiteDatabase, Any>
        // The map is locked while iterating so other threads cannot change it mid-count; only open
        // connections to this exact path are counted.
        return synchronized(active) { active.keys.count { it.isOpen && it.path == path } }
    }

    private fun shownFrom(view: View, drawable: Int) =
        view.isShown && (view as ImageView).drawable?.let { shadowOf(it).createdFromResId } == drawable

    /**
     * A guide the space offers is downloaded from its details; it lands in "My guides" and opens. Its details
     * show its cover and description, shortened until "View more"; without an icon, home and details show the
     * icon placeholder.
     */
    @Test
    fun downloadedGuideLandsInMyGuidesAndOpens() {
        // Forty sentences, from "Day 1 of talks." to "Day 40 of talks.", long enough for the
        // details to shorten the description.
        val about = (1..40).joinToString(" ") { "Day $it of talks." }
        FromStart.backend.store().insert("guides", JsonParser.parseString(
            """{"id": 9, "name": "Expo", "product_identifier": "$productIdentifier", "spaces": [{"uid": "space-default"}],
               "description_html": "<p>$about</p>", "cover": [{"url": "http://127.0.0.1:9/cover.png", "width": 640, "height": 320}]}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()
        // The bundle is zipped with home as its context, so it can only be built after home has
        // started.
        FromStart.backend.store().putFile("guide-bundles", productIdentifier, GuideBundles.zip(home, productIdentifier, 9L, "Expo",
            GuideMenuItem(1L, "Welcome", "info", "gb://guide/9/info", 1)))
        assertTrue(settle { FromStart.viewsOf<GuideIconView>(home.window.decorView).any { shownFrom(it, R.drawable.guide_icon_placeholder) } })

        // The details' close button leaves them; opened again, they download.
        FromStart.click(home.window.decorView, "Expo")
        val closed = FromStart.next(home) as GuideDownloadDetailsActivity
        // The close control is found by its label; pressing it must finish the details at once.
        FromStart.control(closed.window.decorView, home.getString(R.string.CLOSE)).performClick()
        assertTrue(closed.isFinishing)
        FromStart.click(home.window.decorView, "Expo")
        val details = FromStart.next(home) as GuideDownloadDetailsActivity
        val root = details.window.decorView
        val description = details.findViewById<TextView>(R.id.detailsDescription)
        assertTrue(settle { description.isShown && "View more" in texts(root) })
        // Only the opening of the description shows until "View more" is tapped.
        assertTrue(description.text.startsWith("Day 1 of talks. Day 2 of talks.") && about !in texts(root))
        assertTrue(shownFrom(details.findViewById(R.id.cover), R.drawable.cover_placeholder))
        assertTrue(shownFrom(details.findViewById(R.id.guideImage), R.drawable.guide_icon_placeholder))
        FromStart.click(root, "View more")
        // "View more" shows the full text and then removes itself.
        assertTrue(about in texts(root) && "View more" !in texts(root))
        // Download opens the guide's container and adds the guide to the guide set.
        FromStart.click(details.window.decorView, home.getString(R.string.bind_download))

        assertTrue(FromStart.next(details) is ContainerActivity)
        assertEquals(listOf("Expo"), GuideSet.get().getGuides().map { it.name })
        // The open guide holds its database open; reading its summary (on download, for the guide set) left none open.
        assertEquals(1, openConnections(GuideBundle(productIdentifier, home).databasePath))
        // The button showed the download's progress, up to all of it.
        assertEquals("100%", details.findViewById<android.widget.TextView>(R.id.downloadButton).text.toString())
    }

    @Test
    fun wrongRedeemCodeIsRefused() {
        FromStart.backend.store().insert("guides", JsonParser.parseString(
            """{"id": 9, "name": "Expo", "product_identifier": "$productIdentifier", "redeem_code": "GOLD"}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()

        // The link carries "BRASS", which does not match.
        UriLauncher.launch("gb://redeem?code=BRASS", home)
        val details = FromStart.next(home) as GuideDownloadDetailsActivity

        // The details close with the refusal toast and never show the guide's name.
        assertTrue(settle { details.isFinishing })
        assertEquals(home.getString(R.string.redeem_code_refused), ShadowToast.getTextOfLatestToast())
        assertTrue("Expo" !in texts(details.window.decorView))
    }
}
