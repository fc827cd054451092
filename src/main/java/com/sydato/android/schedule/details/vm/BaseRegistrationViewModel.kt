/*
 * Sends a limited session's registration or waitlist request through the two use cases. It turns
 * the server's answer into a single OneOffEvent that the screen shows as a dialog. The dialog's
 * confirm handlers then call register or waitlist again, with or without clearing conflicts. A
 * subclass supplies the guide and stores what the server returned through followServer. It also
 * refreshes its own state in syncUIToLocalData, which onResponse calls before emitting every
 * event. Sessions are always read from the guide's local session database through loadSession.
 */
package com.sydato.android.schedule.details.vm

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse
import com.sydato.android.repo.LimitedSessionRegistrationResponse
import com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase
import com.sydato.android.schedule.details.domain.RegisterForLimitedSessionUseCase
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guideset.guide.Guide
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * Registration for limited sessions (register, waitlist) and the dialogs its answers lead to.
 * Subclasses keep the screen's registration state and call syncUIToLocalData after each change.
 */
abstract class BaseRegistrationViewModel(
    private val registerForLimitedSessionUseCase: RegisterForLimitedSessionUseCase,
    private val addToWaitlistForLimitedSessionUseCase: AddToWaitlistForLimitedSessionUseCase,
) : ViewModel() {

    /**
     * One-shot screen events, mostly dialogs. Some are emitted only by subclasses, such as the
     * reminder and unregister dialogs.
     */
    sealed class OneOffEvent {
        /** Local schedule conflicts found before registering; confirming goes ahead anyway. */
        data class ShowConflictDialogOnRegister(
            val sessionId: Long,
            val conflictingEvents: List<GuideEvent>,
        ) : OneOffEvent()

        /**
         * Carries no session id, because a preset conflict is never swapped out.
         */
        data class ShowPresetConflictDialog(val conflictingEvent: GuideEvent) : OneOffEvent()
        /**
         * Confirming this goes to onRegistrationConflictDialogConfirmed, which registers again
         * with conflicts cleared.
         */
        data class ShowRegistrationConflictDialog(val sessionId: Long, val conflictingEvent: GuideEvent) : OneOffEvent()
        /**
         * Confirming this goes to onWaitlistConflictDialogConfirmed, which joins the waitlist
         * again with conflicts cleared.
         */
        data class ShowWaitlistConflictDialog(val sessionId: Long, val conflictingEvent: GuideEvent) : OneOffEvent()
        /**
         * Emitted when the server reports the session full but with a waitlist; confirming goes to
         * onWaitlistDialogConfirmed.
         */
        data class ShowWantToWaitlistDialog(val sessionId: Long) : OneOffEvent()
        data object ShowBummerDialog : OneOffEvent()
        data object ShowWaitlistConfirmationDialog : OneOffEvent()
        data object ShowRegistrationClosedDialog : OneOffEvent()
        /**
         * Date and time come already formatted, and they are blank when the session's opening time
         * can't be read.
         */
        data class ShowRegistrationNotOpenDialog(val startDate: String, val startTime: String) : OneOffEvent()
        data class ShowRegisteredForLimitedSessionSuccessfulDialog(
            val guideEventId: Long,
            val registeredSession: MyScheduleItem,
            val startDateTime: LocalDateTime,
        ) : OneOffEvent()

        /**
         * Takes startDateTime before registeredSession, the reverse of the success dialog's order,
         * so positional construction must follow each class.
         */
        data class ShowSetAlarmReminderForNewlyRegisteredSessionDialog(
            val guideEventId: Long,
            val startDateTime: LocalDateTime,
            val registeredSession: MyScheduleItem,
        ) : OneOffEvent()

        /**
         * Takes a java.util.Date, unlike the registration events, which carry a joda
         * LocalDateTime.
         */
        data class ShowSetAlarmReminderForUnlimitedDialog(val sessionId: Long, val startLocalDateTime: Date) : OneOffEvent()
        data class ShowSetAdhocAlarmReminderDialog(val sessionId: Long, val startDateTime: Date) : OneOffEvent()
        data class ShowUnregisterFromLimitedDialog(val sessionId: Long) : OneOffEvent()
        data class ShowUnregisterFromLimitedWaitlistDialog(val sessionId: Long) : OneOffEvent()
        data object RequestScheduleExactAlarmPermission : OneOffEvent()
        /**
         * Holds a string resource id rather than text, so the screen resolves the message.
         */
        data class Error(@StringRes val errorMessageResId: Int) : OneOffEvent()
    }

    /**
     * Has no replay and no buffer. An event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    protected val _onOneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val onOneOffEventFlow: SharedFlow<OneOffEvent> = _onOneOffEventFlow.asSharedFlow()

    /** The guide whose session is being registered for. */
    protected abstract val guide: Guide

    /** Re-reads the registration and reminder state from the local schedule. */
    abstract fun syncUIToLocalData()

    /**
     * Keeps what the server answered: its schedule item for the session ([item], null when it is
     * stored already) and the session it took off the schedule to make room ([clearedSessionId]).
     */
    protected abstract suspend fun followServer(sessionId: Long, item: MyScheduleItem?, clearedSessionId: Long?)

    /** Goes on with what the conflict dialog interrupted: registering or joining the waitlist. */
    open fun onConflictDialogConfirmed(conflictInfo: OneOffEvent.ShowConflictDialogOnRegister) {
        // Skips the local conflict check, since the user just confirmed it. Registering still
        // passes false for clearing, so any conflict the server finds comes back as a Conflict
        // response.
        registerOrWaitlist(conflictInfo.sessionId)
    }

    /**
     * Reached after SessionFull with a waitlist. Server-side conflicts still come back as a
     * conflict dialog.
     */
    fun onWaitlistDialogConfirmed(sessionId: Long) = waitlist(sessionId, shouldClearConflicts = false)

    /** The user agreed to drop the conflicting session to get this one. */
    fun onRegistrationConflictDialogConfirmed(sessionId: Long) = register(sessionId, shouldClearConflicts = true)

    /**
     * Passing true asks the use case to clear the conflict. The session it clears comes back as
     * clearedConflict in the answer.
     */
    fun onWaitlistConflictDialogConfirmed(sessionId: Long, conflictingEvent: GuideEvent) =
        waitlist(sessionId, shouldClearConflicts = true)

    /** A full session goes to the waitlist right away; otherwise a spot is requested. */
    protected fun registerOrWaitlist(sessionId: Long) {
        // A session missing locally does nothing.
        val session = loadSession(sessionId) ?: return
        // A full session goes to the waitlist. With maxCapacity 20 and 20 registered it joins the
        // waitlist, and with 19 registered it registers. A null capacity always registers.
        if (session.maxCapacity != null && session.registeredAttendees == session.maxCapacity) {
            waitlist(sessionId, shouldClearConflicts = false)
        } else {
            register(sessionId, shouldClearConflicts = false)
        }
    }

    private fun register(sessionId: Long, shouldClearConflicts: Boolean) {
        // Runs in viewModelScope, so the request and its dialog are dropped if the ViewModel is
        // cleared first.
        viewModelScope.launch {
            val response = registerForLimitedSessionUseCase(sessionId, guide, shouldClearConflicts)
            onResponse(sessionId, response, waitlisting = false)
        }
    }

    private fun waitlist(sessionId: Long, shouldClearConflicts: Boolean) {
        viewModelScope.launch {
            val response = addToWaitlistForLimitedSessionUseCase(sessionId, guide, shouldClearConflicts)
            onResponse(sessionId, response, waitlisting = true)
        }
    }

    /**
     * The waitlisting flag only decides which conflict dialog a Conflict answer gets.
     */
    private suspend fun onResponse(sessionId: Long, response: LimitedSessionRegistrationResponse, waitlisting: Boolean) {
        val event: OneOffEvent = when (response) {
            is LimitedSessionRegistrationResponse.Registered -> {
                // Only the cleared session is stored here. The server's schedule item travels in
                // the success dialog and is saved once the user picks or declines a reminder.
                response.clearedConflict?.let { followServer(sessionId, null, it.id) }
                // The start time is read locally. If it is missing, the generic error is shown
                // even though the server answered Registered.
                val start = loadSession(sessionId)?.userZonedLocalStartTime
                if (start != null) {
                    OneOffEvent.ShowRegisteredForLimitedSessionSuccessfulDialog(sessionId, response.myScheduleItem, start)
                } else {
                    OneOffEvent.Error(R.string.BUMMER_DIALOG_MESSAGE_UNKNOWN_ERROR)
                }
            }

            is LimitedSessionRegistrationResponse.Waitlisted -> {
                // Unlike registration, the waitlist item is stored at once, together with any
                // session cleared to make room.
                followServer(sessionId, response.myScheduleItem, response.clearedConflict?.id)
                OneOffEvent.ShowWaitlistConfirmationDialog
            }
            is LimitedSessionRegistrationResponse.SessionFull ->
                if (response.waitlistAvailable) OneOffEvent.ShowWantToWaitlistDialog(sessionId) else OneOffEvent.ShowBummerDialog

            is LimitedSessionRegistrationResponse.Conflict -> conflictEvent(sessionId, response.conflictingSession, waitlisting)
            // The opening time is formatted in the device's medium date and short time styles.
            LimitedSessionRegistrationResponse.RegistrationNotOpen -> {
                val opens = loadSession(sessionId)?.userZonedLocalRegistrationStartTime
                OneOffEvent.ShowRegistrationNotOpenDialog(
                    startDate = opens?.toString(DateTimeFormat.mediumDate()) ?: "",
                    startTime = opens?.toString(DateTimeFormat.shortTime()) ?: "",
                )
            }

            LimitedSessionRegistrationResponse.RegistrationClosed -> OneOffEvent.ShowRegistrationClosedDialog
            LimitedSessionRegistrationResponse.UnknownError -> OneOffEvent.Error(R.string.BUMMER_DIALOG_MESSAGE_UNKNOWN_ERROR)
        }
        // Starts the subclass refresh before the dialog shows. The refresh runs in its own
        // coroutine, so it may finish after the event is emitted.
        syncUIToLocalData()
        _onOneOffEventFlow.emit(event)
    }

    /** Preset conflicts can't be cleared; others may be swapped out on confirmation. */
    private fun conflictEvent(sessionId: Long, conflict: ConflictingSessionResponse, waitlisting: Boolean): OneOffEvent {
        // The conflicting session must exist locally, since the dialog shows it; otherwise the
        // generic error is shown.
        val conflictingEvent = loadSession(conflict.id) ?: return OneOffEvent.Error(R.string.BUMMER_DIALOG_MESSAGE_UNKNOWN_ERROR)
        // A preset conflict wins over the waitlisting flag, so a preset clash never offers a swap.
        return when {
            conflict.isPreset -> OneOffEvent.ShowPresetConflictDialog(conflictingEvent)
            waitlisting -> OneOffEvent.ShowWaitlistConflictDialog(sessionId, conflictingEvent)
            else -> OneOffEvent.ShowRegistrationConflictDialog(sessionId, conflictingEvent)
        }
    }

    /** The guide's session with its dates set in the guide's time zone, or null if unknown. */
    protected fun loadSession(sessionId: Long): GuideEvent? =
        Persistence.GUIDE_SESSION[guide.guideId.toLong()]?.guideEventDao?.load(sessionId)
            ?.initDates(guide.summary.dateTimeZone)
}
