/*
 * Sends register or waitlist requests on the IO dispatcher and maps the server body into a sealed
 * result. Both requests share toResponse, which differs only in whether a returned schedule item
 * counts as registered or waitlisted. A returned item wins over any error code. Otherwise the
 * error code picks the result, and a missing body or unknown code becomes UnknownError.
 */
package com.sydato.android.repo

import android.content.Context
import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse
import com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource
import com.sydato.android.rest.response.LimitedSessionRegistrationResponseBody
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Registers the user for limited sessions, or puts them on the waitlist, and turns the server's
 * answer into a [LimitedSessionRegistrationResponse].
 */
class LimitedSessionRegistrationRepo @Inject constructor(
    private val context: Context,
    private val remoteDataSource: LimitedSessionRegistrationRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The request runs inside withContext(ioDispatcher), off the caller's thread. A null guide
     * sends a null product identifier, and clearConflicts is passed through unchanged.
     */
    suspend fun register(sessionId: Long, guide: Guide?, clearConflicts: Boolean) = withContext(ioDispatcher) {
        toResponse(remoteDataSource.register(guide?.productIdentifier, sessionId, clearConflicts), waitlisted = false)
    }

    /**
     * Same path as register; only the remote call and the waitlisted flag differ.
     */
    suspend fun waitlist(sessionId: Long, guide: Guide?, shouldClearConflicts: Boolean) = withContext(ioDispatcher) {
        toResponse(remoteDataSource.waitlist(guide?.productIdentifier, sessionId, shouldClearConflicts), waitlisted = true)
    }

    /**
     * The order of checks matters, because a body that carries a schedule item counts as success
     * even if it also has an error code.
     */
    private fun toResponse(body: LimitedSessionRegistrationResponseBody?, waitlisted: Boolean): LimitedSessionRegistrationResponse {
        val item = body?.myScheduleItem
        return when {
            body == null -> LimitedSessionRegistrationResponse.UnknownError
            item != null -> {
                // Only id, guide id, session id and status come from the server item. The
                // remaining constructor arguments are null or false.
                val myScheduleItem = MyScheduleItem(item.id, item.guideId, item.sessionId, null, item.status, false, null, null)
                if (waitlisted) {
                    LimitedSessionRegistrationResponse.Waitlisted(myScheduleItem, body.clearedConflict)
                } else {
                    LimitedSessionRegistrationResponse.Registered(myScheduleItem, body.clearedConflict)
                }
            }
            // body.waitlist becomes waitlistAvailable, telling the caller whether to offer the
            // waitlist.
            body.errorCode == SESSION_FULL -> LimitedSessionRegistrationResponse.SessionFull(body.waitlist)
            // A schedule_conflict code without a conflicting session falls through to
            // UnknownError, because Conflict needs a non-null session.
            body.errorCode == SCHEDULE_CONFLICT && body.conflictingSession != null ->
                LimitedSessionRegistrationResponse.Conflict(body.conflictingSession)
            body.errorCode == REGISTRATION_NOT_OPEN -> LimitedSessionRegistrationResponse.RegistrationNotOpen
            body.errorCode == REGISTRATION_CLOSED -> LimitedSessionRegistrationResponse.RegistrationClosed
            else -> LimitedSessionRegistrationResponse.UnknownError
        }
    }

    /**
     * The codes are compared exactly, so a code in other letter case becomes UnknownError.
     */
    private companion object {
        const val SESSION_FULL = "session_full"
        const val SCHEDULE_CONFLICT = "schedule_conflict"
        const val REGISTRATION_NOT_OPEN = "registration_not_open"
        const val REGISTRATION_CLOSED = "registration_closed"
    }
}

/**
 * What a registration or waitlist request ended in.
 */
sealed class LimitedSessionRegistrationResponse {
    /** On the schedule; clearedConflict is the session the server took off to make room. */
    data class Registered(val myScheduleItem: MyScheduleItem, val clearedConflict: ConflictingSessionResponse?) :
        LimitedSessionRegistrationResponse()

    /**
     * Same shape as Registered; the item's status is the one the server returned.
     */
    data class Waitlisted(val myScheduleItem: MyScheduleItem, val clearedConflict: ConflictingSessionResponse?) :
        LimitedSessionRegistrationResponse()

    /**
     * Holds the waitlist flag of a session_full answer.
     */
    data class SessionFull(val waitlistAvailable: Boolean) : LimitedSessionRegistrationResponse()

    /**
     * Only built when the server named the conflicting session.
     */
    data class Conflict(val conflictingSession: ConflictingSessionResponse) : LimitedSessionRegistrationResponse()

    data object RegistrationNotOpen : LimitedSessionRegistrationResponse()

    data object RegistrationClosed : LimitedSessionRegistrationResponse()

    /**
     * Covers a missing body and any error code not listed above.
     */
    data object UnknownError : LimitedSessionRegistrationResponse()
}
