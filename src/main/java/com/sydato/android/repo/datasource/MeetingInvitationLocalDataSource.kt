package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The meeting invitations stored in the app database.
 */
class MeetingInvitationLocalDataSource @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /** Stores the invitation with its new status, replacing the stored row of the same id. */
    suspend fun saveStatus(invitation: MeetingInvitation, status: String) = withContext(ioDispatcher) {
        invitation.status = status
        GuidebookDatabase(context).newAppSession().meetingInvitationDao.insertOrReplace(invitation)
    }
}
