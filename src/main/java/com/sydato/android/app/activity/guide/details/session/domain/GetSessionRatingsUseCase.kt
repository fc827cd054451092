/*
 * Checks the stored session first, then runs two rating lookups for it on the IO dispatcher and
 * pairs their results in SessionRatings. Either field may be null.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import android.content.Context
import com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase
import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The current user's rating and the overall ratings of one session.
 */
data class SessionRatings(
    val currentUserRating: Int?,
    val totalRating: Ratings?,
)

class GetSessionRatingsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val getCurrentUserRatingUseCase: GetCurrentUserRatingUseCase,
    private val getTotalRatingUseCase: GetTotalRatingUseCase,
) {
    /**
     * Null when the session is not in the guide's database or does not allow rating; no request
     * is made then.
     */
    suspend operator fun invoke(sessionId: Long, guideId: Int, productIdentifier: String?): SessionRatings? =
        withContext(ioDispatcher) {
            // The guide id is widened to Long for the lookup. A guide with no entry here and a
            // session that is not found both give a null session.
            val session = Persistence.GUIDE_SESSION[guideId.toLong()]?.guideEventDao?.load(sessionId)
            // Only an explicit true passes; false and null allowRating both return null.
            if (session?.allowRating != true) return@withContext null
            // The two lookups run one after the other, the current user's rating first. Both use
            // the EVENT rating type.
            SessionRatings(
                currentUserRating = getCurrentUserRatingUseCase(RateRepo.RatingType.EVENT, sessionId),
                totalRating = getTotalRatingUseCase(RateRepo.RatingType.EVENT, sessionId, productIdentifier),
            )
        }
}
