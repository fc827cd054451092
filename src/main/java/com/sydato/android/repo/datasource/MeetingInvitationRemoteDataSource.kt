/*
 * Sends accept and decline calls for a meeting invitation, addressed by its meeting id and
 * invitation id, wrapped in handleApi. The Retrofit API is built from RetrofitProvider on first
 * use rather than injected.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.rest.api.MeetingInvitationApi
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.handleApi
import javax.inject.Inject

/**
 * Sends a guest's accept or decline of a meeting invitation to the server.
 */
class MeetingInvitationRemoteDataSource @Inject constructor() {
    private val api: MeetingInvitationApi by lazy { RetrofitProvider.newBuilderApi(MeetingInvitationApi::class.java) }

    suspend fun acceptInvite(invitation: MeetingInvitation) =
        handleApi { api.acceptInvitation(invitation.meetingId, invitation.id) }

    suspend fun declineInvite(invitation: MeetingInvitation) =
        handleApi { api.declineInvitation(invitation.meetingId, invitation.id) }
}
