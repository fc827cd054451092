/*
 * Stores leaderboard rows in the backend before guide 1806 opens, then opens the Leaderboard and
 * Tour menu items from its container. The list must rank by points, and the tour's WebView must
 * load the decoded dataSource URL. A second test with no rows expects the empty state.
 */
package com.sydato.android.feature.leaderboard

import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.activity.tour.TourActivity
import com.sydato.persistence.guide.GuideMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardActivityTest {

    /**
     * user_id is set to points, so entries with equal points would share a user id.
     */
    private fun entry(name: String, points: Int) = JsonObject().apply {
        addProperty("guide_id", 1806); addProperty("user_id", points); addProperty("name", name); addProperty("points", points)
    }

    /** The leaderboard lists the server's points, most first (signed out: the log-in button), and the tour shows its page. */
    @Test
    fun leaderboardListsPointsAndTourShowsItsPage() {
        // Ana (40) is stored before Ben (75), yet the rows must read rank 1 Ben 75, then rank 2
        // Ana 40, so order comes from points, not insertion.
        listOf(entry("Ana", 40), entry("Ben", 75)).forEach { FromStart.backend.store().insert("leaderboard", it) }
        val container = FromStart.openGuide(1806L, "Expo",
            GuideMenuItem(1L, "Leaderboard", "leaderboard", "gb://guide/1806/leaderboard", 1),
            GuideMenuItem(2L, "Tour", "tour", "gb://guide/1806/tour?dataSource=" + Uri.encode("https://example.org/tour"), 2))

        val board = FromStart.openMenuItem(container, "Leaderboard") as LeaderboardActivity
        val rows = board.findViewById<View>(R.id.recyclerView)
        assertTrue(settle { texts(rows) == listOf("1", "Ben", "75", "2", "Ana", "40") })
        // With points present and no user signed in, the log-in button shows and the empty state
        // stays gone.
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.loginButton).visibility)
        assertEquals(View.GONE, board.findViewById<View>(R.id.emptyState).visibility)

        val tour = FromStart.openMenuItem(container, "Tour") as TourActivity
        assertEquals("https://example.org/tour", shadowOf(tour.findViewById<WebView>(R.id.webviewDisplay)).lastLoadedUrl)
    }

    @Test
    fun leaderboardWithoutPointsShowsItsEmptyState() {
        val board = FromStart.openMenuItem(FromStart.openGuide(1806L, "Expo",
            GuideMenuItem(1L, "Leaderboard", "leaderboard", "gb://guide/1806/leaderboard", 1)), "Leaderboard")!!

        assertTrue(settle { board.findViewById<View>(R.id.emptyState).visibility == View.VISIBLE })
    }
}
