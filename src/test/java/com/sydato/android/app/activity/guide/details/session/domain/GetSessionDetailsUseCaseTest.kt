/*
 * Checks that GetSessionDetailsUseCase keeps only those of a session's tracks that have a colour.
 * It installs a guide through PoiTestGuide holding one session, with several track ids, and tracks
 * whose colours are set, blank or null. One track is not in the session's list. It then runs the
 * use case synchronously with Unconfined dispatchers and compares the ids in coloredTracks.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.PoiTestGuide
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideTrack
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetSessionDetailsUseCaseTest {

    @Test
    fun onlyTheSessionsTracksWithAColourAreShown() {
        // Starts with no signed-in user, so the details are built for an anonymous viewer.
        GlobalsUtil.CURRENT_USER = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        PoiTestGuide.install(app) { session ->
            session.guideEventDao.insert(GuideEvent(1L).apply {
                name = "Keynote"
                description = "Opening"
                allowRating = true
                guideZonedStartTimeString = "2026-05-04 09:00:00"
                // Pipe-separated track ids with a trailing separator. Id 4 has no GuideTrack row
                // below, so it must be skipped, not fail.
                tracks = "1|2|3|4|"
            })
            // Of the tracks below, only id 1 both belongs to the session and has a non-blank
            // colour.
            session.guideTrackDao.insert(GuideTrack(1L, "Design", "#ff0000"))
            session.guideTrackDao.insert(GuideTrack(2L, "Blank", ""))
            session.guideTrackDao.insert(GuideTrack(3L, "None", null))
            // Track 5 has a colour but is not in the session's "1|2|3|4|" list, so it must not be
            // shown.
            session.guideTrackDao.insert(GuideTrack(5L, "Other session", "#00ff00"))
        }
        val useCase = GetSessionDetailsUseCase(
            Dispatchers.Unconfined, app,
            GetLinkCategoriesUseCase(Dispatchers.Unconfined, CurrentUserManager()),
        )

        // The Unconfined dispatchers let runBlocking finish the use case on this thread. `!!`
        // fails the test if no details come back for session 1.
        val details = runBlocking { useCase(1L, PoiTestGuide.GUIDE_ID) }!!

        // Blank "" (track 2), null (track 3) and missing (track 4) are all left out, which leaves
        // only [1].
        assertEquals(listOf(1L), details.coloredTracks.map { it.id })
    }
}
