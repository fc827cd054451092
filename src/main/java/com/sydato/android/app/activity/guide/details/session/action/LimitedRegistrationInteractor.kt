/*
 * Each attempt follows one path. send tells the listener it is registering and builds a Retrofit
 * call. It runs the call on a single background thread shared by every instance, then posts the
 * parsed body, or null, to the main looper. There onAnswer picks exactly one listener callback.
 * The listener receives the interactor at construction, which lets it call register or waitlist
 * again with clearConflicts set after a conflict dialog. Because the executor has one thread,
 * attempts from all instances run one after another.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse
import com.sydato.android.app.activity.guide.details.session.RegistrationApi
import com.sydato.android.rest.request.LimitedSessionRegistrationRequestBody
import com.sydato.android.rest.response.LimitedSessionRegistrationResponseBody
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.guide.GuideEvent
import com.sydato.rest.rest.RetrofitProvider
import java.util.concurrent.Executors

/**
 * Registers for (or waitlists on) a limited session and tells its listener how it went; the
 * listener shows the dialogs and stores the outcome. Requests run off the main thread, answers
 * come back on it. A refusal (an error code in the error body) is read like an answer.
 */
class LimitedRegistrationInteractor(
    context: Context,
    private val api: RegistrationApi,
    private val listener: Listener,
    private val session: GuideEvent,
    private val productIdentifier: String?,
    private val sessionData: String?,
) {
    interface Listener {
        fun onAttachedToInteractor(interactor: LimitedRegistrationInteractor)
        fun showBummerDialog()
        fun showWaitlistDialog()
        fun onRegistering()
        fun onRegistrationSuccess(myScheduleItem: MyScheduleItem)
        fun onWaitlistSuccess(myScheduleItem: MyScheduleItem)
        fun onRegistrationSuccessWithConflictCleared(myScheduleItem: MyScheduleItem, conflictingSessionResponse: ConflictingSessionResponse)
        fun onWaitlistSuccessWithConflictCleared(myScheduleItem: MyScheduleItem, conflictingSessionResponse: ConflictingSessionResponse)
        fun onUnknownError()
        fun onRegistrationNotOpenYet()
        fun onRegistrationClosed()
        fun showConflictDialog(conflictingSessionResponse: ConflictingSessionResponse)
        fun showPresetConflictDialog(conflictingSessionResponse: ConflictingSessionResponse)
        fun showWaitlistConflictDialog(conflictingSessionResponse: ConflictingSessionResponse)
    }

    /**
     * Every callback that comes from an answer is posted through this main-looper handler.
     */
    private val main = Handler(Looper.getMainLooper())

    init {
        listener.onAttachedToInteractor(this)
    }

    /** A session whose spots are all taken goes to the waitlist; others are registered for. */
    fun registerOrWaitlist() {
        // Waitlists only when both numbers are present and equal, e.g. capacity 50 with 50
        // registered. A null capacity, or counts that differ, goes to register, and the server's
        // answer decides from there.
        if (session.maxCapacity != null && session.registeredAttendees == session.maxCapacity) waitlist(false) else register(false)
    }

    fun register(clearConflicts: Boolean) = send(waitlisting = false, clearConflicts)

    fun waitlist(clearConflicts: Boolean) = send(waitlisting = true, clearConflicts)

    private fun send(waitlisting: Boolean, clearConflicts: Boolean) {
        // Called on the caller's thread before the request is queued.
        listener.onRegistering()
        val body = LimitedSessionRegistrationRequestBody(clearConflicts)
        val call = if (waitlisting) api.waitlist(productIdentifier, session.id, body) else api.register(productIdentifier, session.id, body)
        EXECUTOR.execute {
            val answer = try {
                // The blocking execute runs on the executor thread, not the main one. send builds
                // a new Call each time because a Retrofit Call executes only once.
                val response = call.execute()
                if (response.isSuccessful) response.body()
                else response.errorBody()?.charStream()?.let {
                    RetrofitProvider.getGson().fromJson(it, LimitedSessionRegistrationResponseBody::class.java)
                }
            } catch (e: Exception) {
                // Network failures and parse errors both become null, which onAnswer reports as an
                // unknown error.
                null
            }
            // The answer and the waitlisting flag of this attempt travel together to the main
            // thread.
            main.post { onAnswer(answer, waitlisting) }
        }
    }

    private fun onAnswer(body: LimitedSessionRegistrationResponseBody?, waitlisting: Boolean) {
        val item = body?.myScheduleItem
        when {
            body == null -> listener.onUnknownError()
            // A schedule item in the body counts as success whatever the HTTP status was. It is
            // rebuilt as a local MyScheduleItem, with the fields it lacks left null or false.
            item != null -> {
                val myScheduleItem = MyScheduleItem(item.id, item.guideId, item.sessionId, null, item.status, false, null, null)
                val cleared = body.clearedConflict
                // Waitlisting and a cleared conflict choose among four success callbacks. For
                // example, register(true) answered with a clearedConflict goes to
                // onRegistrationSuccessWithConflictCleared.
                when {
                    waitlisting && cleared != null -> listener.onWaitlistSuccessWithConflictCleared(myScheduleItem, cleared)
                    waitlisting -> listener.onWaitlistSuccess(myScheduleItem)
                    cleared != null -> listener.onRegistrationSuccessWithConflictCleared(myScheduleItem, cleared)
                    else -> listener.onRegistrationSuccess(myScheduleItem)
                }
            }
            // For a full session, the body's waitlist flag decides between offering the waitlist
            // and showing the bummer dialog.
            body.errorCode == SESSION_FULL -> if (body.waitlist) listener.showWaitlistDialog() else listener.showBummerDialog()
            // A conflict code without a conflicting session falls through to the later checks and
            // ends in onUnknownError. Preset is tested first, so a preset conflict shows the
            // preset dialog even while waitlisting.
            body.errorCode == SCHEDULE_CONFLICT && body.conflictingSession != null -> when {
                body.conflictingSession.isPreset -> listener.showPresetConflictDialog(body.conflictingSession)
                waitlisting -> listener.showWaitlistConflictDialog(body.conflictingSession)
                else -> listener.showConflictDialog(body.conflictingSession)
            }
            body.errorCode == REGISTRATION_NOT_OPEN -> listener.onRegistrationNotOpenYet()
            body.errorCode == REGISTRATION_CLOSED -> listener.onRegistrationClosed()
            else -> listener.onUnknownError()
        }
    }

    private companion object {
        val EXECUTOR = Executors.newSingleThreadExecutor()
        /**
         * These codes are compared with the body's errorCode; any other code, or none, ends in
         * onUnknownError.
         */
        const val SESSION_FULL = "session_full"
        const val SCHEDULE_CONFLICT = "schedule_conflict"
        const val REGISTRATION_NOT_OPEN = "registration_not_open"
        const val REGISTRATION_CLOSED = "registration_closed"
    }
}
