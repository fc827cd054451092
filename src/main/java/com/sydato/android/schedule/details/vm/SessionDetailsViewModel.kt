/*
 * Loads one schedule entry into a single SessionDetailUiState and sends dialogs, navigation and
 * errors to the screen as OneOffEvent values on a shared flow. fetchDetails first asks for regular
 * session details. When that returns null, it falls back to adhoc meeting details, which also
 * build the invitation footer and may load the guest list. Ratings load separately at start and
 * change after the user rates. Most UI actions reach this class through lambdas stored in the
 * state, and a requested check-in runs only after the detail lookup in fetchDetails has returned.
 */
package com.sydato.android.schedule.details.vm

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetailsResult
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionOwnerDetails
import com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase
import com.sydato.android.app.activity.guide.details.session.domain.GetSessionDetailsUseCase
import com.sydato.android.app.activity.guide.details.session.domain.GetSessionRatingsUseCase
import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.details.domain.AcceptMeetingInvitationUseCase
import com.sydato.android.schedule.details.domain.DeclineMeetingInvitationUseCase
import com.sydato.android.schedule.details.domain.DeleteAdhocSessionFromScheduleUseCase
import com.sydato.android.schedule.details.domain.GetAdhocGuestsUseCase
import com.sydato.android.schedule.details.domain.SelfCheckInToSessionUseCase
import com.sydato.android.schedule.details.model.AdhocGuestDetailsListItem
import com.sydato.android.schedule.details.model.AdhocGuestWithInvitationStatus
import com.sydato.android.schedule.details.model.AdhocInvitationStatus
import com.sydato.android.schedule.details.model.AdhocUiState
import com.sydato.android.schedule.details.model.MeetingInviteFooterUIState
import com.sydato.android.schedule.details.model.MeetingInviteOwnerUI
import com.sydato.android.schedule.details.model.RatingUI
import com.sydato.android.schedule.details.model.SessionDateTimeUI
import com.sydato.android.schedule.details.model.SessionDetailUiState
import com.sydato.android.schedule.details.model.SessionTrackUIState
import com.sydato.models.util.UserUtil
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuideTrack
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import com.sydato.ui.component.filter.GuideTrackFilterItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.sydato.crashlogger.Logger
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Construction reads the session id, meeting flag and check-in flag from the SavedStateHandle and
 * needs a current guide. It throws if there is no current guide, if the id entry is missing, or if
 * the id string is not a valid Long.
 */
