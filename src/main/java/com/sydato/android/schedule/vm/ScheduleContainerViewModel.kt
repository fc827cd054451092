/*
 * Keeps the schedule screen's state in one StateFlow and sends calendar choices and export counts
 * as one-shot events through a SharedFlow. On creation it reads the current guide's tracks and
 * loads the days. For a signed-in user it then syncs down the schedule, ad hoc sessions and
 * connections, and loads the days again so that synced items show. A tab or track-filter change
 * writes the new choice into the state before it launches loadDates, because loadDates reads that
 * choice from the state. A load whose tab or filter no longer matches the state drops its result.
 */
package com.sydato.android.schedule.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.schedule.ScheduleActivity
import com.sydato.android.schedule.details.domain.SyncDownAdhocSessionsUseCase
import com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase
import com.sydato.android.schedule.domain.DownloadSessionsToGoogleCalendarUseCase
import com.sydato.android.schedule.domain.GetAllScheduleTracksUseCase
import com.sydato.android.schedule.domain.GetScheduleTabsUseCase
import com.sydato.android.schedule.domain.GetScheduleTabsUseCase.ScheduleTab
import com.sydato.android.schedule.domain.GetScheduleUseCase
import com.sydato.android.schedule.domain.GetUserGoogleCalendarsUseCase
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.ui.component.filter.GuideTrackFilterItem
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import javax.inject.Inject

/**
 * The schedule screen: the days with sessions (all or My Schedule, narrowed by a track filter),
 * the selected day, the tabs and tracks, and the export of My Schedule to a calendar. Signed-in
 * users' schedule, meetings and connections are synced down first.
 */
@HiltViewModel
class ScheduleContainerViewModel @Inject constructor(
    private val getAllScheduleTracksUseCase: GetAllScheduleTracksUseCase,
    private val currentGuideManager: CurrentGuideManager,
    savedStateHandle: SavedStateHandle,
    private val getUserGoogleCalendarsUseCase: GetUserGoogleCalendarsUseCase,
    private val getScheduleUseCase: GetScheduleUseCase,
    private val downloadSessionsToGoogleCalendarUseCase: DownloadSessionsToGoogleCalendarUseCase,
    private val getScheduleTabsUseCase: GetScheduleTabsUseCase,
    private val refreshScheduleConnectionsUseCase: RefreshScheduleConnectionsUseCase,
    private val currentUserManager: CurrentUserManager,
    private val syncScheduleUseCase: SyncDownScheduleUseCase,
    private val syncDownAdhocSessionsUseCase: SyncDownAdhocSessionsUseCase,
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * isLoading starts true and turns false only when loadDates applies a set of days, so it stays
     * true if there is no current guide.
     */
    data class UiState(
        val dates: List<ScheduleDate> = emptyList(),
        val selectedDate: LocalDate? = null,
        val tabs: List<ScheduleTab> = emptyList(),
        val selectedTab: ScheduleTab = ScheduleTab.ALL,
        val tracks: List<GuideTrackFilterItem> = emptyList(),
        val trackFilter: GuideTrackFilterItem? = null,
        val isLoading: Boolean = true,
    )

    /**
     * Events for the screen to act on once, kept out of UiState so they are not delivered again to
     * a new collector.
     */
    sealed class OneOffEvent {
        data class ShowCalendars(val calendars: List<GetUserGoogleCalendarsUseCase.UserCalendar>) : OneOffEvent()
        data class SessionsDownloaded(val count: Int) : OneOffEvent()
    }

    /**
     * The initial track filter comes from the saved state under the activity's extra key, so the
     * first load is already narrowed; the tabs are computed once here and never reloaded.
     */
    private val _uiState = MutableStateFlow(
        UiState(trackFilter = savedStateHandle[ScheduleActivity.EXTRA_TRACK_FILTER], tabs = getScheduleTabsUseCase())
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; the one buffer slot lets an
     * event wait for a slow collector instead of suspending the emitter.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>(extraBufferCapacity = 1)
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

    init {
        viewModelScope.launch {
            // Without a current guide nothing loads, and isLoading stays true.
            val guide = currentGuideManager.getCurrentGuide() ?: return@launch
            _uiState.value = _uiState.value.copy(tracks = getAllScheduleTracksUseCase(guide))
            // The first load shows the locally stored days before the syncs, which run one after
            // another in this coroutine; the second load starts only after all three return.
            loadDates()
            if (currentUserManager.isLoggedIn) {
                syncScheduleUseCase(SyncDownScheduleUseCase.SyncDownType.SYNC_DOWN)
                syncDownAdhocSessionsUseCase(SyncDownAdhocSessionsUseCase.SyncDownType.SYNC_DOWN)
                refreshScheduleConnectionsUseCase(guide, false)
                loadDates()
            }
        }
    }

    private suspend fun loadDates() {
        val guide = currentGuideManager.getCurrentGuide() ?: return
        // This snapshot is taken before the suspending read, and it serves both the query and the
        // staleness check after it.
        val state = _uiState.value
        val trackIds = state.trackFilter?.let { longArrayOf(it.id) } ?: longArrayOf()
        // The flag is true only on the My Schedule tab; a track filter narrows to its single id,
        // and no filter passes an empty array.
        val days = getScheduleUseCase(guide, state.selectedTab == ScheduleTab.MY_SCHEDULE, trackIds)
        // A newer load for the current tab and filter applies its own days.
        val current = _uiState.value
        if (current.selectedTab != state.selectedTab || current.trackFilter != state.trackFilter) return
        // Keeps the selected day while it still holds sessions; otherwise today if it does, else
        // the first day.
        val today = LocalDate.now()
        // For example, if a new filter leaves the days day 2 and day 5 and the old selection is
        // gone, day 5 is chosen when it is today, and otherwise day 2; with no days the selection
        // becomes null.
        val selected = state.selectedDate?.takeIf { it in days } ?: today.takeIf { it in days } ?: days.firstOrNull()
        // Every day is built enabled, and each one carries a callback that selects it.
        _uiState.value = _uiState.value.copy(
            dates = days.map { day -> ScheduleDate(day, true) { onDateSelected(day) } },
            selectedDate = selected,
            isLoading = false,
        )
    }

    /**
     * Only moves the selection; nothing reloads, and nothing checks that the day is among dates.
     */
    fun onDateSelected(date: LocalDate) {
        _uiState.value = _uiState.value.copy(selectedDate = date)
    }

    fun onTabSelected(tab: ScheduleTab) {
        // Choosing the tab that is already selected is ignored, so it starts no extra load.
        if (tab == _uiState.value.selectedTab) return
        _uiState.value = _uiState.value.copy(selectedTab = tab)
        viewModelScope.launch { loadDates() }
    }

    /**
     * Null clears the filter; unlike a tab, choosing the same filter again still reloads.
     */
    fun onTrackFilterSelected(track: GuideTrackFilterItem?) {
        _uiState.value = _uiState.value.copy(trackFilter = track)
        viewModelScope.launch { loadDates() }
    }

    /**
     * The screen shows the calendars from this event and reports the chosen one to
     * onCalendarSelected.
     */
    fun onDownloadToCalendarClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.ShowCalendars(getUserGoogleCalendarsUseCase()))
        }
    }

    fun onCalendarSelected(calendarId: Long) {
        viewModelScope.launch {
            val guide = currentGuideManager.getCurrentGuide() ?: return@launch
            // The count the export use case returns is sent as it is; without a current guide
            // nothing is emitted.
            _oneOffEvent.emit(OneOffEvent.SessionsDownloaded(downloadSessionsToGoogleCalendarUseCase(guide, calendarId)))
        }
    }
}
