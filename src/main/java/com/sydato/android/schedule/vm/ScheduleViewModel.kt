package com.sydato.android.schedule.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.schedule.domain.GetSessionsForDateUseCase
import com.sydato.android.schedule.domain.SessionForDate
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * One page of the schedule: the rows of its day ("date" in the arguments), of all sessions or of
 * My Schedule, narrowed to the container's track filter.
 */
@HiltViewModel
class ScheduleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val getSessionsForDateUseCase: GetSessionsForDateUseCase,
) : ViewModel() {

    /** sessions is null until the day has been read. */
    data class UiState(val sessions: List<SessionForDate>? = null)

    val guide = currentGuideManager.currentGuide!!
    val date: LocalDate = savedStateHandle["date"]!!
    val timeZone: DateTimeZone get() = guide.summary.dateTimeZone
    val isLoggedIn: Boolean get() = currentUserManager.isLoggedIn

    private var isMySchedule = false
    private var trackIds = LongArray(0)
    private var reading: Job? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun load(isMySchedule: Boolean, trackIds: LongArray) {
        this.isMySchedule = isMySchedule
        this.trackIds = trackIds
        reload()
    }

    /** Reads the day again, after the user's schedule changed; a read still under way is dropped. */
    fun reload() {
        reading?.cancel()
        reading = viewModelScope.launch {
            _uiState.value = UiState(getSessionsForDateUseCase(guide, date, isMySchedule, trackIds))
        }
    }
}
