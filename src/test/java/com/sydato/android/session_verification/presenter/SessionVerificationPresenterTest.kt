/*
 * Drives the verification presenter's email lookup against backend records seeded for product gp1
 * and session 5, with capacity 10 and one registered attendee. The email view, the metrics and
 * both card presenters are objects that append a short tag to calls, so each test asserts the
 * ordered tags one submission produced. A registered attendee is verified automatically, and a
 * second lookup finds them already verified. Unregistered attendees get the manual card and are
 * verified through its action, and an unknown email is reported as such. Attendance records are
 * read back through the same API the presenter uses.
 */
package com.sydato.android.session_verification.presenter

import com.google.gson.JsonObject
import com.sydato.android.app.AppProcessReset
import com.sydato.android.app.FromStart.settle
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.common.presenter_utils.AudioFeedback
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.rest.rest.RetrofitProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Staff look an attendee up by email and check them in to a session; the records list it. */
@RunWith(RobolectricTestRunner::class)
class SessionVerificationPresenterTest {
    /**
     * An ordered log of tags from the fake view, metrics and cards; submit clears it before each
     * lookup.
     */
    private val calls = mutableListOf<String>()
    /**
     * The presenter and the test share this API, so the records read back come from the backend
     * the presenter wrote to.
     */
    private val api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)

    private val emailView = object : EmailUseCase.View {
        override fun allowNewRequests() {}
        override fun blockNewRequests() {}
        override fun clearEmail() { calls += "cleared" }
        override fun setScrimAlpha(alpha: Float) {}
        override fun startLoading() {}
        override fun stopLoading() { calls += "stopped" }
        override fun onUserDoesNotExist() { calls += "unknown" }
        override fun onUnknownError() { calls += "error" }
    }

    private val metrics = object : AttendanceVerificationMetrics {
        override fun onAttendanceRecordViewed(sessionId: Long) {}
        override fun onScannerViewed(sessionId: Long) {}
        override fun onVerificationCreated(sessionId: Long, attendee: ScanAttendeeUser, verificationState: ScanAttendeeResponse.State, method: AttendanceVerificationMetrics.VerificationMethod) {
            // The tag carries the attendee's first name and the method's value, so an email lookup
            // logs created:<first name>:email.
            calls += "created:${attendee.firstName}:${method.value}"
        }
        override fun onVerificationDeleted(sessionId: Long, attendee: ScanAttendeeUser, method: AttendanceVerificationMetrics.DeleteMethod) {}
    }

    private val sound = object : AudioFeedback { override fun play() {} }

    /**
     * gp1 and 5 match the seeded records' product_identifier and session id, and the same values
     * are used to read the records at the end; one AudioFeedback object fills both sound slots.
     */
    private val presenter = SessionVerificationPresenter(EmailUseCase(emailView), api, "space-1", "gp1", 5, sound, sound, metrics).also {
        it.automaticVerificationCard = object : AutomaticVerificationCardPresenterContract {
            override fun hide(onComplete: () -> Unit) {}
            override fun onEnterComplete() {}
            override fun onUserFling() {}
            override fun show(response: ScanAttendeeResponse) { calls += "verified:${response.state}" }
            override fun onHidden(userInitiated: Boolean) {}
            override fun onVisibilityChanged(progress: Float) {}
        }
        it.manualVerificationCard = object : ManualVerificationCardPresenterContract {
            // Hiding calls onComplete at once, so anything the presenter does after the manual
            // card hides runs without waiting.
            override fun hide(userInitiated: Boolean, onComplete: () -> Unit) = onComplete()
            override fun onAction() {}
            override fun onClose() {}
            override fun onLoadingComplete() {}
            override fun onLoadingStarted() {}
            override fun show(response: ScanAttendeeResponse) { calls += "manual:${response.state}" }
            override fun onHidden(userInitiated: Boolean) {}
            override fun onVisibilityChanged(progress: Float) {}
        }
    }

    private fun record(collection: String, vararg fields: Pair<String, Any>) {
        val json = JsonObject()
        // Numbers stay JSON numbers, so ids, session and capacity can be compared as numbers;
        // every other value is stored as its string.
        fields.forEach { (k, v) -> if (v is Number) json.addProperty(k, v) else json.addProperty(k, v.toString()) }
        AppProcessReset.backend().store().insert(collection, json)
    }

    @Before
    fun setUp() {
        record("sessions", "product_identifier" to "gp1", "id" to 5, "name" to "Keynote", "capacity" to 10)
        record("session-registrations", "product_identifier" to "gp1", "session" to 5, "email" to "ann@example.com", "status" to "registered")
        record("attendees", "product_identifier" to "gp1", "id" to 9, "first_name" to "Ann", "last_name" to "Lee", "email" to "ann@example.com")
    }

    /** The view's and metrics' calls once as many as expected have come (the answer arrives in several main-looper turns). */
    private fun submit(email: String, expectedCalls: Int): List<String> {
        calls.clear()
        presenter.onEmailSubmitted(email)
        // settle's result is not asserted; a lookup that never finishes instead shows up as a
        // shorter list in the caller's comparison.
        settle { calls.size >= expectedCalls }
        return calls.toList()
    }

    @Test
    fun registeredAttendeeIsCheckedInByEmailAndListedInTheRecords() {
        // The expected order: loading stops, metrics record an email-based creation, the automatic
        // card shows AUTO_VERIFIED, and the email field is cleared.
        assertEquals(listOf("stopped", "created:Ann:email", "verified:AUTO_VERIFIED", "cleared"), submit("ann@example.com", 4))
        // One verified attendee so far, against a capacity of 10.
        assertEquals(1, presenter.sessionCapacityObservable.value!!.verifiedCount)

        val records = api.getAttendanceRecordForSession("gp1", 5, "space-1").execute().body()!!.results
        assertEquals(1, records.size)

        // A second lookup finds the attendee already verified and offers the manual card.
        assertEquals(listOf("stopped", "manual:ALREADY_VERIFIED"), submit("ann@example.com", 2))
    }

    @Test
    fun unregisteredAttendeesFoundByEmailAreEachCheckedInFromTheManualCard() {
        record("attendees", "product_identifier" to "gp1", "id" to 10, "first_name" to "Bob", "last_name" to "Ray", "email" to "bob@example.com")
        record("attendees", "product_identifier" to "gp1", "id" to 11, "first_name" to "Cy", "last_name" to "Day", "email" to "cy@example.com")
        for ((email, name) in listOf("bob@example.com" to "Bob", "cy@example.com" to "Cy")) {
            // Neither attendee is registered, and the session is far from full at capacity 10, so
            // each lookup shows the manual card with UNREGISTERED_AND_SESSION_NOT_FULL.
            assertEquals(listOf("stopped", "manual:UNREGISTERED_AND_SESSION_NOT_FULL"), submit(email, 2))
            // Clearing after the lookup leaves the creation tag first in calls once the manual
            // action has run.
            calls.clear()
            presenter.onManualVerificationCardAction()
            settle { calls.isNotEmpty() }
            assertEquals("created:$name:email", calls.first())
        }
        // Both manual verifications must have created records, two in all.
        assertEquals(2, api.getAttendanceRecordForSession("gp1", 5, "space-1").execute().body()!!.results.size)
    }

    @Test
    fun unknownEmailIsReportedAsNoSuchAttendee() {
        // setUp seeds only the registered attendee, so this email matches no attendee and the
        // view's onUserDoesNotExist is called after loading stops.
        assertEquals(listOf("stopped", "unknown"), submit("bob@example.com", 2))
    }
}
