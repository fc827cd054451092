/*
 * Runs GetCustomListItemDetailsUseCase end to end on the test guide. Every dependency uses
 * Dispatchers.Unconfined, so runBlocking completes the call in place. RatingApi is a
 * java.lang.reflect.Proxy whose every method throws UnsupportedOperationException, so no call
 * reaches a real rating service. The test checks how one item with two locations, only one of them
 * with coordinates, is summarized.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.repo.RateRepo
import com.sydato.android.rest.api.RatingApi
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.guide.GuidePoiLocation
import com.sydato.persistence.util.GlobalsUtil
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetCustomListItemDetailsUseCaseTest {

    @Test
    fun severalLocationsShareOneNameTakeTheFirstCoordinatesAndPinEveryLocation() {
        // No signed-in user for this run.
        GlobalsUtil.CURRENT_USER = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        PoiTestGuide.install(app) { session ->
            session.guideDao.update(session.guideDao.load(PoiTestGuide.GUIDE_ID).apply { shortName = "expo" })
            session.guidePoiDao.insert(GuidePoi(1L).apply { name = "Booth"; allowRating = false; allowAdd = false })
            // Only Hall A has coordinates; both of Hall B's are null.
            session.guideLocationDao.insert(GuideLocation(10L, "Hall A", 52.5, 13.4, null))
            session.guideLocationDao.insert(GuideLocation(11L, "Hall B", null, null, null))
            session.guidePoiLocationDao.insert(GuidePoiLocation(null, 1L, 10L))
            session.guidePoiLocationDao.insert(GuidePoiLocation(null, 1L, 11L))
        }
        val noApi = Proxy.newProxyInstance(RatingApi::class.java.classLoader, arrayOf(RatingApi::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as RatingApi
        val rateRepo = RateRepo(app, noApi)
        val useCase = GetCustomListItemDetailsUseCase(
            Dispatchers.Unconfined, app,
            GetIsCustomListItemRestrictedUseCase(Dispatchers.Unconfined, CurrentUserManager()),
            GetCurrentUserRatingUseCase(rateRepo, Dispatchers.Unconfined),
            GetTotalRatingUseCase(rateRepo, Dispatchers.Unconfined),
            GetLinkCategoriesUseCase(Dispatchers.Unconfined, CurrentUserManager()),
        )

        val details = runBlocking { useCase(1L, PoiTestGuide.GUIDE_ID, "poi-test-guide") }
            as CustomListItemDetailsState.CustomListItemDetails

        val location = details.locationDetails!!
        // With two locations the name becomes the MULTIPLE_LOCATIONS string. The latitude comes
        // from Hall A, 52.5 as a Float. Each location still yields a pin, so Hall B's pin has a
        // null latitude.
        assertEquals(app.getString(R.string.MULTIPLE_LOCATIONS), location.locationName)
        assertEquals(52.5f, location.locationLat!!, 0f)
        assertEquals(listOf(52.5, null), location.pins.map { it.latitude })
    }
}
