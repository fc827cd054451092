/*
 * Reads the current user's rating for an item, given its rating type and id, from RateRepo on the
 * injected IO dispatcher. The result is passed through as is, including null.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import androidx.compose.runtime.internal.StabilityInferred

import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class GetCurrentUserRatingUseCase @Inject constructor (
    private val rateRepo: RateRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * withContext suspends the caller until the repository call returns on the IO dispatcher.
     */
    suspend operator fun invoke(type: RateRepo.RatingType, id: Long): Int? = withContext(ioDispatcher) {
        rateRepo.getCurrentUserRating(type, id)
    }
}
