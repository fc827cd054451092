/*
 * Exposes AttendeesUiState as a StateFlow and connect navigation as one-off SharedFlow events.
 * refresh first gathers the account ids from every page of the current search, then collects the
 * repo's flow of those attendees with their connection type. It updates the list on each emission
 * until the next refresh cancels that job. Searching, accepting and declining all end in refresh.
 * onPublicVisibilityChanged changes isPublic only after the server call succeeds. Without a guide
 * or a signed-in user, nothing loads and isLoading becomes false.
 */
package com.sydato.android.feature.attendee.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.attendees.repo.PublicVisibilityRepo
import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.module_common.GuideParams
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.isSuccess
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The guide's attendee list for the signed-in user: the publicly visible attendees (every page),
 * searchable, each with where the user stands with them, and the user's own visibility in it.
 * Blocked users (either way) are not listed.
 */
class AttendeesListViewModel @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    private val publicVisibilityRepo: PublicVisibilityRepo,
    private val currentUserManager: CurrentUserManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * isSignedIn and isPublic start from values read at construction. Later, only
     * onPublicVisibilityChanged changes isPublic.
     */
    data class AttendeesUiState(
        val attendees: List<Attendee> = emptyList(),
        val isSignedIn: Boolean = false,
        val isPublic: Boolean = false,
        val isLoading: Boolean = true,
    )

    /**
     * Carries what the send-request screen needs: the attendee's account id and name, and the
     * guide.
     */
    sealed class OneOffEvent {
        data class SendConnectRequest(val accountId: Int, val name: String, val guideId: Int) : OneOffEvent()
    }

    /**
     * Null when the saved state has no guide. Loading, visibility changes and connect then do
     * nothing.
     */
    private val guide = GuideParams(savedStateHandle).guide
    private val _uiState = MutableStateFlow(AttendeesUiState(
        isSignedIn = currentUserManager.isLoggedIn,
        isPublic = guide != null && publicVisibilityRepo.isUserPubliclyVisible(guide.guideId.toLong()),
    ))
    val uiState = _uiState.asStateFlow()
    /**
     * No replay, so an event emitted while nothing is collecting is lost.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()
    /**
     * Kept so that a refresh after accept or decline repeats the last search.
     */
    private var query = ""
    private var job: Job? = null

    init {
        refresh()
    }

    fun onSearch(query: String) {
        this.query = query
        refresh()
    }

    fun refresh() {
        // This early return leaves any running job in place and only clears the spinner.
        if (guide == null || !currentUserManager.isLoggedIn) return _uiState.update { it.copy(isLoading = false) }
        // Cancelling the earlier job stops its endless collect, so an older search cannot
        // overwrite the newer list.
        job?.cancel()
        job = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            attendeesRepo.fetchReceivedConnectRequests()
            val ids = mutableListOf<Int>()
            var page = attendeesRepo.fetchAttendees(query, null, null, guide.productIdentifier)
            // Example: pages whose next cursors are "a", "b", then null take three requests and
            // gather the ids of all three. An Error ends the loop, keeping the ids gathered so
            // far.
            while (page is NetworkResult.Success) {
                ids += page.data.accountIds
                val next = page.data.next ?: break
                page = attendeesRepo.fetchAttendees(query, null, next, guide.productIdentifier)
            }
            // Set before collect, because collect does not return while the job is alive.
            _uiState.update { it.copy(isLoading = false) }
            attendeesRepo.getAttendeesWithConnectionType(ids, viewModelScope).collect { attendees ->
                _uiState.update { state ->
                    state.copy(attendees = attendees.filterNotNull().filter { it.id != currentUserManager.currentUserId })
                }
            }
        }
    }

    fun onPublicVisibilityChanged(isPublic: Boolean) {
        val guide = guide ?: return
        // Nothing is sent when the switch already matches the state.
        if (isPublic == _uiState.value.isPublic) return
        viewModelScope.launch {
            // On failure the state keeps its old value, so the switch shows the previous setting
            // again.
            if (publicVisibilityRepo.makeCurrentUserPublicForGuide(isPublic, guide).isSuccess()) {
                _uiState.update { it.copy(isPublic = isPublic) }
            }
        }
    }

    fun onConnectClicked(attendee: Attendee) {
        val guide = guide ?: return
        viewModelScope.launch {
            // Launched because emit suspends.
            _oneOffEvent.emit(OneOffEvent.SendConnectRequest(attendee.id, attendee.getName(), guide.guideId))
        }
    }

    fun onAcceptClicked(attendee: Attendee) {
        // Only a received request carries the request id; for any other connection type the click
        // is ignored.
        val request = (attendee as? LocalAttendeeWithConnectionType)?.connectionType as? ConnectionType.RequestReceived ?: return
        viewModelScope.launch {
            attendeesRepo.acceptConnectRequest(attendee.id, request.id, Connection.Method.ATTENDEE_LIST)
            // Runs whatever the call returned, so the list shows the server's current state.
            refresh()
        }
    }

    fun onDeclineClicked(attendee: Attendee) {
        val request = (attendee as? LocalAttendeeWithConnectionType)?.connectionType as? ConnectionType.RequestReceived ?: return
        viewModelScope.launch {
            attendeesRepo.declineConnectRequest(attendee.id, request.id)
            refresh()
        }
    }
}
