package com.sydato.android.schedule.adhoc.guest_select.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase
import com.sydato.android.feature.attendee.domain.GetAttendeesUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.adhoc.create_adhoc.model.SelectAdhocGuestList
import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.attendees.data.LocalAttendee
import com.sydato.common.di.IoDispatcher
import com.sydato.models.R as I18nR
import com.sydato.models.util.UserUtil
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.sydato.crashlogger.Logger
import javax.inject.Inject

@dagger.hilt.android.lifecycle.HiltViewModel
class AdhocGuestSelectViewModel @Inject constructor(
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val fetchAttendeesUseCase: FetchAttendeesUseCase,
    private val currentUserManager: CurrentUserManager,
    private val getAttendeesUseCase: GetAttendeesUseCase,
    private val blocklistRepository: BlocklistRepository,
    private val savedStateHandle: SavedStateHandle,
    private val currentGuideManager: CurrentGuideManager,
    private val context: Context,
) : ViewModel() {

    /**
     * Throws at construction if no current guide is set; every fetch and cache read uses this
     * guide's id.
     */
    val currentGuide: Guide = currentGuideManager.currentGuide!!

    companion object {

        const val MAX_GUESTS = 15

        const val SAVED_STATE_HANDLE_INITIAL_GUESTS = "INITIAL_GUESTS"
    }

    // Saved state handle
    private val initialGuests: List<AdhocGuest> = savedStateHandle
        .get<SelectAdhocGuestList>(SAVED_STATE_HANDLE_INITIAL_GUESTS)?.guests ?: emptyList()

    /**
     * With no saved guest list under SAVED_STATE_HANDLE_INITIAL_GUESTS, selection starts empty, so
     * any selection counts as an unsaved change.
     */
    private val _uiState = MutableStateFlow(value = AdhocGuestSelectUiState(selectedGuests = initialGuests))
    val uiState = _uiState.asStateFlow()

    // One-off events flow
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    private var job: Job? = null

    private var orderedAccountIds: List<Int> = emptyList()
    private val attendeesFlow = MutableStateFlow(value = emptyList<LocalAttendee>())

    private var attendeesPageCursor: String? = null

    private var hasFetchedAtLeastOnce = false

    /**
     * This is a getter, so each read builds a new combined flow in viewModelScope. That flow stops
     * as soon as its last subscriber leaves, since the timeout is 0.
     */
    val entireListFlow: StateFlow<List<AdhocGuestSelectItem>>
        get() = combine(
            flow = attendeesFlow,
            flow2 = uiState,
            transform = { attendees, uiState ->
                Logger.log("entireList redraw")
                val entireList = mutableListOf<AdhocGuestSelectItem>()
                var lastValue: String? = null

                if (attendees.isNotEmpty()) {
                    // Headers assume attendees arrive grouped by initial. An initial that
                    // reappears after a different one gets a second header. For example, last
                    // names "adams", "Baker", "9th" and null give headers A, B and # (one # for
                    // the last two).
                    attendees.forEach { attendee ->
                        // Add an alphabetical section header when the guest's last name starts with a new
                        // initial: the uppercased first character if it is a letter, otherwise '#'.
                        val alphabeticalKey = attendee.lastName
                            ?.firstOrNull()
                            ?.takeIf { it.isLetter() }
                            ?.uppercase()
                            ?: "#"

                        if (alphabeticalKey != lastValue) {
                            lastValue = alphabeticalKey
                            entireList.add(element = AdhocGuestSelectItem.AlphabetSeparator(text = alphabeticalKey))
                        }

                        entireList.add(
                            element = AdhocGuestSelectItem.AttendeeItem(
                                attendee = attendee,
                                name = UserUtil.getName(context, attendee.firstName, attendee.lastName),
                                companyPosition = attendee.companyPosition.orEmpty(),
                                isSelected = uiState.selectedGuests.any { it.id == attendee.accountId },
                                onSelect = { selectGuest(attendee = attendee) },
                                onDeselect = { deselectGuest(attendee = attendee) },
                            ),
                        )
                    }
                } else if (hasFetchedAtLeastOnce) {
                    // The empty rows appear only after a fetch has produced a result and no
                    // full-screen load is running. During Paging, the Empty row and the spinner
                    // can show together.
                    if (uiState.loadingState != LoadingState.Loading) {
                        if (uiState.searchQuery.isEmpty()) {
                            entireList.add(element = AdhocGuestSelectItem.Empty)
                        } else {
                            entireList.add(element = AdhocGuestSelectItem.Empty_NoMatches(query = uiState.searchQuery))
                        }
                    }
                }

                // If the next page spinner is supposed to show due to paging loading state, then
                // append an extra row to the end of the list for the spinner.
                if (uiState.loadingState is LoadingState.Paging) {
                    entireList.add(element = AdhocGuestSelectItem.PagingSpinner)
                }

                entireList
            },
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 0L),
            initialValue = emptyList(),
        )

    /**
     * Must stay below the property declarations, because initializers run in textual order and the
     * refresh reads _uiState, job and currentGuide.
     */
    init {
        bindLogin()
    }

    /**
     * Refreshes the attendees whenever the current user changes.
     */
    private fun bindLogin() {
        // Each user emission forces a refresh, which cancels any load in progress.
        viewModelScope.launch { currentUserManager.currentUserFlow.collect { refreshAttendees(forceRefresh = true, pagingAttempt = false) } }
    }

    /**
     * Updates the search query and, if it changed, refreshes the attendees.
     *
     * @param searchQuery The search query text to use when searching for [LocalAttendee] items.
     */
    fun updateSearchQuery(searchQuery: String) {
        // An unchanged query does not refetch. A changed one forces a refresh even while loading.
        if (searchQuery != _uiState.value.searchQuery) {
            _uiState.value = _uiState.value.copy(searchQuery = searchQuery)
            refresh(forceRefresh = true)
        }
    }

    /**
     * Refresh the attendees from the backend and local cache
     *
     * @param forceRefresh Whether to force a network refresh
     */
    fun refresh(forceRefresh: Boolean = false) {
        refreshAttendees(forceRefresh = forceRefresh, pagingAttempt = false)
    }

    /**
     * Load the next page of [LocalAttendee] models.
     */
    fun loadMoreAttendees() {
        refreshAttendees(pagingAttempt = true)
    }

    /**
     * Add an [LocalAttendee] to the current list of guests considered for the ad hoc event.
     *
     * @param attendee The attendee to add to the list of guests.
     */
    private fun selectGuest(attendee: LocalAttendee) {
        viewModelScope.launch {
            val newList = _uiState.value.selectedGuests.toMutableList()

            // Limit the number of guests
            if (newList.size >= MAX_GUESTS) {
                _oneOffEventFlow.emit(value = OneOffEvent.ShowErrorMessage(I18nR.string.ADHOC_GUEST_LIMIT))
            } else {
                newList.add(
                    element = AdhocGuest(
                        id = attendee.accountId,
                        firstName = attendee.firstName.orEmpty(),
                        lastName = attendee.lastName,
                        avatarUrl = attendee.avatarUrl,
                        company = attendee.appProfile?.company,
                        position = attendee.appProfile?.position,
                    ),
                )

                _uiState.update { it.copy(selectedGuests = newList) }
            }
        }
    }

    /**
     * Remove an [LocalAttendee] from the current list of guests considered for the ad hoc event.
     *
     * @param attendee The attendee to remove from the list of guests.
     */
    private fun deselectGuest(attendee: LocalAttendee) {
        viewModelScope.launch {
            // Removes every selected entry with this attendee's account id.
            val newList = _uiState.value.selectedGuests.filter { adhocGuest ->
                adhocGuest.id != attendee.accountId
            }

            _uiState.update { it.copy(selectedGuests = newList) }
        }
    }

    /**
     * Save the changes made to the ad hoc guest list.
     */
    fun onSaveChangesClicked() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(value = OneOffEvent.SetResultAndFinish(guestList = SelectAdhocGuestList(guests = uiState.value.selectedGuests)))
        }
    }

    fun onBackOrHomeClicked() {
        viewModelScope.launch {
            if (hasUnsavedChanged()){
                _oneOffEventFlow.emit(value = OneOffEvent.ShowUnsavedChangesDialog)
            }else{
                _oneOffEventFlow.emit(value = OneOffEvent.NavigateBack)
            }
        }
    }

    private fun hasUnsavedChanged(): Boolean {
        // Sorting makes the comparison ignore order. Initial ids [3, 1] against selected [1, 3]
        // count as unchanged, but a duplicated id counts as a change.
        val initialIds = initialGuests.map { it.id}.sorted()
        val userSelectedIds = _uiState.value.selectedGuests.map { it.id }.sorted()
        return initialIds != userSelectedIds
    }

    /**
     * Refresh the attendees from the backend and local cache
     *
     * @param forceRefresh Whether to refresh even while a load is already in progress
     * @param pagingAttempt Whether this loads the next page; skipped when there is no next page
     */
    private fun refreshAttendees(
        forceRefresh: Boolean = false,
        pagingAttempt: Boolean,
    ) {
        // Once the last page has arrived the cursor is null, so further paging calls do nothing.
        if (pagingAttempt && attendeesPageCursor == null) return

        // A non-forced call is ignored while any load, including paging, is running. A forced call
        // cancels the running job below.
        if (_uiState.value.loadingState != LoadingState.Idle && forceRefresh.not()) {
            Logger.log("Already loading ${_uiState.value.loadingState}")
            return
        }

        if (!pagingAttempt) attendeesPageCursor = null

        job?.cancel()
        job = viewModelScope.launch(context = ioDispatcher) {
            // Read once, so every result of this job belongs to the query that was current at
            // launch.
            val searchQuery = _uiState.value.searchQuery
            // Before any result, the whole screen shows Loading. After that, a spinner row is
            // appended instead.
            _uiState.update {
                it.copy(
                    loadingState = if (hasFetchedAtLeastOnce.not()) LoadingState.Loading else LoadingState.Paging,
                )
            }

            // Start with the network request
            fetchAttendeesUseCase.startFetchingAttendees(
                searchQuery = searchQuery.takeIf { it.isNotEmpty() },
                cursor = attendeesPageCursor,
                loginState = currentUserManager.currentLogin,
                currentGuide = currentGuide.id,
                canSendUnfilteredRequest = searchQuery.isEmpty(),
            ).collect { result ->
                hasFetchedAtLeastOnce = true

                // Any result, including Failure, ends the first-load phase, so a failed first load
                // then shows the Empty row.
                when (result) {
                    is FetchAttendeesUseCase.AttendeeFetchResult.Success -> {
                        // The cached rows are ordered by these ids, converted from the account id
                        // to Int.
                        orderedAccountIds = result.cachedAttendees.map { it.accountId.toInt() }

                        // Update the page cursor, then re-collect data from the local cache
                        attendeesPageCursor = result.maybeCursor
                        _uiState.update {
                            it.copy(
                                // Returns to Idle so that the next page can be requested.
                                loadingState = LoadingState.Idle,
                            )
                        }

                        getAttendeesUseCase(
                            searchQuery = searchQuery.takeIf { it.isNotEmpty() },
                            guideId = currentGuide.id,
                            cursor = result.maybeCursor,
                            orderedAccountIds = orderedAccountIds,
                        ).listen { maybeAttendees ->
                            // Loading went back to Idle on success above, so the next page can be
                            // requested; the last page (no cursor) sets Idle again.
                            if (attendeesPageCursor == null) {
                                _uiState.update { it.copy(loadingState = LoadingState.Idle) }
                            }

                            // Replaces the whole list. A failed cache read empties the list rather
                            // than keeping the previous rows.
                            attendeesFlow.value = maybeAttendees.getOrDefault(emptyList())
                        }
                    }
                    is FetchAttendeesUseCase.AttendeeFetchResult.Failure -> {
                        _uiState.update { it.copy(loadingState = LoadingState.Idle) }

                        // Only a failed next-page load shows a message. A failed first load or
                        // search ends silently in Idle.
                        if (pagingAttempt) {
                            _oneOffEventFlow.emit(value = OneOffEvent.ShowErrorMessage(I18nR.string.COMMON_ERROR_MESSAGE))
                        }
                    }
                    is FetchAttendeesUseCase.AttendeeFetchResult.NotAllowed -> _oneOffEventFlow.emit(value = OneOffEvent.NavigateBack)
                }
            }
        }
    }

    data class AdhocGuestSelectUiState(
        val searchQuery: String = "",
        val selectedGuests: List<AdhocGuest>,
        val loadingState: LoadingState = LoadingState.Idle,
    )

    sealed class LoadingState {

        object Idle : LoadingState()

        object Loading : LoadingState()

        object Paging : LoadingState()
    }

    sealed class OneOffEvent {

        data object NavigateBack : OneOffEvent()

        data class ShowErrorMessage(val errorMessageResId: Int) : OneOffEvent()

        data class SetResultAndFinish(val guestList: SelectAdhocGuestList) : OneOffEvent()

        data object ShowUnsavedChangesDialog: OneOffEvent()
    }
}
