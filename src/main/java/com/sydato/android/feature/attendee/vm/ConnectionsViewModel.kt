/*
 * Same load pattern as the attendee list. refresh gathers every page of the user's connection ids,
 * then combines the received-request flow with the flow of those attendees into a new
 * ConnectionsUiState on every change. Requests are filtered by name here, and connections keep
 * only attendees whose type is Connected. ConnectionsList shows requests above connections. Accept
 * and decline call the repo and then refresh.
 */
package com.sydato.android.feature.attendee.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.module_common.GuideParams
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The signed-in user's connection requests waiting for an answer and their connections (in the
 * guide the screen was opened for, or in all guides), searchable; requests are accepted or
 * declined here.
 */
class ConnectionsViewModel @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    private val currentUserManager: CurrentUserManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * isLoading starts true, so ConnectionsList skips an empty list until the first load finishes.
     */
    data class ConnectionsUiState(
        val requests: List<Attendee> = emptyList(),
        val connections: List<Attendee> = emptyList(),
        val isLoading: Boolean = true,
    )

    /**
     * A guide id of 0 means no guide, which becomes null and covers all guides. Example: 0 gives
     * null, 42 gives 42L.
     */
    private val guideId: Long? = GuideParams(savedStateHandle).guideId.takeIf { it != 0 }?.toLong()
    private val _uiState = MutableStateFlow(ConnectionsUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Kept so that a refresh after accept or decline repeats the last search.
     */
    private var query: String = ""
    private var job: Job? = null

    init {
        refresh()
    }

    fun onSearch(query: String) {
        this.query = query
        refresh()
    }

    fun refresh() {
        // Without a signed-in user id, loading stops and the lists stay as they are.
        val userId = currentUserManager.currentUserIdAsLong ?: return _uiState.update { it.copy(isLoading = false) }
        // Cancelling the earlier job stops its endless collect, so an older search cannot replace
        // the newer state.
        job?.cancel()
        job = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            attendeesRepo.fetchReceivedConnectRequests()
            val ids = mutableListOf<Int>()
            // Only the first request carries the search query. Later requests pass just the cursor
            // and the guide.
            var page = attendeesRepo.fetchConnections(searchQuery = query, guideId = guideId)
            // The loop stops at the first page with no next cursor, or on an Error, keeping the
            // ids gathered so far.
            while (page is NetworkResult.Success) {
                ids += page.data.accountIds
                val next = page.data.next ?: break
                page = attendeesRepo.fetchConnections(pageCursor = next, guideId = guideId)
            }
            // Set before collecting, because the collect does not return while the job is alive.
            _uiState.update { it.copy(isLoading = false) }
            // combine emits once both flows have emitted, then again whenever either changes.
            combine(
                attendeesRepo.getReceivedConnectRequestsAsFlow(guideId, viewModelScope, userId),
                attendeesRepo.getAttendeesWithConnectionType(ids, viewModelScope),
            ) { requests, connections ->
                ConnectionsUiState(
                    requests = requests.filter { query.isEmpty() || it.getName().contains(query, ignoreCase = true) },
                    connections = connections.filterNotNull().filter { (it as? LocalAttendeeWithConnectionType)?.connectionType == ConnectionType.Connected },
                    isLoading = false,
                )
            }.collect { state -> _uiState.value = state }
        }
    }

    fun onAcceptClicked(attendee: Attendee) {
        // Only a received request carries the request id; any other attendee is ignored.
        val request = (attendee as? LocalAttendeeWithConnectionType)?.connectionType as? ConnectionType.RequestReceived ?: return
        viewModelScope.launch {
            attendeesRepo.acceptConnectRequest(attendee.id, request.id, Connection.Method.ATTENDEE_LIST)
            refresh()
        }
    }

    fun onDeclineClicked(attendee: Attendee) {
        val request = (attendee as? LocalAttendeeWithConnectionType)?.connectionType as? ConnectionType.RequestReceived ?: return
        viewModelScope.launch {
            attendeesRepo.declineConnectRequest(attendee.id, request.id)
            // Runs whatever the call returned, so both lists reload from the server.
            refresh()
        }
    }
}
