/*
 * Loads a user's public profile for the current guide into one ProfileUiState that the screen
 * observes, plus one-off events for work the screen does itself. The init coroutine asks for the
 * profile details first: an error ends loading as not public, and otherwise the blocklist is read
 * once and the attendee flow is collected. The click handlers read the current state, call the
 * repositories and, where a change may follow, ask for the profile details again.
 */
package com.sydato.android.feature.publicprofile.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.publicprofile.ProfileActivity
import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.models.Connection
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.isSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A user's public profile in the current guide, where the signed-in user stands with them, and
 * the actions on it: connect (or accept their request), message, block or unblock. A profile the
 * server does not show (not public in the guide) shows as such.
 */
class ProfileViewModel @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    private val blocklistRepository: BlocklistRepository,
    currentGuideManager: CurrentGuideManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class ProfileUiState(
        val attendee: LocalAttendeeWithConnectionType? = null,
        val isLoading: Boolean = true,
        val isNotPublic: Boolean = false,
        val blocklistInfo: BlocklistInfo? = null,
    ) {
        /** Blocked either way: no connecting or messaging. */
        val shouldDisableActionButtons: Boolean get() = attendee != null && blocklistInfo?.isBlocklisted(attendee.id) == true
        /**
         * Uses -1 to mean no block made by the signed-in user, so a null blocklist or a missing id
         * reads as false; when this is true, blocklistInfo cannot be null, which the non-null
         * assertion in onBlockClicked relies on.
         */
        val isBlockedByUser: Boolean get() = attendee != null && (blocklistInfo?.getUserBlacklistId(attendee.id) ?: -1) != -1
    }

    sealed class OneOffEvent {
        data class SendConnectRequest(val accountId: Int, val name: String, val guideId: Int) : OneOffEvent()
        data object Finish : OneOffEvent()
    }

    /**
     * A missing extra gives user id 0; the Long extra is narrowed to Int for the repository calls.
     */
    val userId: Int = (savedStateHandle.get<Long>(ProfileActivity.EXTRA_USER_ID) ?: 0L).toInt()
    private val guide = currentGuideManager.currentGuide
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    init {
        viewModelScope.launch {
            val profile = attendeesRepo.getProfileDetails(userId, guide?.productIdentifier, guide?.guideId?.toLong())
            // Only an error is acted on here; the shown attendee comes from the collected flow,
            // not from this result.
            if (profile is NetworkResult.Error) {
                _uiState.update { it.copy(isLoading = false, isNotPublic = true) }
                return@launch
            }
            // Set before collecting, so the first state that has an attendee already knows whether
            // that attendee is blocked.
            _uiState.update { it.copy(blocklistInfo = blocklistRepository.getBlocklistInfo()) }
            // A value that is not a LocalAttendeeWithConnectionType shows as null, and any
            // emission ends loading.
            attendeesRepo.getAttendeeWithConnectionType(userId, viewModelScope).collect { attendee ->
                _uiState.update { it.copy(attendee = attendee as? LocalAttendeeWithConnectionType, isLoading = false) }
            }
        }
    }

    /**
     * Does nothing until an attendee has loaded and a guide is current. No connection asks the
     * screen to send a request; a received request is accepted by its id and the details are
     * fetched again; any other connection type does nothing.
     */
    fun onConnectClicked() {
        val attendee = _uiState.value.attendee ?: return
        val guide = guide ?: return
        viewModelScope.launch {
            when (val type = attendee.connectionType) {
                ConnectionType.NoConnection ->
                    _oneOffEvent.emit(OneOffEvent.SendConnectRequest(userId, attendee.getName(), guide.guideId))
                is ConnectionType.RequestReceived -> {
                    attendeesRepo.acceptConnectRequest(userId, type.id, Connection.Method.ATTENDEE_LIST)
                    attendeesRepo.getProfileDetails(userId, guide.productIdentifier, guide.guideId.toLong())
                }
                else -> Unit
            }
        }
    }

    /** After a connect request was sent: the profile again, with the request. */
    fun onConnectRequestSent() {
        viewModelScope.launch { attendeesRepo.getProfileDetails(userId, guide?.productIdentifier, guide?.guideId?.toLong()) }
    }

    /**
     * Acts on the state read at the moment of the click. A block made by the user is undone by its
     * block id, and on success the details and the blocklist are read again; otherwise the user is
     * blocked and success emits Finish. A failed call changes nothing.
     */
    fun onBlockClicked() {
        val state = _uiState.value
        viewModelScope.launch {
            if (state.isBlockedByUser) {
                if (attendeesRepo.unblockUser(userId, state.blocklistInfo!!.getUserBlacklistId(userId)).isSuccess()) {
                    attendeesRepo.getProfileDetails(userId, guide?.productIdentifier, guide?.guideId?.toLong())
                    _uiState.update { it.copy(blocklistInfo = blocklistRepository.getBlocklistInfo()) }
                }
            } else if (attendeesRepo.blockUser(userId, guide?.guideId?.toLong()).isSuccess()) {
                _oneOffEvent.emit(OneOffEvent.Finish)
            }
        }
    }
}
