/*
 * Accepts a meeting invitation by passing the ad hoc item and the invitation to the invitation
 * repository on the injected IO dispatcher. The repository's network result comes back unchanged.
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

class AcceptMeetingInvitationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val meetingInvitationRepo: MeetingInvitationRepo
) {
    suspend operator fun invoke(
        adhocScheduleItem: AdHocScheduleItem,
        meetingInvitation: MeetingInvitation
    ): NetworkResult<ResponseBody> {
        // withContext moves the repository call off the caller's thread, so a main-thread caller
        // suspends instead of blocking. The caller must still check the NetworkResult for failure.
        return withContext(ioDispatcher) {
            meetingInvitationRepo.acceptInvite(adhocScheduleItem, meetingInvitation)
        }
    }
}
