/*
 * Declines a meeting invitation on the injected IO dispatcher. It mirrors the accept case but
 * calls declineInvite, and it returns the repository's network result without change.
 */
package com.sydato.android.schedule.details.domain

import okhttp3.ResponseBody
import com.sydato.android.repo.MeetingInvitationRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeclineMeetingInvitationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val meetingInvitationRepo: MeetingInvitationRepo
) {
    suspend operator fun invoke(
        adhocScheduleItem: AdHocScheduleItem,
        meetingInvitation: MeetingInvitation
    ): NetworkResult<ResponseBody> {
        // The caller suspends here while the repository does its work. The response body is passed
        // back without being read, so the caller decides what to do with it.
        return withContext(ioDispatcher) {
            meetingInvitationRepo.declineInvite(adhocScheduleItem, meetingInvitation)
        }
    }
}
