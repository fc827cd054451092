package com.sydato.android.schedule.details.domain

import com.sydato.models.User
import org.joda.time.LocalDateTime

/**
 * The one state a session's register / add-to-My-Schedule button is in for the user.
 */
sealed class RegistrationDetails {
    /** The session can't be added (not allowed, preset by the organizer, or My Schedule is off). */
    object AddToMyScheduleDisabled : RegistrationDetails()

    /** Neither a guide session nor an ad hoc item. */
    object Unknown : RegistrationDetails()

    data class AdhocAddedToMySchedule(
        val owner: User?,
        val minutesBefore: Int?,
        val alarmText: String?,
        val shouldShowAlarm: Boolean,
        val sessionStartTime: LocalDateTime,
    ) : RegistrationDetails()

    data class UnlimitedAddedToMySchedule(
        val alarmText: String,
        val sessionIsInFuture: Boolean,
        val sessionStartTime: LocalDateTime,
    ) : RegistrationDetails()

    data class UnlimitedNotAddedToMySchedule(val sessionStartTime: LocalDateTime) : RegistrationDetails()

    data class UnlimitedRegistrationNotOpen(val registrationStartTime: LocalDateTime) : RegistrationDetails()

    data class LimitedRegistered(
        val isFull: Boolean,
        val alarmText: String,
        val sessionStartTime: LocalDateTime,
        val sessionIsInFuture: Boolean,
    ) : RegistrationDetails()

    object LimitedWaitlisted : RegistrationDetails()

    /** openSpaces is null when the session has no capacity cap. */
    data class LimitedNotRegistered(val openSpaces: Int?) : RegistrationDetails()

    object LimitedSessionFullWithWaitlistAvailable : RegistrationDetails()

    object LimitedSessionFullWithNoWaitlistAvailable : RegistrationDetails()

    data class LimitedRegistrationNotOpen(
        val registrationStartTime: LocalDateTime,
        val openNow: Boolean,
    ) : RegistrationDetails()

    object LimitedRegistrationClosed : RegistrationDetails()
}
