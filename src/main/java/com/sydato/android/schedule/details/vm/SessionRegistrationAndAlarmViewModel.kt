/*
 * Drives the footer of a session or meeting details screen and the reminders behind it.
 * syncUIToLocalData rebuilds UiState from the local My Schedule item and session, or from the
 * meeting for ad hoc ones, and it runs after every change. A footer click checks local conflicts,
 * then either registers through the base class or asks for a reminder. Reminder answers go to
 * saveReminder, which stores the item and sets the alarm. Unregistering hides the item, and
 * syncSchedule then pushes the change up and pulls the server's schedule down. Alarms are
 * cancelled through a PendingIntent built to match the one ScheduleReminderUtil creates.
 */
package com.sydato.android.schedule.details.vm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.action.RegistrationActionButtonColor
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase
import com.sydato.android.schedule.details.domain.GetPotentialScheduleConflictsUseCase
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.android.schedule.details.domain.RegisterForLimitedSessionUseCase
import com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase
import com.sydato.android.schedule.details.model.RegistrationFooterUIState
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Alert
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.ScheduleReminderUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

/**
 * The session details footer: registering for limited sessions, adding other sessions to My
 * Schedule, and the reminders (alarms) of scheduled sessions and meetings.
 */
@HiltViewModel
class SessionRegistrationAndAlarmViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    currentGuideManager: CurrentGuideManager,
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getPotentialScheduleConflictsUseCase: GetPotentialScheduleConflictsUseCase,
    registerForLimitedSessionUseCase: RegisterForLimitedSessionUseCase,
    addToWaitlistForLimitedSessionUseCase: AddToWaitlistForLimitedSessionUseCase,
    private val getSessionRegistrationDetailsUseCase: GetSessionRegistrationDetailsUseCase,
    private val syncDownScheduleUseCase: SyncDownScheduleUseCase,
) : BaseRegistrationViewModel(registerForLimitedSessionUseCase, addToWaitlistForLimitedSessionUseCase) {

    /** The footer, the remaining-spots pill (null hides it) and whether a reminder is set. */
    data class UiState(
        val footer: RegistrationFooterUIState? = null,
        val spotsRemainingText: String? = null,
        val isAlarmSet: Boolean = false,
        /** The reminder's text ("15 minutes before"), as GetSessionRegistrationDetailsUseCase gives it. */
        val alarmText: String? = null,
    )

    /**
     * Creation throws when no guide is current.
     */
    override val guide: Guide = currentGuideManager.currentGuide!!
    /**
     * The session id is saved as a String and parsed here, so a missing or non-numeric value
     * throws at creation.
     */
    private val sessionId = savedStateHandle.get<String>(SessionDetailsViewModel.SAVED_STATE_SESSION_ID)!!.toLong()
    /**
     * A missing flag means a regular session.
     */
    private val isAdhoc = savedStateHandle.get<Boolean>(SessionDetailsViewModel.SAVED_STATE_IS_ADHOC) ?: false

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The footer fills in right after creation; until then UiState has no footer.
     */
    init {
        syncUIToLocalData()
    }

    /**
     * Concurrent calls each replace the whole state, so the last one to finish wins. alarmText is
     * fetched after the IO read, in the launching coroutine.
     */
    override fun syncUIToLocalData() {
        viewModelScope.launch {
            _uiState.value = withContext(ioDispatcher) { if (isAdhoc) readAdhocState() else readSessionState() }
                .copy(alarmText = alarmText())
        }
    }

    /**
     * Limited sessions continue to registration. Other sessions, including ones that can't be
     * loaded, go to the reminder path, which does nothing when the start time is unknown.
     */
    override fun onConflictDialogConfirmed(conflictInfo: OneOffEvent.ShowConflictDialogOnRegister) {
        if (loadSession(conflictInfo.sessionId)?.let { ScheduleUtil.isLimitedEvent(it) } == true) {
            super.onConflictDialogConfirmed(conflictInfo)
        } else {
            viewModelScope.launch { askReminderForUnlimited(conflictInfo.sessionId) }
        }
    }

    /**
     * Nothing is stored yet. The item is saved only when the reminder dialog is answered or the
     * success dialog is cancelled.
     */
    fun onRegisteredForLimitedSessionSuccessfulDialogConfirmed(
        guideEventId: Long,
        registeredSession: MyScheduleItem,
        startDateTime: LocalDateTime,
    ) {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(
                OneOffEvent.ShowSetAlarmReminderForNewlyRegisteredSessionDialog(guideEventId, startDateTime, registeredSession)
            )
        }
    }

    /** Registered without a reminder. */
    fun onRegisteredForLimitedSessionSuccessfulDialogCanceled(guideEventId: Long, registeredSession: MyScheduleItem) =
        saveReminder(guideEventId, registeredSession, NO_REMINDER)

    /**
     * minutesBefore of 0 or less stores no reminder and sets no alarm.
     */
    fun onSetAlarmReminderForNewlyRegisteredSessionDialogConfirmed(
        guideEventId: Long,
        registeredSession: MyScheduleItem,
        minutesBefore: Int,
    ) = saveReminder(guideEventId, registeredSession, minutesBefore)

    /** Adds a session without registration to My Schedule with the chosen reminder. */
    fun onAlarmDialogConfirmed(sessionId: Long, minutesBefore: Int) {
        // The new item has a null id. If a visible item for the session already exists,
        // saveReminder updates that one instead.
        val item = MyScheduleItem(null, guide.guideId, sessionId, null, STATUS_ADDED, false, System.currentTimeMillis(), null)
        saveReminder(sessionId, item, minutesBefore)
    }

    /** A meeting's reminder goes off minutesBefore its start; 0 cancels it. */
    fun onAdhocAlarmConfirmed(sessionId: Long, minutesBefore: Int) {
        viewModelScope.launch {
            // A meeting missing locally still has its alarm cancelled, and it ends up with no
            // alarm set.
            val start = withContext(ioDispatcher) { appSession().adHocScheduleItemDao.load(sessionId)?.startTime }
            val pendingIntent = alarmIntent(sessionId, adhoc = true)
            // Cancelling first means a changed time replaces the old alarm and 0 simply clears it.
            alarmManager().cancel(pendingIntent)
            if (start != null && minutesBefore > 0) {
                // The product is a Long because MILLIS_PER_MINUTE is one, so it can't overflow
                // Int. For example, 15 minutes fires 900,000 ms before the start.
                alarmManager().set(AlarmManager.RTC_WAKEUP, start.time - minutesBefore * MILLIS_PER_MINUTE, pendingIntent)
                requestExactAlarmsIfNeeded()
            }
            // This writes the state directly rather than re-reading it; the alarm text follows the
            // chosen minutes.
            _uiState.value = _uiState.value.copy(isAlarmSet = start != null && minutesBefore > 0)
                .copy(alarmText = ScheduleUtil.getAlarmText(minutesBefore, context))
        }
    }

    fun onUnregisterFromLimitedDialogConfirmed(sessionId: Long) = removeFromSchedule(sessionId)

    fun onRemoveFromWaitlistLimitedDialogConfirmed(sessionId: Long) = removeFromSchedule(sessionId)

    private fun readAdhocState(): UiState {
        // With no meeting stored locally, the footer stays empty.
        val item = appSession().adHocScheduleItemDao.load(sessionId) ?: return UiState()
        return UiState(
            footer = footer(R.string.ON_YOUR_SCHEDULE, R.string.SET_ALERT, RegistrationActionButtonColor.FOOTER_ICON_PRIMARY) {
                // The start time is captured when the state is read, so the dialog shows the time
                // from the last refresh.
                emit(OneOffEvent.ShowSetAdhocAlarmReminderDialog(sessionId, item.startTime))
            },
        )
    }

    private fun readSessionState(): UiState {
        val session = loadSession(sessionId) ?: return UiState()
        val item = scheduleItem(sessionId)
        // A null prior counts as no reminder, so prior 15 sets the flag and null or 0 does not.
        val isAlarmSet = (item?.prior ?: NO_REMINDER) > NO_REMINDER
        if (!ScheduleUtil.isLimitedEvent(session)) {
            val footer = if (item == null) {
                footer(R.string.NOT_ON_YOUR_SCHEDULE, R.string.ADD_TO_SCHEDULE, RegistrationActionButtonColor.FOOTER_ICON_PRIMARY) {
                    onAddOrRegisterClicked()
                }
            } else {
                footer(R.string.ON_YOUR_SCHEDULE, R.string.REMOVE_FROM_SCHEDULE, RegistrationActionButtonColor.DANGER_PRIMARY) {
                    removeFromSchedule(sessionId)
                }
            }
            return UiState(footer = footer, isAlarmSet = isAlarmSet)
        }
        val capacity = session.maxCapacity
        // This is never negative and treats unknown attendees as none. Capacity 30 with 32
        // registered gives 0, and with null attendees it gives 30. No capacity means no pill.
        val spotsLeft = if (capacity != null) maxOf(0, capacity - (session.registeredAttendees ?: 0)) else null
        val footer = when {
            // Registered and waitlisted come before the full check, so a user already in a full
            // session can still leave it.
            item?.status == ScheduleUtil.STATUS_REGISTERED ->
                footer(R.string.REGISTERED_FOR_SESSION, R.string.UNREGISTER_DIALOG_CONFIRM, RegistrationActionButtonColor.DANGER_PRIMARY) {
                    emit(OneOffEvent.ShowUnregisterFromLimitedDialog(sessionId))
                }

            item?.status == ScheduleUtil.STATUS_WAITLISTED ->
                footer(R.string.WAITLIST_DIALOG_TITLE, R.string.UNWAITLIST_DIALOG_CONFIRM, RegistrationActionButtonColor.DANGER_PRIMARY) {
                    emit(OneOffEvent.ShowUnregisterFromLimitedWaitlistDialog(sessionId))
                }

            // A full session counts as having no waitlist when its waitlist flag is null. With no
            // action text the footer has no button and can't be clicked.
            spotsLeft == 0 && session.waitlist != true ->
                footer(R.string.BUMMER_DIALOG_MESSAGE_SESSION_FULL, null, RegistrationActionButtonColor.FOOTER_TEXT_MAIN) {}

            else -> footer(R.string.REGISTRATION_REQUIRED, R.string.REGISTER, RegistrationActionButtonColor.FOOTER_ICON_PRIMARY) {
                onAddOrRegisterClicked()
            }
        }
        return UiState(
            footer = footer,
            spotsRemainingText = spotsLeft?.let { context.getString(R.string.SPOTS_REMAINING, it) },
            isAlarmSet = isAlarmSet,
        )
    }

    /** The reminder text of the session's (or meeting's) registration details; null without one. */
    private suspend fun alarmText(): String? =
        when (val details = getSessionRegistrationDetailsUseCase(sessionId, guide.guideId.toLong(), false)) {
            is RegistrationDetails.UnlimitedAddedToMySchedule -> details.alarmText
            is RegistrationDetails.LimitedRegistered -> details.alarmText
            is RegistrationDetails.AdhocAddedToMySchedule -> details.alarmText
            else -> null
        }

    /** Local conflicts are shown first; without any, registration or the reminder dialog follows. */
    private fun onAddOrRegisterClicked() {
        viewModelScope.launch {
            // A null result from the use case counts as no conflicts.
            val conflicts = getPotentialScheduleConflictsUseCase(sessionId, guide.guideId.toLong()).orEmpty()
            when {
                conflicts.isNotEmpty() -> emit(OneOffEvent.ShowConflictDialogOnRegister(sessionId, conflicts))
                // registerOrWaitlist starts its own coroutine; this one ends after calling it.
                loadSession(sessionId)?.let { ScheduleUtil.isLimitedEvent(it) } == true -> registerOrWaitlist(sessionId)
                else -> askReminderForUnlimited(sessionId)
            }
        }
    }

    private suspend fun askReminderForUnlimited(sessionId: Long) {
        // A session without a local start time gets no dialog.
        val start = loadSession(sessionId)?.userZonedLocalStartTime ?: return
        _onOneOffEventFlow.emit(OneOffEvent.ShowSetAlarmReminderForUnlimitedDialog(sessionId, start.toDate()))
    }

    /** Stores the schedule item with its reminder (the minutes "prior") and sets or clears the alarm. */
    private fun saveReminder(guideEventId: Long, item: MyScheduleItem, minutesBefore: Int) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                // An existing visible item is updated in place. The passed item is stored only
                // when there is none.
                val stored = scheduleItem(guideEventId) ?: item
                // Negative minutes are stored as 0, meaning no reminder.
                stored.prior = minutesBefore.coerceAtLeast(NO_REMINDER)
                stored.hidden = false
                stored.updated = System.currentTimeMillis()
                appSession().myScheduleItemDao.insertOrReplace(stored)
            }
            // The old alarm is cancelled before any new one is created, so changing the reminder
            // leaves a single alarm.
            alarmManager().cancel(alarmIntent(guideEventId, adhoc = false))
            if (minutesBefore > NO_REMINDER) {
                val alert = Alert(null, guide.productIdentifier, guideEventId.toString(), minutesBefore)
                ScheduleReminderUtil.createEventAlertAlarm(
                    context, EventAlertAlarm::class.java, alert, guide.summary.dateTimeZone.toTimeZone(), guide.guideId, false
                )
                requestExactAlarmsIfNeeded()
            }
            // The refresh runs after the alarm work, so the footer's reminder flag follows the
            // stored prior.
            syncUIToLocalData()
        }
    }

    /** Takes the session off My Schedule: see [leave]; the footer then shows the server's answer. */
    private fun removeFromSchedule(sessionId: Long) {
        viewModelScope.launch {
            // leave finishes its local write before the sync starts, so the hidden item is what
            // goes up.
            leave(sessionId)
            syncSchedule()
        }
    }

    /**
     * Hides the session's schedule item and drops its alarm. The schedule sync carries the hidden
     * item to the server, which frees a registered seat or waitlist place with it; a registered
     * seat is given back to the local count, as registering took it.
     */
    private suspend fun leave(sessionId: Long) {
        withContext(ioDispatcher) {
            // Only a visible item is changed; without one, only the alarm is cancelled.
            scheduleItem(sessionId)?.let {
                if (it.status == ScheduleUtil.STATUS_REGISTERED) {
                    Persistence.GUIDE_SESSION[guide.guideId.toLong()]?.guideEventDao?.let { dao ->
                        dao.load(sessionId)?.let { session ->
                            session.registeredAttendees = maxOf(0, (session.registeredAttendees ?: 1) - 1)
                            dao.update(session)
                        }
                    }
                }
                it.hidden = true
                it.updated = System.currentTimeMillis()
                appSession().myScheduleItemDao.update(it)
            }
        }
        // The alarm is always cancelled, even when no item was found.
        alarmManager().cancel(alarmIntent(sessionId, adhoc = false))
    }

    /** Local changes go up, the server's schedule comes down, then the footer shows it. */
    private suspend fun syncSchedule() {
        // The sync is awaited before the refresh, so the footer reflects the server's answer.
        syncDownScheduleUseCase(SyncDownScheduleUseCase.SyncDownType.SYNC_UP_DOWN)
        syncUIToLocalData()
    }

    /**
     * The server's item replaces the session's local one (a waitlist place has no reminder); the
     * session it cleared leaves My Schedule. Both go up with the next sync.
     */
    override suspend fun followServer(sessionId: Long, item: MyScheduleItem?, clearedSessionId: Long?) {
        // The cleared session is hidden before the new item is stored, so both changes go up in
        // the one sync below.
        clearedSessionId?.let { leave(it) }
        if (item != null) {
            withContext(ioDispatcher) {
                // Any local row for the same session with a different id is deleted, leaving only
                // the server's row; a row with the same id is replaced by the insert.
                scheduleItem(sessionId)?.takeIf { it.id != item.id }?.let { appSession().myScheduleItemDao.delete(it) }
                item.prior = NO_REMINDER
                item.hidden = false
                item.updated = System.currentTimeMillis()
                appSession().myScheduleItemDao.insertOrReplace(item)
            }
        }
        // The sync runs even with no item, as in the Registered case that only cleared a conflict.
        syncSchedule()
    }

    private suspend fun requestExactAlarmsIfNeeded() {
        // The permission check exists only from API 31; older versions never ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager().canScheduleExactAlarms()) {
            _onOneOffEventFlow.emit(OneOffEvent.RequestScheduleExactAlarmPermission)
        }
    }

    /**
     * A null action hides the button and disables clicks together, as for a full session without a
     * waitlist.
     */
    private fun footer(
        messageRes: Int,
        actionRes: Int?,
        color: RegistrationActionButtonColor,
        onClicked: () -> Unit,
    ) = RegistrationFooterUIState(
        message = context.getString(messageRes),
        actionButtonText = actionRes?.let { context.getString(it) },
        actionButtonColor = color,
        shouldShowActionButton = actionRes != null,
        isClickEnabled = actionRes != null,
        isActionAllCaps = false,
        iconResId = null,
        onClicked = onClicked,
    )

    /**
     * Launching lets the non-suspending footer click lambdas emit events.
     */
    private fun emit(event: OneOffEvent) {
        viewModelScope.launch { _onOneOffEventFlow.emit(event) }
    }

    /** The visible My Schedule entry of this guide for the session, if any. */
    private fun scheduleItem(sessionId: Long): MyScheduleItem? =
        appSession().myScheduleItemDao.queryBuilder()
            .where(
                MyScheduleItemDao.Properties.ScheduleId.eq(sessionId),
                MyScheduleItemDao.Properties.GuideId.eq(guide.guideId),
            )
            .list()
            .firstOrNull { it.hidden != true }

    /**
     * Each call opens a new database session.
     */
    private fun appSession() = GuidebookDatabase(context).newAppSession()

    private fun alarmManager() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** The same request code and receiver as ScheduleReminderUtil, so it finds that alarm. */
    private fun alarmIntent(sessionId: Long, adhoc: Boolean): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            sessionId.toInt(),
            Intent(context, EventAlertAlarm::class.java)
                .putExtra(ScheduleReminderUtil.EXTRA_GUIDE_ID, guide.guideId)
                .putExtra(ScheduleReminderUtil.EXTRA_EVENT_ID, sessionId)
                .putExtra(ScheduleReminderUtil.EXTRA_PRODUCT_IDENTIFIER, guide.productIdentifier)
                .putExtra(ScheduleReminderUtil.EXTRA_ADHOC, adhoc),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    /**
     * NO_REMINDER is both the "none" value stored in prior and the floor that saved minutes are
     * clamped to.
     */
    private companion object {
        const val NO_REMINDER = 0
        const val STATUS_ADDED = 0
        const val MILLIS_PER_MINUTE = 60_000L
    }
}
