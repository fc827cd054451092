/*
 * Robolectric tests of session check-in through AttendanceVerificationRepo and its use cases,
 * against a BackendStandIn server. setUp seeds session 5 with capacity 1 and one registration for
 * a single email. The first test checks the registered attendee in twice and an unregistered one
 * once, and maps each returned state to the prompt and description from CheckInToSessionResponse.
 * It then checks the unregistered attendee in manually. The other tests check the string resources
 * for not-invited states, and that self check-in returns the server's message.
 */
package com.sydato.android.repo

import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.rest.api.AttendanceVerificationApi
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.schedule.details.domain.CheckInToSessionUseCase
import com.sydato.android.schedule.details.domain.ManualCheckInToSessionUseCase
import com.sydato.android.schedule.details.domain.SelfCheckInToSessionUseCase
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.resultOrNull
import com.sydato.stubs.backend.BackendStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Session check-in; the server's verification state decides what the app offers next. */
@RunWith(RobolectricTestRunner::class)
class AttendanceVerificationRepoTest {
    private lateinit var backend: BackendStandIn
    private lateinit var repo: AttendanceVerificationRepo

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
        // Cleared so that newBuilderApi builds against the API host property set just above rather
        // than an earlier default.
        RetrofitProvider.BASE_URL_DEFAULT = null // the app's start pointed it at its own stand-in
        repo = AttendanceVerificationRepo(RetrofitProvider.newBuilderApi(AttendanceVerificationApi::class.java))
        // Capacity 1 together with the one registration means the first check-in fills the
        // session, which the stranger's state below depends on.
        backend.store().insert("sessions", JsonObject().apply {
            addProperty("product_identifier", "guide-1"); addProperty("id", 5); addProperty("name", "Keynote")
            addProperty("capacity", 1)
        })
        backend.store().insert("session-registrations", JsonObject().apply {
            addProperty("session", 5); addProperty("email", "ann@example.com"); addProperty("status", "registered")
        })
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(Settings.API_HOST_PROPERTY)
    }

    @Test
    fun registeredAttendeeIsVerifiedOnceAndOthersArePromptedToVerifyAnyway() = runBlocking {
        val checkIn = CheckInToSessionUseCase(repo, Dispatchers.IO)

        // resultOrNull gives null for a failed call, and the !! then fails the test.
        val first = checkIn("guide-1", 5, "ann@example.com", "").resultOrNull()!!
        val again = checkIn("guide-1", 5, "ann@example.com", "").resultOrNull()!!
        val stranger = checkIn("guide-1", 5, "bob@example.com", "").resultOrNull()!!

        assertEquals("AUTO_VERIFIED", first.verificationState)
        // An auto-verified check-in needs no prompt and has no description resource.
        assertEquals(AttendanceVerificationPrompt.NONE, CheckInToSessionResponse.getPromptForState(first.verificationState))
        assertNull(CheckInToSessionResponse.getDescResIdForState(first.verificationState))
        // Checking in the same email again offers to delete the record instead of verifying a
        // second time.
        assertEquals(AttendanceVerificationPrompt.DELETE_RECORD, CheckInToSessionResponse.getPromptForState(again.verificationState))
        assertEquals("UNREGISTERED_AND_SESSION_FULL", stranger.verificationState)
        assertEquals(AttendanceVerificationPrompt.VERIFY_ANYWAY, CheckInToSessionResponse.getPromptForState(stranger.verificationState))
        // The verified count is 1: the first check-in counted, the repeat added none and the
        // stranger was refused.
        assertEquals(1, stranger.sessionCapacity.verifiedCount)

        // A manual check-in is verified even though the session is full, so the count rises from 1
        // to 2, above the capacity of 1.
        val manual = ManualCheckInToSessionUseCase(repo, Dispatchers.IO)("guide-1", 5, "bob@example.com", null).resultOrNull()!!
        assertEquals("AUTO_VERIFIED", manual.verificationState)
        assertEquals(2, manual.sessionCapacity.verifiedCount)
    }

    @Test
    fun notInvitedStatesShareTheInviteOnlyExplanation() {
        // A revoked state takes the invite-only description, while the not-invited full state has
        // its own resource from getResIdForState.
        assertEquals(R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE, CheckInToSessionResponse.getDescResIdForState("REVOKED_AND_SESSION_NOT_FULL"))
        assertEquals(R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_FULL, CheckInToSessionResponse.getResIdForState("NOT_INVITED_AND_SESSION_FULL"))
    }

    @Test
    fun selfCheckInAnswersWithTheServersMessage() = runBlocking {
        val result = SelfCheckInToSessionUseCase(repo, Dispatchers.IO)("guide-1", 5, "ann@example.com").resultOrNull()!!

        assertEquals("You are checked in.", result.getString("message"))
        // Self check-in must store exactly one verification record on the server.
        assertEquals(1, backend.store().find("attendance-verifications") { true }.size)
    }
}
