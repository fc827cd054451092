/*
 * Accepts or declines a meeting invitation through the remote source. On success it saves the
 * matching status string locally, and in either case it returns the network result unchanged. The
 * remote call is an argument to answer, so it runs on the caller's dispatcher; only the local save
 * moves to ioDispatcher.
 */
package com.sydato.android.repo

import android.content.Context
import com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource
import com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import javax.inject.Inject

/**
 * Answers meeting invitations: the server is told first, and only an answer it took changes the
 * stored invitation's status.
 */
class MeetingInvitationRepo @Inject constructor(
    private val remoteDataSource: MeetingInvitationRemoteDataSource,
    private val localDataSource: MeetingInvitationLocalDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {
    /**
     * The adhoc schedule item is not passed on; only the invitation reaches the remote and local
     * sources.
     */
    suspend fun acceptInvite(adhocScheduleItem: AdHocScheduleItem, meetingInvitation: MeetingInvitation) =
        answer(remoteDataSource.acceptInvite(meetingInvitation), meetingInvitation, ACCEPTED)

    suspend fun declineInvite(adhocScheduleItem: AdHocScheduleItem, meetingInvitation: MeetingInvitation) =
        answer(remoteDataSource.declineInvite(meetingInvitation), meetingInvitation, DECLINED)

    private suspend fun answer(
        result: NetworkResult<ResponseBody>,
        meetingInvitation: MeetingInvitation,
        status: String
    ): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        // An error result leaves the stored status as it was.
        if (result is NetworkResult.Success) {
            localDataSource.saveStatus(meetingInvitation, status)
        }
        result
    }

    private companion object {
        /**
         * These strings are what saveStatus stores for each answer.
         */
        const val ACCEPTED = "accepted"
        const val DECLINED = "declined"
    }
}
