/*
 * Robolectric tests of RateRepo and its rating use cases against a BackendStandIn server. One test
 * submits ratings, then checks the average the server reports and the user's own rating for each
 * type and id. The other stops the server first and checks that a refused rating is not reported
 * as a success and is not remembered.
 */
package com.sydato.android.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase
import com.sydato.android.rest.api.RatingApi
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.isSuccess
import com.sydato.stubs.backend.BackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rating a session; the overall rating and the user's own rating follow what was submitted. */
@RunWith(RobolectricTestRunner::class)
class RateRepoTest {
    private lateinit var backend: BackendStandIn
    private lateinit var repo: RateRepo

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
        RetrofitProvider.BASE_URL_DEFAULT = null // the app's start pointed it at its own stand-in
        repo = RateRepo(ApplicationProvider.getApplicationContext<Context>(), RetrofitProvider.newBuilderApi(RatingApi::class.java))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(Settings.API_HOST_PROPERTY)
    }

    @Test
    fun submittedRatingsMakeTheAverageAndTheUsersOwnRating() = runBlocking {
        val setRating = SetCurrentUserRatingUseCase(repo, Dispatchers.IO)
        // Before any rating the total is null, not a zero average.
        assertNull(GetTotalRatingUseCase(repo, Dispatchers.IO)(RateRepo.RatingType.EVENT, 7, "guide-1"))

        // Two EVENT ratings and one CUSTOM_LIST_ITEM rating share id 7, which shows that the two
        // types are kept apart.
        setRating(2, RateRepo.RatingType.EVENT, 7, "guide-1")
        setRating(5, RateRepo.RatingType.EVENT, 7, "guide-1")
        setRating(1, RateRepo.RatingType.CUSTOM_LIST_ITEM, 7, "guide-1")

        // The average takes both EVENT ratings, (2 + 5) / 2 = 3.5, and ignores the list item's 1;
        // the user's own rating is the last one set, 5.
        assertEquals(3.5f, GetTotalRatingUseCase(repo, Dispatchers.IO)(RateRepo.RatingType.EVENT, 7, "guide-1")!!.averageRating)
        assertEquals(5, GetCurrentUserRatingUseCase(repo, Dispatchers.IO)(RateRepo.RatingType.EVENT, 7))
        // Read from the repo directly, the CUSTOM_LIST_ITEM rating for id 7 stays 1, separate from
        // the EVENT rating for the same id.
        assertEquals(1, repo.getCurrentUserRating(RateRepo.RatingType.CUSTOM_LIST_ITEM, 7))
    }

    @Test
    fun aRatingTheServerDidNotTakeIsNotRemembered() = runBlocking {
        // With the server stopped the request fails, so the repo must report failure and must not
        // keep 4 as the user's rating.
        backend.stop()

        assertFalse(repo.setCurrentUserRating(4, RateRepo.RatingType.EVENT, 8, "guide-1").isSuccess())
        assertNull(repo.getCurrentUserRating(RateRepo.RatingType.EVENT, 8))
    }
}
