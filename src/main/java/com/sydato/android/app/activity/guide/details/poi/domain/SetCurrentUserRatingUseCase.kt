/*
 * Runs a rating write on the injected IO dispatcher. invoke passes all four arguments as they are
 * to RateRepo.setCurrentUserRating and returns that call's NetworkResult unchanged.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import javax.inject.Inject

/**
 * Sends the current user's rating of a session or list item on the IO dispatcher.
 */
class SetCurrentUserRatingUseCase @Inject constructor(
    private val rateRepo: RateRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * productIdentifier may be null and is passed on without a check. The rating value is not
     * range-checked here either.
     */
    suspend operator fun invoke(
        rating: Int,
        ratingType: RateRepo.RatingType,
        itemId: Long,
        productIdentifier: String?
    ): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        // Nothing here catches, so anything the repository throws reaches the caller; a failed
        // request comes back only in the shape the NetworkResult gives it.
        rateRepo.setCurrentUserRating(rating, ratingType, itemId, productIdentifier)
    }
}
