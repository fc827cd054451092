/*
 * Fetches total ratings from RateRepo on the IO dispatcher and turns the repository's result
 * wrapper into a plain nullable Ratings.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject

class GetTotalRatingUseCase @Inject constructor(
    private val rateRepo: RateRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(
        type: RateRepo.RatingType?,
        id: Long,
        productIdentifier: String?,
    ): Ratings? = withContext(ioDispatcher) {
        // This stays null unless onSuccess runs its block, so any other outcome is returned as
        // null with no error detail.
        var rating: Ratings? = null

        rateRepo.getTotalRatings(type, id, productIdentifier).onSuccess { result ->
            rating = result
        }

        rating
    }
}
