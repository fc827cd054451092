/*
 * Backs the screen that creates a new ad hoc session or edits an existing one, holding every form
 * field in one immutable state that each user callback replaces with a copy. The saved-state event
 * id picks the mode: with it, the init coroutine loads the event and its reminder; without it, the
 * fields start from default dates. Dialogs, navigation, snackbars and toasts go out as one-off
 * events on a shared flow, while the finished save is left in the state as completeEvent until the
 * screen calls onCompleteEventConsumed.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetails
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetailsResult
import com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.ConferenceLinkType
import com.sydato.android.schedule.adhoc.create_adhoc.domain.CreateOrUpdateAdhocSessionUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetCreateAdhocDefaultDatesUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetIsAddGuestsEnabledUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuestListItem
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.android.schedule.adhoc.create_adhoc.model.SelectAdhocGuestList
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.util.DateUtil
import com.sydato.util.Util
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Dates stay null until the init coroutine finishes, so the date, time and reminder click handlers
 * need initDefaultValues to have run first, since they unwrap those dates with !!.
 */
class CreateAdHocSessionViewModel @Inject constructor(
    private val getCreateAdhocDefaultDatesUseCase: GetCreateAdhocDefaultDatesUseCase,
    private val getAdhocSessionDetailsUseCase: GetAdhocSessionDetailsUseCase,
    private val getSessionRegistrationDetailsUseCase: GetSessionRegistrationDetailsUseCase,
    private val getConferenceLinkTypeUseCase: GetConferenceLinkTypeUseCase,
    private val createOrUpdateAdhocSessionUseCase: CreateOrUpdateAdhocSessionUseCase,
    private val currentUserManager: CurrentUserManager,
    private val isAddGuestsEnabledUseCase: GetIsAddGuestsEnabledUseCase,
    savedStateHandle: SavedStateHandle,
    private val context: Context,
    private val currentGuideManager: CurrentGuideManager,
) : ViewModel() {

    /**
     * DATE_FORMAT prints the full weekday name, full month name, unpadded day of month and year,
     * in the default locale.
     */
    companion object {
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("EEEE, MMMM d, y")
        const val DEFAULT_ALARM_MINUTES = 15

        const val SAVED_STATE_EVENT_ID = "event_id"
        const val SAVED_STATE_INITIAL_GUEST = "initial_guest"
    }

    /**
     * Read once at construction; the !! throws if no current guide is set, and the same Guide
     * object is kept in the state for the save call.
     */
    private val currentGuide = currentGuideManager.getCurrentGuide()!!

    /**
     * Null means create mode. A non-null value both loads the existing event and is passed to the
     * save use case and the toast choice as the id being updated.
     */
    private val defaultEventId: Long? = savedStateHandle[SAVED_STATE_EVENT_ID]

    /**
     * The guests the screen opens with; they seed both newGuests and currentGuests, after removing
     * the current user.
     */
    private val defaultInitialGuests: SelectAdhocGuestList? = savedStateHandle[SAVED_STATE_INITIAL_GUEST]

    /**
     * The toolbar title and isAddGuestsEnabled are worked out once here and never recomputed by
     * the later copies.
     */
    private val _uiState = MutableStateFlow(
        CreateAdHocSessionUIState(
            toolbarTitle = if (defaultEventId == null) context.getString(R.string.ADHOC_NEW_EVENT) else context.getString(
                R.string.ADHOC_EDIT_EVENT
            ),
            currentGuide = currentGuide,
            isAddGuestsEnabled = isAddGuestsEnabledUseCase()
        )
    )
    val uiState: StateFlow<CreateAdHocSessionUIState> = _uiState.asStateFlow()

    /**
     * Built with no replay, so an event emitted while no collector is subscribed is dropped rather
     * than delivered later.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

    init {
        initDefaultValues()
    }

    private fun initDefaultValues() {
        viewModelScope.launch {
            // These stay null in create mode and when the load does not return Success, and every
            // field below then falls back to its default.
            var adhocDetails: AdhocSessionDetails? = null
            var sessionRegistrationDetails: RegistrationDetails.AdhocAddedToMySchedule? = null

            if (defaultEventId != null) {
                getAdhocSessionDetailsUseCase(
                    defaultEventId,
                    currentGuideManager.currentGuideIdAsLong()!!,
                    false
                ).let { result ->
                    if (result is AdhocSessionDetailsResult.Success) {
                        adhocDetails = result.adhocSessionDetails
                        // The reminder is fetched only after the details load succeeds; any result
                        // other than AdhocAddedToMySchedule leaves it null through the safe cast.
                        getSessionRegistrationDetailsUseCase(
                            defaultEventId,
                            currentGuideManager.currentGuideIdAsLong()!!,
                            false
                        ).let {
                            sessionRegistrationDetails = it as? RegistrationDetails.AdhocAddedToMySchedule
                        }
                    }
                }
            }

            val defaultDates = getCreateAdhocDefaultDatesUseCase(currentGuide)

            // An empty link still goes through getConferenceLinkTypeUseCase, so the initial type
            // comes from the use case rather than the EMPTY default in the state.
            val conferenceLink = adhocDetails?.externalLink.orEmpty()
            val conferenceType = getConferenceLinkTypeUseCase(conferenceLink)

            val defaultLocation =
                adhocDetails?.locationDetails?.let {
                    AdhocSelectLocation(it.locationName, it.locationLat, it.locationLon)
                }

            // Guests come only from the saved-state list, not from the loaded event.
            val defaultGuests =
                defaultInitialGuests?.guests?.toGuestListItems() ?: listOf()

            // newGuests and currentGuests start out equal. Only newGuests changes afterwards, so
            // currentGuests remains the baseline that sendSuccessfulMessage compares against.
            // minutesBefore stays null unless a reminder was loaded, even though alarmText shows
            // the text for DEFAULT_ALARM_MINUTES. The visibility notice is shown whenever no
            // details were loaded, which includes a failed load in edit mode.
            _uiState.value = _uiState.value.copy(
                title = adhocDetails?.title.orEmpty(),
                description = adhocDetails?.description.orEmpty(),
                isAllDay = adhocDetails?.isAllDay ?: false,
                startDate = adhocDetails?.startLocalDateTime ?: defaultDates.startDate,
                endDate = adhocDetails?.endLocalDateTime ?: defaultDates.endDate,
                isCreateButtonEnabled = !adhocDetails?.title.isNullOrEmpty(), // It's disabled, when there's no title, otherwise it's enabled
                minutesBefore = sessionRegistrationDetails?.minutesBefore,
                alarmText = sessionRegistrationDetails?.alarmText
                    ?: ScheduleUtil.getAlarmText(DEFAULT_ALARM_MINUTES, context),
                isVisibilityNoticeTextEnabled = adhocDetails == null,
                conferenceLink = conferenceLink,
                conferenceLinkType = conferenceType,
                newGuests = defaultGuests,
                currentGuests = defaultGuests,
                selectedLocation = defaultLocation,
                builderId = adhocDetails?.builderId,
                meetingId = adhocDetails?.meetingId
            )
        }
    }

    // region User input events

    fun allDaySwitched(checked: Boolean) {
        // Only the flag changes; the start and end dates keep their time-of-day parts.
        _uiState.value = _uiState.value.copy(
            isAllDay = checked,
            hasUnsavedChanges = true
        )
    }

    fun onBackClicked() {
        viewModelScope.launch {
            // When this is false the screen closes straight away. Otherwise the warning is shown,
            // and the screen closes only if onIgnoreUnsavedChangesConfirmed follows.
            if (_uiState.value.hasUnsavedChanges) {
                _oneOffEvent.emit(OneOffEvent.ShowUnsavedChangesWarning)
            } else {
                _oneOffEvent.emit(OneOffEvent.FinishScreen)
            }
        }
    }

    fun onCompleteEventConsumed() {
        // completeEvent stays in the state until this clears it, so the screen must call this
        // after handling it, or every new collector of uiState will see it again.
        _uiState.value = _uiState.value.copy(
            completeEvent = null
        )
    }

    /**
     * There is no equality check here, so every call, even one with the same text, marks unsaved
     * changes and re-derives the link type.
     */
    fun onConferenceLinkTextChanged(text: String) {
        viewModelScope.launch {
            val conferenceType = getConferenceLinkTypeUseCase(text)
            _uiState.value = _uiState.value.copy(
                conferenceLink = text,
                conferenceLinkType = conferenceType,
                hasUnsavedChanges = true
            )
        }
    }

    fun onDescriptionChanged(text: String) {
        // A callback that repeats the current text returns early, so it does not set
        // hasUnsavedChanges.
        if (text == _uiState.value.description) return

        _uiState.value = _uiState.value.copy(
            description = text,
            hasUnsavedChanges = true
        )
    }

    fun onDoneClicked() {
        viewModelScope.launch {
            // currentState is a snapshot, so edits made while the save call runs are not included
            // in it. For a timed event, end must be strictly after start: 10:00 to 10:00 is
            // refused, while 10:00 to 10:01 passes. All-day events skip this check entirely.
            _uiState.value.let { currentState ->
                if (!currentState.isAllDay &&
                    (currentState.endDate!!.isBefore(currentState.startDate) || currentState.endDate.isEqual(currentState.startDate))
                ) {
                    _oneOffEvent.emit(
                        OneOffEvent.ShowSnackbar(R.string.PICK_TIME_AFTER_START_TIME)
                    )
                    return@launch
                }

                // An INVALID link blocks saving, but the EMPTY type does not.
                if (currentState.conferenceLinkType == ConferenceLinkType.INVALID) {
                    _oneOffEvent.emit(
                        OneOffEvent.ShowSnackbar(R.string.ADHOC_SESSION_INVALID_URL)
                    )
                    return@launch
                }

                // The button is disabled before the save call, and nothing in this method enables
                // it again afterwards.
                _uiState.value = _uiState.value.copy(
                    isCreateButtonEnabled = false
                )

                val startDate = currentState.startDate!!

                createOrUpdateAdhocSessionUseCase(
                    defaultEventId,
                    currentState.title,
                    currentState.description,
                    currentState.isAllDay,
                    startDate,
                    currentState.endDate,
                    currentState.minutesBefore,
                    currentState.conferenceLink,
                    currentState.selectedLocation,
                    currentState.builderId,
                    currentState.meetingId,
                    currentState.newGuests,
                    currentState.currentGuide.guideId,
                    currentState.currentGuide.productIdentifier
                )

                // The toast is chosen from the snapshot's guest lists and emitted in its own
                // coroutine, while completeEvent is set below.
                sendSuccessfulMessage(defaultEventId, currentState.currentGuests, currentState.newGuests)

                // The start date is passed as its LocalDate string in yyyy-MM-dd form, together
                // with the guests as they stood when the snapshot was taken.
                _uiState.value = _uiState.value.copy(
                    completeEvent = CompleteEvent(
                        startDate = startDate.toLocalDate().toString(),
                        guestList = SelectAdhocGuestList(
                            currentState.newGuests.map { it.guest }
                        )
                    )
                )
            }
        }
    }

    fun onEditGuestsClicked() {
        viewModelScope.launch {
            // Logged-out users are sent to login first; onLoginSuccessful then opens the editor
            // without checking the login again.
            if (currentUserManager.isLoggedIn) {
                navigateToEditGuestsScreen()
            } else {
                _oneOffEvent.emit(OneOffEvent.NavigateToLogin)
            }
        }
    }

    fun onEndDateClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.OpenEndDateDialog(_uiState.value.endDate!!))
        }
    }

    /**
     * The date picker month is zero-based and Joda's is one-based, so month 0 becomes January (1).
     * The time of day is kept from currentDate, and the start date is not adjusted; onDoneClicked
     * catches an end that is not after the start.
     */
    fun onEndDateSelected(currentDate: LocalDateTime, year: Int, month: Int, dayOfMonth: Int) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                endDate = currentDate.withDate(year, month + 1, dayOfMonth),
                hasUnsavedChanges = true
            )
        }
    }

    fun onEndTimeClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.OpenEndTimeDialog(_uiState.value.endDate!!))
        }
    }

    /**
     * Seconds and milliseconds are zeroed, so picking 9 and 30 gives 09:30:00.000 on the same day
     * as currentDate.
     */
    fun onEndTimeSelected(currentDate: LocalDateTime, hourOfDay: Int, minuteOfHour: Int) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                endDate = currentDate.withTime(hourOfDay, minuteOfHour, 0, 0),
                hasUnsavedChanges = true
            )
        }
    }

    /**
     * Every entry whose guest id matches is removed, not only the first one.
     */
    fun onGuestRemoved(guest: AdhocGuest) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                hasUnsavedChanges = true,
                newGuests = _uiState.value.newGuests.filterNot { it.guest.id == guest.id }
            )
        }
    }

    /**
     * A null list clears newGuests; the current user is filtered out again during the conversion.
     */
    fun onGuestsEdited(guestList: SelectAdhocGuestList?) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                hasUnsavedChanges = true,
                newGuests = guestList?.guests.orEmpty().toGuestListItems()
            )
        }
    }

    fun onIgnoreUnsavedChangesConfirmed() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.FinishScreen)
        }
    }

    fun onLocationClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.NavigateToLocationSelectScreen)
        }
    }

    /**
     * Passing null clears the location, and this still counts as an unsaved change.
     */
    fun onLocationSelected(selectedLocation: AdhocSelectLocation?) {
        _uiState.value = _uiState.value.copy(
            hasUnsavedChanges = true,
            selectedLocation = selectedLocation
        )
    }

    fun onLoginSuccessful() {
        viewModelScope.launch {
            navigateToEditGuestsScreen()
        }
    }

    fun onReminderClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.ShowReminderDialog(_uiState.value.startDate!!))
        }
    }

    /**
     * The stored minutes and the shown text are updated together, so they stay in step.
     */
    fun onReminderTimeSelected(minutesBefore: Int) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                minutesBefore = minutesBefore,
                alarmText = ScheduleUtil.getAlarmText(minutesBefore, context),
                hasUnsavedChanges = true
            )
        }
    }

    fun onStartDateClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.OpenStartDateDialog(_uiState.value.startDate!!))
        }
    }

    /**
     * The same zero-based month shift as onEndDateSelected applies here; the time of day comes
     * from currentDate.
     */
    fun onStartDateSelected(
        currentDate: LocalDateTime,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                startDate = currentDate.withDate(year, month + 1, dayOfMonth),
                hasUnsavedChanges = true
            )
        }
    }

    fun onStartTimeClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.OpenStartTimeDialog(_uiState.value.startDate!!))
        }
    }

    /**
     * Only the start changes; the end time is left as it is even if it now falls before the start.
     */
    fun onStartTimeSelected(currentDate: LocalDateTime, hourOfDay: Int, minuteOfHour: Int) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                startDate = currentDate.withTime(hourOfDay, minuteOfHour, 0, 0),
                hasUnsavedChanges = true
            )
        }
    }

    /**
     * Whitespace-only titles, such as three spaces, leave the button disabled, but the untrimmed
     * text is stored and later saved.
     */
    fun onTitleChanged(text: String) {
        if (text == _uiState.value.title) return

        _uiState.value = _uiState.value.copy(
            title = text,
            isCreateButtonEnabled = text.trim().isNotEmpty(),
            hasUnsavedChanges = true
        )
    }

    // endregion

    private suspend fun navigateToEditGuestsScreen() {
        // The editor opens with the guests currently on the form, so edits made earlier in this
        // session carry over.
        val guestList = _uiState.value.newGuests.map { it.guest }
        val guideId = currentGuideManager.currentGuideIdAsLong()!!

        _oneOffEvent.emit(
            OneOffEvent.NavigateToEditGuestsScreen(
                guideId = guideId,
                guestList = SelectAdhocGuestList(
                    guestList
                )
            )
        )
    }

    private fun sendSuccessfulMessage(
        defaultEventId: Long?,
        currentGuests: List<AdhocGuestListItem>,
        newGuests: List<AdhocGuestListItem>,
    ) {
        // No network takes priority over every other message. In create mode, the message depends
        // only on whether guests were invited. In edit mode, the message depends on how the guest
        // list compares with the one the screen opened with.
        viewModelScope.launch {
            if (!Util.isNetworkAvailable(context)) {
                _oneOffEvent.emit(OneOffEvent.ShowToast(R.string.ADHOC_SESSION_TOAST_NO_INTERNET))
            } else if (defaultEventId == null) {
                _oneOffEvent.emit(
                    OneOffEvent.ShowToast(
                        if (newGuests.isNotEmpty()) R.string.ADHOC_SESSION_TOAST_INVITATIONS_SENT
                        else R.string.ADHOC_SESSION_TOAST_SCHEDULE_ITEM_SAVED
                    )
                )
            } else if (currentGuests.isNotEmpty() && newGuests.isEmpty()) {
                // You've removed all the invitations
                _oneOffEvent.emit(
                    OneOffEvent.ShowToast(
                        R.string.ADHOC_SESSION_TOAST_INVITATIONS_REMOVED
                    )
                )
            } else if (newGuests.isEmpty()) {
                // There were no invitations before and now there are none
                _oneOffEvent.emit(
                    OneOffEvent.ShowToast(
                        R.string.ADHOC_SESSION_TOAST_INVITATIONS_UPDATED
                    )
                )
            } else {
                // Reached in edit mode whenever newGuests is not empty, whether or not the list
                // itself changed.
                _oneOffEvent.emit(
                    OneOffEvent.ShowToast(
                        R.string.ADHOC_SESSION_TOAST_SCHEDULE_ITEM_CHANGED
                    )
                )
            }
        }
    }

    // Drops the current user from the guests and wraps each guest with its remove action
    private fun List<AdhocGuest>.toGuestListItems() =
        filterNot { it.id == currentUserManager.currentUserId!!.toLong() }.map {
            // Each item calls back into onGuestRemoved. The filter above needs a current user id,
            // because the !! throws when it is null.
            AdhocGuestListItem(
                it,
                ::onGuestRemoved
            )
        }

    /**
     * The result of a finished save, held in the state until it is consumed.
     */
    data class CompleteEvent(
        val startDate: String,
        val guestList: SelectAdhocGuestList,
    )

    /**
     * Only title, description, dates, reminder, conference link, location, builder and meeting
     * ids, and newGuests reach the save call; the rest drive the UI.
     */
    data class CreateAdHocSessionUIState(
        val title: String = "",
        val description: String = "",
        val isAllDay: Boolean = false,
        val toolbarTitle: String = "",
        val startDate: LocalDateTime? = null,
        val endDate: LocalDateTime? = null,
        val isCreateButtonEnabled: Boolean = false,
        val minutesBefore: Int? = null,
        val alarmText: String = "",
        val isVisibilityNoticeTextEnabled: Boolean = false,
        val conferenceLink: String = "",
        val conferenceLinkType: ConferenceLinkType = ConferenceLinkType.EMPTY,
        val completeEvent: CompleteEvent? = null,
        val currentGuide: Guide,
        val hasUnsavedChanges: Boolean = false,
        val isAddGuestsEnabled: Boolean,
        val newGuests: List<AdhocGuestListItem> = listOf(),
        val currentGuests: List<AdhocGuestListItem> = listOf(),
        val selectedLocation: AdhocSelectLocation? = null,
        val builderId: Long? = null,
        val meetingId: Long? = null,
    ) {
        /**
         * Returns an empty string while endDate is still null, before init completes.
         */
        fun getEndTime(context: Context) =
            endDate?.let {
                DateUtil.getLocalizedTimeString(context, it.toDate())
            } ?: ""

        /**
         * Recomputed from endDate on every read, so it always matches the current date.
         */
        val endDateText: String
            get() = endDate?.let { DATE_FORMAT.print(it) } ?: ""

        fun getStartTime(context: Context) =
            startDate?.let {
                DateUtil.getLocalizedTimeString(context, it.toDate())
            } ?: ""

        val startDateText: String
            get() = startDate?.let { DATE_FORMAT.print(it) } ?: ""
    }

    /**
     * Each subclass is a single instruction for the screen. The dialog events carry the date the
     * picker should open on.
     */
    sealed class OneOffEvent {
        data class ShowToast(@StringRes val messageResId: Int) : OneOffEvent()
        data class ShowSnackbar(@StringRes val messageResId: Int) : OneOffEvent()
        data object ShowUnsavedChangesWarning : OneOffEvent()
        data object FinishScreen : OneOffEvent()
        /**
         * guideId is read from CurrentGuideManager when the event is built, not from the guide
         * held in the state.
         */
        data class NavigateToEditGuestsScreen(val guideId: Long, val guestList: SelectAdhocGuestList) : OneOffEvent()
        data object NavigateToLocationSelectScreen : OneOffEvent()
        data object NavigateToLogin : OneOffEvent()
        data class OpenStartTimeDialog(val startTime: LocalDateTime) : OneOffEvent()
        data class OpenEndTimeDialog(val endTime: LocalDateTime) : OneOffEvent()
        data class OpenStartDateDialog(val startDate: LocalDateTime) : OneOffEvent()
        data class OpenEndDateDialog(val endDate: LocalDateTime) : OneOffEvent()
        /**
         * Carries the start date, which the reminder offset is relative to.
         */
        data class ShowReminderDialog(val startDate: LocalDateTime) : OneOffEvent()
    }
}