@HiltViewModel
class SessionDetailsViewModel @Inject constructor(
    private val selfCheckInToSessionUseCase: SelfCheckInToSessionUseCase,
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
    private val savedStateHandle: SavedStateHandle,
    private val getSessionDetailsUseCase: GetSessionDetailsUseCase,
    private val getAdhocSessionDetailsUseCase: GetAdhocSessionDetailsUseCase,
    private val setCurrentUserRatingUseCase: SetCurrentUserRatingUseCase,
    private val deleteAdhocSessionFromScheduleUseCase: DeleteAdhocSessionFromScheduleUseCase,
    private val acceptMeetingInvitationUseCase: AcceptMeetingInvitationUseCase,
    private val declineMeetingInvitationUseCase: DeclineMeetingInvitationUseCase,
    private val sessionRatingsUseCase: GetSessionRatingsUseCase,
    private val getAdhocGuestsUseCase: GetAdhocGuestsUseCase,
    private val getConferenceLinkTypeUseCase: GetConferenceLinkTypeUseCase,
    private val context: Context,

    ) : ViewModel() {

    /**
     * Events the screen handles once, such as dialogs, navigation and errors, as opposed to the
     * lasting state in uiState.
     */
    sealed class OneOffEvent {
        /**
         * Carries the rating values from uiState at the moment the dialog is requested, not a live
         * view of them.
         */
        data class ShowRatingsDialog(
            val currentUserRating: Int?,
            val totalRating: Ratings?
        ) : OneOffEvent()

        data object HideRatingsDialog : OneOffEvent()

        /**
         * Holds the delete action itself, so the deletion happens only if the screen calls
         * onConfirm after the user agrees.
         */
        data class ShowConfirmDeleteAdhocSessionDialog(val onConfirm: () -> Unit) : OneOffEvent()

        /**
         * adhocGuests is taken from allGuests, so it is the full list rather than the shortened
         * preview rows.
         */
        data class NavigateToEditAdhocSessionActivity(
            val adhocSessionId: Long,
            val adhocGuests: List<AdhocGuest>
        ) : OneOffEvent()

        data object FinishActivity : OneOffEvent()

        /**
         * The same event is used for a successful and a failed check-in; only message differs.
         */
        data class ShowCheckInResultDialog(
            val firstName: String,
            val avatarUrl: String?,
            val message: String
        ) : OneOffEvent()

        /**
         * Holds a string resource id, and the screen resolves it to text.
         */
        data class Error(@StringRes val errorMessageResId: Int) : OneOffEvent()
        data class NavigateToProfilePage(val guest: AdhocGuestWithInvitationStatus) : OneOffEvent()

        /**
         * Sends the complete guest list and the owner id so that the full-list screen can mark the
         * owner.
         */
        data class NavigateToViewAllGuestsAScreen(
            val guests: List<AdhocGuestWithInvitationStatus>,
            val ownerId: Long
        ) : OneOffEvent()

        data class NavigateToScheduleActivity(val track: GuideTrackFilterItem) : OneOffEvent()
    }

    /**
     * Read once when the instance is created. Every later call uses this captured guide for its
     * ids and product identifier.
     */
    private val currentGuide: Guide = (currentGuideManager.currentGuide)!!
    /**
     * The id is kept as a String in the saved state and converted here. A non-numeric value throws
     * NumberFormatException.
     */
    private val sessionId = savedStateHandle.get<String>(SAVED_STATE_SESSION_ID)!!.toLong()
    private val isMeeting = savedStateHandle.get<Boolean>(SAVED_STATE_IS_MEETING) ?: false
    /**
     * This flag is read with a literal key, not with one of the companion constants.
     */
    private val shouldCheckIn = savedStateHandle.get<Boolean>("isCheckIn") ?: false

    /**
     * At first only guideId is filled in. fetchDetails and fetchRatings fill the other fields as
     * their coroutines finish.
     */
    private val _uiState = MutableStateFlow(SessionDetailUiState(guideId = currentGuide.guideId.toLong()))
    val uiState: StateFlow<SessionDetailUiState> = _uiState.asStateFlow()

    /**
     * With the default settings there is no replay and no buffer. emit waits for active
     * collectors, and an event emitted while nothing collects is dropped.
     */
    private val _onOneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val onOneOffEventFlow: SharedFlow<OneOffEvent> = _onOneOffEventFlow.asSharedFlow()

    /**
     * Both calls launch their own coroutines, so details and ratings load at the same time and can
     * finish in either order.
     */
    init {
        fetchDetails(shouldCheckIn = shouldCheckIn)
        fetchRatings()
    }

    /**
     * Called only from fetchDetails, after the detail lookup there has returned, and only when a
     * check-in was asked for.
     */
    private fun checkInToSession() {
        viewModelScope.launch {
            // Both guards log and stop without emitting an event, so in these cases the screen
            // gets no dialog.
            currentUserManager.currentUser ?: run {
                Logger.error("User must be logged in to check in to guide.")
                return@launch
            }

            currentGuideManager.currentGuide ?: run {
                Logger.error("User must be in a valid guide.")
                return@launch
            }

            // Sends the product identifier of the guide captured at construction, together with
            // the current user's email.
            selfCheckInToSessionUseCase(
                productIdentifier = currentGuide.productIdentifier,
                sessionId = sessionId,
                email = currentUserManager.currentUser!!.email
            ).onSuccess { response ->
                val message = response.getString("message")
                // On success, the dialog shows the server's message text. On error, the same
                // dialog shows the generic error string instead.
                _onOneOffEventFlow.emit(
                    OneOffEvent.ShowCheckInResultDialog(
                        firstName = currentUserManager.currentUser!!.firstName,
                        avatarUrl = currentUserManager.currentUser!!.avatar,
                        message = message
                    )
                )
            }.onError { _ ->
                _onOneOffEventFlow.emit(
                    OneOffEvent.ShowCheckInResultDialog(
                        firstName = currentUserManager.currentUser!!.firstName,
                        avatarUrl = currentUserManager.currentUser!!.avatar,
                        message = context.getString(R.string.GENERIC_ERROR_MESSAGE)
                    )
                )
            }
        }
    }

    /**
     * Sets isLoading first. The success path clears it inside setGuests, and the error path clears
     * it before showing an error event.
     */
    private fun fetchAdhocGuests(meetingId: Long, ownerDetails: AdhocSessionOwnerDetails.Owner) {
        viewModelScope.launch {
            // isLoading is cleared once the fetch returns, whatever its result.
            _uiState.update { it.copy(isLoading = true) }
            getAdhocGuestsUseCase(
                meetingId,
                ownerDetails
            ).onSuccess {
                setGuests(it, ownerDetails)
            }.onError { _ ->
                _uiState.update { it.copy(isLoading = false) }
                _onOneOffEventFlow.emit(OneOffEvent.Error(R.string.GUESTS_FETCH_ERROR_MESSAGE))
            }
        }
    }

    /**
     * When the use case returns null, ratingUI keeps its value, which is unset until a fetch
     * succeeds. onRateClicked and onRateConfirmed depend on it being set.
     */
    private fun fetchRatings() {
        viewModelScope.launch {
            sessionRatingsUseCase(sessionId, currentGuide.guideId, currentGuide.productIdentifier)?.let { sessionRatings ->
                _uiState.update {
                    it.copy(
                        ratingUI = RatingUI(
                            currentUserRating = sessionRatings.currentUserRating,
                            totalRating = sessionRatings.totalRating,
                        )
                    )
                }
            }
        }
    }

    /**
     * The invitation passed in is the one captured when the footer lambdas were built, so it can
     * be null or stale.
     */
    private fun onAcceptAdhocSessionInviteClicked(
        adhocScheduleItem: AdHocScheduleItem,
        meetingInvitation: MeetingInvitation?
    ) {
        viewModelScope.launch {
            // The invitation may have been stored since the details loaded; with none, an error.
            val meetingInvitation = meetingInvitation ?: storedInvitation() ?: return@launch
            // On success, the returned status becomes the footer's invitation status and
            // isMeetingInviteLoading is cleared. Then the whole detail lookup runs again.
            acceptMeetingInvitationUseCase(adhocScheduleItem, meetingInvitation).onSuccess { status ->
                updateMeetingStatus(status.string())
                // Read again, the guests show the user's own answer too.
                fetchDetails()
            }.onError { _ ->
                _onOneOffEventFlow.emit(OneOffEvent.Error(R.string.GENERIC_ERROR_MESSAGE))
            }
        }
    }

    /**
     * Mirrors the accept path. The only difference is the decline use case.
     */
    private fun onDeclineAdhocSessionInviteClicked(
        adhocScheduleItem: AdHocScheduleItem,
        meetingInvitation: MeetingInvitation?
    ) {
        viewModelScope.launch {
            // The invitation may have been stored since the details loaded; with none, an error.
            val meetingInvitation = meetingInvitation ?: storedInvitation() ?: return@launch
            declineMeetingInvitationUseCase(adhocScheduleItem, meetingInvitation).onSuccess { status ->
                updateMeetingStatus(status.string())
                // Read again, the guests show the user's own answer too.
                fetchDetails()
            }.onError { _ ->
                _onOneOffEventFlow.emit(OneOffEvent.Error(R.string.GENERIC_ERROR_MESSAGE))
            }
        }
    }

    /** The user's stored invitation to this meeting; null, with an error shown, when there is none. */
    private suspend fun storedInvitation(): MeetingInvitation? {
        // Always asks with isMeeting true, whatever the saved meeting flag says.
        val details = getAdhocSessionDetailsUseCase(sessionId, currentGuide.guideId.toLong(), true)
        // A Deleted result and a missing invitation both produce null, and with it the error event
        // below.
        val invitation = (details as? AdhocSessionDetailsResult.Success)?.adhocSessionDetails?.invitation
        if (invitation == null) {
            _onOneOffEventFlow.emit(OneOffEvent.Error(R.string.GENERIC_ERROR_MESSAGE))
        }
        return invitation
    }

    /**
     * Works in two steps. First it asks the screen for confirmation; confirming then launches the
     * delete in viewModelScope.
     */
    private fun onDeleteMeetingInviteClicked(adhocSession: AdHocScheduleItem) {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(
                OneOffEvent.ShowConfirmDeleteAdhocSessionDialog(
                    onConfirm = {
                        viewModelScope.launch {
                            // The use case's return value is not checked. FinishActivity follows
                            // once the call returns.
                            deleteAdhocSessionFromScheduleUseCase(adhocSession)
                            _onOneOffEventFlow.emit(OneOffEvent.FinishActivity)
                        }
                    }
                )
            )
        }
    }

    /**
     * Sends the guest data from allGuests as stored by setGuests, so the edit screen starts from
     * the last known full list.
     */
    private fun onEditMeetingInviteClicked(adhocSessionId: Long) {
        viewModelScope.launch {
            // Only the guest data is passed on; the invitation statuses are left out.
            val allGuests = uiState.value.allGuests.map { it.adhocGuest }
            _onOneOffEventFlow.emit(
                OneOffEvent.NavigateToEditAdhocSessionActivity(
                    adhocSessionId = adhocSessionId,
                    adhocGuests = allGuests,
                )
            )
        }
    }

    private fun onGuestClicked(adhocGuestWithInvitationStatus: AdhocGuestWithInvitationStatus) {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(OneOffEvent.NavigateToProfilePage(adhocGuestWithInvitationStatus))
        }
    }

    /**
     * Turns the tapped track into a filter item for the schedule screen. The track's id is widened
     * to Long.
     */
    private fun onTrackClicked(track: GuideTrack) {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(
                OneOffEvent.NavigateToScheduleActivity(
                    track = GuideTrackFilterItem(
                        name = track.name,
                        hexValue = track.hexValue,
                        id = track.id.toLong()
                    )
                )
            )
        }
    }

    /**
     * Rebuilds the guest list after an edit without asking the server. The owner comes first, then
     * each edited guest. A guest keeps its status if an entry with the same id is already in
     * allGuests, and otherwise gets PENDING. For example, allGuests holding guest 7 as accepted
     * plus an edited list of 7 and 9 gives owner, 7 accepted, 9 pending.
     */
    private fun setEditedAdhocGuests(
        editedAdhocGuests: List<AdhocGuest>,
        ownerDetails: AdhocSessionOwnerDetails.Owner
    ) {
        viewModelScope.launch {
            val allGuests = uiState.value.allGuests
            val guests = mutableListOf<AdhocGuestWithInvitationStatus>()
            // The owner entry is built from ownerDetails, so it is present even when the edited
            // list leaves the owner out.
            val ownerGuestWithInvitationStatus = AdhocGuestWithInvitationStatus(
                adhocGuest = AdhocGuest(
                    id = ownerDetails.ownerId,
                    firstName = ownerDetails.firstName,
                    lastName = ownerDetails.lastName,
                    avatarUrl = ownerDetails.avatarUrl,
                    company = ownerDetails.company,
                    position = ownerDetails.position,
                ),
                status = AdhocInvitationStatus.OWNER_STATUS,
            )
            guests.add(ownerGuestWithInvitationStatus)
            // Matching is by guest id only. A guest who was removed in the edit drops out because
            // only editedAdhocGuests is mapped.
            val inviteeGuests = editedAdhocGuests.map { guest ->
                val existingGuest = allGuests.find { it.adhocGuest.id == guest.id }
                val invitationStatus = existingGuest?.status
                    ?: AdhocInvitationStatus.PENDING_STATUS
                AdhocGuestWithInvitationStatus(
                    adhocGuest = guest,
                    status = invitationStatus
                )
            }
            guests.addAll(inviteeGuests)
            setGuests(guests, ownerDetails)
        }
    }

    /**
     * Writes two lists to the state. guestList holds the shortened rows for the details screen,
     * and allGuests holds the complete input for the edit and view-all screens.
     */
    private fun setGuests(
        guests: List<AdhocGuestWithInvitationStatus>?,
        ownerDetails: AdhocSessionOwnerDetails.Owner
    ) {
        // A null list returns without changing the state, and isLoading is left as it was.
        guests ?: return
        val adhocGuests = mutableListOf<AdhocGuestDetailsListItem>()
        // The owner is found by id and, when present, is always the first row, whatever its
        // position in the input.
        val ownerGuestWithInvitationStatus = guests.find { it.adhocGuest.id == ownerDetails.ownerId }
        ownerGuestWithInvitationStatus?.let {
            // Each row calls onGuestClicked, which sends a profile navigation event for that
            // guest.
            val adhocGuestListItem = AdhocGuestDetailsListItem.Guest(
                guest = it,
                onClick = ::onGuestClicked
            )
            adhocGuests.add(adhocGuestListItem)
        }
        // One of the ADHOC_GUEST_LIMIT rows goes to the owner when the owner is in the list. For
        // example, owner plus 5 invitees gives guests.size 6 and numberOfGuestsToShow 2, so 2 of
        // the 5 invitees show. That makes 3 rows in total. The full list stays in allGuests for the
        // view-all screen.
        val numberOfGuestsToShow =
            if (ownerGuestWithInvitationStatus != null) {
                ADHOC_GUEST_LIMIT - 1
            } else {
                ADHOC_GUEST_LIMIT
            }
        // The guard skips the filtering for an empty list. An empty list therefore produces no
        // invitee rows.
        val otherGuests = if (guests.isNotEmpty()) {
            // Invitees keep their input order, and take caps them at the computed count.
            guests.filter { it.adhocGuest.id != ownerDetails.ownerId }.take(numberOfGuestsToShow).map {
                AdhocGuestDetailsListItem.Guest(
                    guest = it,
                    onClick = ::onGuestClicked
                )
            }
        } else {
            emptyList()
        }
        adhocGuests.addAll(otherGuests)
        // Replaces the whole state in one assignment, and also clears the isLoading flag set by
        // fetchAdhocGuests.
        _uiState.value = _uiState.value.copy(
            guestList = adhocGuests,
            allGuests = guests,
            isLoading = false
        )
    }

    /**
     * Changes only the invitation status inside the footer. If adhocUiState or its footer is null,
     * that part stays null, but isMeetingInviteLoading is still set to false.
     */
    private fun updateMeetingStatus(newMeetingStatus: String) {
        _uiState.update { updatedModel ->
            updatedModel.copy(
                adhocUiState = updatedModel.adhocUiState?.copy(
                    meetingInviteFooterUIState = updatedModel.adhocUiState.meetingInviteFooterUIState?.copy(
                        userMeetingInvitationStatus = newMeetingStatus
                    )
                ),
                isMeetingInviteLoading = false
            )
        }
    }

    /**
     * Public so the screen can reload. editedAdhocGuests is only used on the adhoc path, where it
     * replaces the server guest fetch with a local rebuild.
     */
    fun fetchDetails(shouldCheckIn: Boolean = false, editedAdhocGuests: List<AdhocGuest>? = null) {
        viewModelScope.launch {
            // A non-null result means a regular session. Null falls through the elvis to the adhoc
            // meeting lookup.
            getSessionDetailsUseCase(
                sessionId = sessionId,
                guideId = currentGuide.guideId.toLong()
            )?.let {
                // Each track state holds a click lambda that opens the schedule filtered by that
                // track.
                val tracks = it.coloredTracks.map { track ->
                    SessionTrackUIState(
                        name = track.name,
                        hexValue = track.hexValue,
                        id = track.id.toLong(),
                        onClick = {
                            onTrackClicked(track)
                        }
                    )
                }
                // Copies onto the current state, so rating fields and guest fields set by other
                // coroutines are kept.
                _uiState.value = _uiState.value.copy(
                    title = it.title,
                    showTracks = it.coloredTracks.isNotEmpty(),
                    locationDetails = it.locationDetails,
                    quickInfo = it.quickInfo,
                    description = it.description,
                    isAllDay = it.isAllDay,
                    startLocalDateTime = it.startLocalDateTime,
                    endLocalDateTime = it.endLocalDateTime,
                    sessionDateTimeUI = SessionDateTimeUI.fromSessionDetails(
                        context = context,
                        sessionDetails = it
                    ),
                    conferenceLinks = it.linkCategories,
                    isLimited = it.isLimited,
                    ratingsEnabled = it.isRatingsEnabled,
                    trackUIStates = tracks,
                )
            } ?: getAdhocSessionDetailsUseCase(
                eventId = sessionId,
                guideId = currentGuide.guideId.toLong(),
                isMeeting = isMeeting
            ).let { adhocSessionDetailsResult ->
                when (adhocSessionDetailsResult) {
                    is AdhocSessionDetailsResult.Success -> {
                        // Only a Success result fills the state. A Deleted result shows an error
                        // and leaves the state as it is.
                        val session = adhocSessionDetailsResult.adhocSessionDetails
                        when (val owner = session.ownerDetails) {
                            is AdhocSessionOwnerDetails.Owner -> {
                                // Edited guests take priority. The elvis is not reached then,
                                // because the let block returns Unit, which is not null. Without
                                // edits, guests are fetched only when there is a meetingId and
                                // hasGuests is true. In any other case the guest lists keep their
                                // previous values.
                                editedAdhocGuests?.let {
                                    setEditedAdhocGuests(it, owner)
                                } ?: session.meetingId?.let {
                                    if (session.hasGuests) {
                                        fetchAdhocGuests(it, owner)
                                    }
                                }
                            }

                            else -> Unit
                        }
                        // A logged-out owner maps to its own UI value. An Owner adds a display
                        // name built by UserUtil and the owner's avatar.
                        val meetingInviteOwnerUI = when (session.ownerDetails) {
                            AdhocSessionOwnerDetails.LoggedOutOwner -> MeetingInviteOwnerUI.LoggedOutOwner
                            is AdhocSessionOwnerDetails.Owner -> {
                                MeetingInviteOwnerUI.Owner(
                                    ownerName = UserUtil.getName(
                                        context,
                                        session.ownerDetails.firstName,
                                        session.ownerDetails.lastName
                                    ),
                                    ownerFirstName = session.ownerDetails.firstName,
                                    ownerAvatar = session.ownerDetails.avatarUrl
                                )
                            }
                        }
                        // The footer lambdas capture session.invitation as it is now. That is why
                        // accept and decline look for a stored invitation when this captured value
                        // is null.
                        val meetingInviteFooterUIState = MeetingInviteFooterUIState(
                            isOwner = session.isOwner,
                            meetingInviteOwnerUI = meetingInviteOwnerUI,
                            userMeetingInvitationStatus = session.invitation?.status,
                            onEditClicked = { onEditMeetingInviteClicked(session.session.id.toLong()) },
                            onDeleteClicked = { onDeleteMeetingInviteClicked(session.session) },
                            onAcceptClicked = {
                                onAcceptAdhocSessionInviteClicked(
                                    session.session,
                                    session.invitation
                                )
                            },
                            onDeclineClicked = {
                                onDeclineAdhocSessionInviteClicked(
                                    session.session,
                                    session.invitation
                                )
                            }
                        )
                        // The link type is worked out from the external link alone and stored next
                        // to it.
                        val conferenceLinkType =
                            getConferenceLinkTypeUseCase(session.externalLink)
                        // productId comes from the guide captured at construction, not from the
                        // session details.
                        val adhocUiState = AdhocUiState(
                            conferenceLink = session.externalLink,
                            conferenceLinkType = conferenceLinkType,
                            builderId = session.builderId,
                            productId = currentGuide.productIdentifier,
                            session = session.session,
                            meetingInviteFooterUIState = meetingInviteFooterUIState
                        )
                        // Fields that only the regular path sets, such as tracks, quick info,
                        // conference links and ratingsEnabled, are not set here and keep their
                        // previous values.
                        _uiState.value = _uiState.value.copy(
                            title = session.title,
                            locationDetails = session.locationDetails,
                            description = session.description,
                            isAllDay = session.isAllDay,
                            startLocalDateTime = session.startLocalDateTime,
                            endLocalDateTime = session.endLocalDateTime,
                            sessionDateTimeUI = SessionDateTimeUI.fromAdhocSessionDetails(
                                context = context,
                                sessionDetails = session
                            ),
                            adhocUiState = adhocUiState,
                            isLimited = false,
                            adhocMeetingOwnerId = when (val owner = session.ownerDetails) {
                                is AdhocSessionOwnerDetails.Owner -> {
                                    // The owner id is needed later by onViewAllGuestsClicked. It
                                    // stays null for a logged-out owner.
                                    owner.ownerId
                                }

                                AdhocSessionOwnerDetails.LoggedOutOwner -> null
                            }
                        )
                    }

                    is AdhocSessionDetailsResult.Deleted -> {
                        // The user sees an error message, and uiState is left unchanged.
                        _onOneOffEventFlow.emit(
                            OneOffEvent.Error(R.string.ADHOC_SESSION_NO_LONGER_EXISTS)
                        )
                    }
                }
            }
            // This runs after the detail lookup has returned, whichever branch ran and even if
            // nothing was found. checkInToSession then starts its own coroutine.
            if (shouldCheckIn) {
                checkInToSession()
            }
        }
    }

    /**
     * Requires ratingUI to have been set by fetchRatings; if it is still null, the !! throws
     * inside the launched coroutine.
     */
    fun onRateClicked() {
        viewModelScope.launch {
            _onOneOffEventFlow.emit(
                OneOffEvent.ShowRatingsDialog(
                    uiState.value.ratingUI!!.currentUserRating,
                    totalRating = uiState.value.ratingUI!!.totalRating,
                )
            )
        }
    }

    /**
     * On success, only currentUserRating changes. totalRating keeps its earlier value and is not
     * fetched again, and then the dialog is told to close.
     */
    fun onRateConfirmed(rating: Int) {
        viewModelScope.launch {
            setCurrentUserRatingUseCase(
                rating = rating,
                ratingType = RateRepo.RatingType.EVENT,
                itemId = sessionId,
                productIdentifier = currentGuide.productIdentifier,
            ).onSuccess {
                // Reads totalRating from the state inside update, so this also requires ratingUI
                // to be set.
                _uiState.update {
                    it.copy(
                        ratingUI = RatingUI(
                            currentUserRating = rating,
                            totalRating = it.ratingUI!!.totalRating,
                        )
                    )
                }
                _onOneOffEventFlow.emit(OneOffEvent.HideRatingsDialog)
            }.onError { _ ->
                _onOneOffEventFlow.emit(OneOffEvent.Error(R.string.GENERIC_ERROR_MESSAGE))
            }
        }
    }

    /**
     * Requires adhocMeetingOwnerId, which only the adhoc branch of fetchDetails sets, and only for
     * an Owner. Otherwise the !! throws.
     */
    fun onViewAllGuestsClicked() {
        viewModelScope.launch {
            val allGuests = uiState.value.allGuests
            val ownerId = uiState.value.adhocMeetingOwnerId!!
            _onOneOffEventFlow.emit(
                OneOffEvent.NavigateToViewAllGuestsAScreen(
                    guests = allGuests,
                    ownerId = ownerId
                )
            )
        }
    }

    companion object {
        /**
         * The session id is expected under this key as a String, not as a Long.
         */
        const val SAVED_STATE_SESSION_ID = "id"
        const val SAVED_STATE_IS_MEETING = "is_meeting"
        const val SAVED_STATE_IS_ADHOC = "is_adhoc"
        /**
         * The total number of preview guest rows, owner included when present. For example, a
         * limit of 3 gives the owner plus 2 invitees, or 3 invitees when there is no owner.
         */
        const val ADHOC_GUEST_LIMIT = 3
    }
}
