/*
 * Starts a backend holding pending invitation 5 of meeting 9, points the REST base URL at it, and
 * builds the invitation repository from its remote and local sources with Dispatchers.Unconfined.
 * The accept and decline use cases must then change the status on the server and in the local
 * database, while an id the server lacks must yield an error and store nothing. Tear-down resets
 * the base URL and stops the backend.
 */
package com.sydato.android.schedule.details.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.repo.MeetingInvitationRepo
import com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource
import com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.stubs.backend.BackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingInvitationAnswerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var backend: BackendStandIn
    private lateinit var repo: MeetingInvitationRepo

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        // Retrofit requires base URLs to end in a slash, so one is appended to the backend's
        // url().
        RetrofitProvider.BASE_URL_DEFAULT = backend.url() + "/"
        backend.store().insert("meeting-invitations", JsonObject().apply {
            addProperty("id", 5); addProperty("meeting_id", 9); addProperty("status", "pending")
        })
        repo = MeetingInvitationRepo(
            MeetingInvitationRemoteDataSource(),
            MeetingInvitationLocalDataSource(app, Dispatchers.Unconfined),
            Dispatchers.Unconfined,
            app
        )
    }

    @After
    fun tearDown() {
        RetrofitProvider.BASE_URL_DEFAULT = null
        backend.stop()
    }

    /**
     * Every invitation here belongs to meeting 9 and starts pending; only the id varies.
     */
    private fun invitation(id: Long) = MeetingInvitation(id, 9, 3, null, null, null, null, null, null, "pending")

    private fun storedStatus(id: Long) =
        GuidebookDatabase(app).newAppSession().meetingInvitationDao.load(id)?.status

    @Test
    fun answersTheServerTookChangeTheStoredStatus() = runBlocking {
        val accept = AcceptMeetingInvitationUseCase(Dispatchers.Unconfined, repo)
        val decline = DeclineMeetingInvitationUseCase(Dispatchers.Unconfined, repo)

        // The accepted answer counts as success, and the local row for invitation 5 must then read
        // accepted.
        assertTrue(accept(AdHocScheduleItem(1L), invitation(5)) is NetworkResult.Success)
        assertEquals("accepted", storedStatus(5))
        decline(AdHocScheduleItem(1L), invitation(5))
        assertEquals("declined", storedStatus(5))
        // The backend's collection holds only invitation 5, so index 0 is its server copy, which
        // must now read declined.
        assertEquals("declined", backend.store().all("meeting-invitations")[0].get("status").asString)

        // The server knows no invitation 6: nothing is stored.
        assertTrue(accept(AdHocScheduleItem(1L), invitation(6)) is NetworkResult.Error)
        // storedStatus uses ?. so a missing local row gives null rather than an exception.
        assertEquals(null, storedStatus(6))
    }
}
