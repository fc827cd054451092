/*
 * Robolectric tests of LimitedSessionRegistrationRepo against a BackendStandIn server, through a
 * remote data source built from RetrofitProvider. session inserts a one-hour session for guide-1
 * with guide_id 3 and a waitlist, and lets a test add fields. The first test fills session 1 and
 * goes from SessionFull to Waitlisted. It then goes from a Conflict on session 2 to a Registered
 * result that clears the conflict when asked. The second test covers sessions whose registration
 * has not opened or has already closed.
 */
package com.sydato.android.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse
import com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource
import com.sydato.android.rest.api.LimitedSessionRegistrationApi
import com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.rest.Settings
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

/** Registering for a limited session, the waitlist, schedule conflicts and closed registration. */
@RunWith(RobolectricTestRunner::class)
class LimitedSessionRegistrationRepoTest {
    private lateinit var backend: BackendStandIn
    private lateinit var repo: LimitedSessionRegistrationRepo
    /**
     * Only the product identifier is set on the guide; it ties the requests to the sessions seeded
     * for guide-1.
     */
    private val guide = Guide(null, GuideSummary().apply { productIdentifier = "guide-1" }, null, null)

    private fun session(id: Long, capacity: Int, start: Long, extra: JsonObject.() -> Unit = {}) =
        backend.store().insert("sessions", JsonObject().apply {
            addProperty("product_identifier", "guide-1"); addProperty("id", id); addProperty("guide_id", 3)
            addProperty("capacity", capacity); addProperty("waitlist", true)
            // end is start plus 3,600,000 ms, one hour, so two sessions with the same start
            // overlap.
            addProperty("start", start); addProperty("end", start + 3_600_000)
            extra()
        })

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
        RetrofitProvider.BASE_URL_DEFAULT = null // the app's start pointed it at its own stand-in
        repo = LimitedSessionRegistrationRepo(
            ApplicationProvider.getApplicationContext<Context>(),
            LimitedSessionRegistrationRemoteDataSource(RetrofitProvider.newBuilderApi(LimitedSessionRegistrationApi::class.java)),
            Dispatchers.IO
        )
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(Settings.API_HOST_PROPERTY)
    }

    @Test
    fun aFullSessionOffersTheWaitlistAndAConflictIsClearedOnlyWhenAsked() = runBlocking {
        // Sessions 1 and 2 both start at 1,000,000 and last an hour, so holding one conflicts with
        // the other; each has one place.
        session(1, 1, 1_000_000)
        session(2, 1, 1_000_000)
        // Another user's registration takes the only place in session 1.
        backend.store().insert("session-registrations", JsonObject().apply {
            addProperty("session", 1); addProperty("status", "registered"); addProperty("user", "someone-else")
        })

        // Session 1 is full and has a waitlist, so register answers SessionFull with the waitlist
        // offered.
        assertEquals(LimitedSessionRegistrationResponse.SessionFull(waitlistAvailable = true), repo.register(1, guide, false))
        // Joining the waitlist puts session 1 on my schedule, and that is the session that session
        // 2 then conflicts with.
        val waitlisted = AddToWaitlistForLimitedSessionUseCase(Dispatchers.IO, repo)(1, guide, false)
        assertTrue(waitlisted is LimitedSessionRegistrationResponse.Waitlisted)
        assertEquals(1L, (waitlisted as LimitedSessionRegistrationResponse.Waitlisted).myScheduleItem.scheduleId)

        // With false the overlap is only reported; passing true registers anyway and returns the
        // conflict it cleared.
        assertEquals(LimitedSessionRegistrationResponse.Conflict(ConflictingSessionResponse(1)), repo.register(2, guide, false))
        val registered = repo.register(2, guide, true) as LimitedSessionRegistrationResponse.Registered
        assertEquals(ConflictingSessionResponse(1), registered.clearedConflict)
        // The schedule item carries the session's guide_id 3, not the product identifier.
        assertEquals(3, registered.myScheduleItem.guideId)
    }

    @Test
    fun registrationOutsideItsWindowIsRefused() = runBlocking {
        // Opening 60 s from now means not open yet, and closing 60 s ago means closed; capacity 10
        // keeps fullness out of both cases.
        session(4, 10, 1_000_000) { addProperty("registration_opens", System.currentTimeMillis() + 60_000) }
        session(5, 10, 5_000_000) { addProperty("registration_closes", System.currentTimeMillis() - 60_000) }

        assertEquals(LimitedSessionRegistrationResponse.RegistrationNotOpen, repo.register(4, guide, false))
        assertEquals(LimitedSessionRegistrationResponse.RegistrationClosed, repo.register(5, guide, false))
    }
}
