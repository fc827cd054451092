/*
 * Puts the user on the waitlist for a limited session by delegating to the registration repository
 * on the injected IO dispatcher, and returns its response.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.LimitedSessionRegistrationRepo
import com.sydato.android.repo.LimitedSessionRegistrationResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AddToWaitlistForLimitedSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val registrationRepo: LimitedSessionRegistrationRepo
) {
    suspend operator fun invoke(
        sessionId: Long,
        guide: Guide?,
        shouldClearConflicts: Boolean
    ): LimitedSessionRegistrationResponse {
        // The nullable guide and shouldClearConflicts are passed through unchanged. What a null
        // guide or clearing conflicts means is decided inside the repository.
        return withContext(ioDispatcher) {
            registrationRepo.waitlist(sessionId, guide, shouldClearConflicts)
        }
    }
}
