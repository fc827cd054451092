/*
 * Runs email-based attendance check-in for the current guide or for one of its sessions, and the
 * follow-up action an operator picks from the result dialog. checkInToGuide and checkInToSession
 * send the typed email to a use case, turn the server's verification state into a
 * CheckInResultDialogInfo with localized text and a prompt, and emit it on checkInResultFlow. The
 * UI passes that object's fields back into handlePromptClick, which does nothing, runs a manual
 * check-in or deletes an existing verification record, then signals onCheckInCompleteFlow. Each
 * network path sets uiState.isCheckInProgress before the call, clears it in both outcomes and
 * reports failures on onErrorFlow.
 */
package com.sydato.android.session_verification.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase
import com.sydato.android.admin.attendance_verification.domain.DeleteAttendeeVerificationRecordUseCase
import com.sydato.android.admin.attendance_verification.domain.ManualCheckInToGuideUseCase
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.schedule.details.domain.CheckInToSessionUseCase
import com.sydato.android.schedule.details.domain.ManualCheckInToSessionUseCase
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetrics
import com.sydato.models.util.UserUtil
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.sydato.crashlogger.Logger

class EmailVerificationViewModel @Inject constructor(
    private val checkInToSessionUseCase: CheckInToSessionUseCase,
    private val checkInToGuideUseCase: CheckInToGuideUseCase,
    private val manualCheckInToSessionUseCase: ManualCheckInToSessionUseCase,
    private val manualCheckInToGuideUseCase: ManualCheckInToGuideUseCase,
    private val deleteAttendeeVerificationRecordUseCase: DeleteAttendeeVerificationRecordUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val context: Context,
) : ViewModel() {
    /**
     * Read once at construction; the !! throws if no guide is selected then, so the view model
     * cannot be built without one. The use case calls below use this snapshot, while the null
     * checks inside the methods read the manager's live value.
     */
    private val currentGuide: Guide = currentGuideManager.currentGuide!!
    
    /**
     * Only a busy flag, set to true just before a request and back to false in both its success
     * and error branches.
     */
    data class EmailVerificationUIState(
        val isCheckInProgress: Boolean = false,
    )
    
    private val _uiState = MutableStateFlow(EmailVerificationUIState())
    val uiState: StateFlow<EmailVerificationUIState> = _uiState.asStateFlow()
    
    /**
     * Signals that a prompt action (manual check-in or record delete) finished; check-in lookups
     * report on checkInResultFlow instead.
     */
    private val _onCheckInCompleteFlow = MutableSharedFlow<Unit>()
    val onCheckInCompleteFlow: SharedFlow<Unit> = _onCheckInCompleteFlow.asSharedFlow()
    
    companion object {
        /**
         * Sentinel sessionId meaning the result came from a guide-level check-in;
         * handlePromptClick and performManualCheckIn branch on it to choose guide or session
         * calls.
         */
        private const val UNKNOWN_SESSION_ID = -1L
        private const val UNKNOWN_ATTENDEE_VERIFICATION_ID = -1L
    }
    
    /**
     * Carries everything handlePromptClick needs, so the dialog can hand these fields back
     * unchanged when the operator taps the prompt. Defaults mark the guide case: sessionId stays
     * -1, and verificationState stays empty when not set.
     */
    data class CheckInResultDialogInfo(
        val firstName: String?,
        val avatarUrl: String?,
        val message: String,
        val description: String? = null,
        val prompt: AttendanceVerificationPrompt,
        val sessionId: Long = UNKNOWN_SESSION_ID,
        val email: String = "",
        val verificationState: String = "",
        val attendeeVerificationId: Long = UNKNOWN_ATTENDEE_VERIFICATION_ID,
        val shouldClearEmail: Boolean = false
    )

    /**
     * Removes an attendee's existing verification record in the current guide and space, marking
     * the removal as done by email; success is reported on onCheckInCompleteFlow with no new
     * result dialog.
     */
    private fun deleteAttendeeRecord(
        firstName: String?,
        avatarUrl: String?,
        email: String,
        attendanceVerificationId: Long
    ) {
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Logger.log("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }

            if (currentGuideManager.currentGuide == null) {
                Logger.log("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }

            _uiState.value = _uiState.value.copy(isCheckInProgress = true)

            deleteAttendeeVerificationRecordUseCase(
                guideProductUid = currentGuide.productIdentifier,
                spaceUid = SpacesManager.get().currentSpace.uid,
                attendeeVerificationId = attendanceVerificationId,
                deleteMethod = AttendanceVerificationMetrics.DeleteMethod.EMAIL.value,
            )
                .onSuccess {
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    _onCheckInCompleteFlow.emit(Unit)
                }
                .onError {
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    _onErrorFlow.emit(it)
                }
        }
    }

    /**
     * Checks the email in despite the state the lookup returned; sessionId -1 goes to the guide
     * use case, any other id to the session use case with the guide's product identifier.
     */
    private fun performManualCheckIn(
        firstName: String?,
        avatarUrl: String?,
        sessionId: Long,
        email: String
    ) {
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Logger.log("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }

            if (currentGuideManager.currentGuide == null) {
                Logger.log("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }

            _uiState.value = _uiState.value.copy(isCheckInProgress = true)

            val result = if (sessionId == UNKNOWN_SESSION_ID) {
                manualCheckInToGuideUseCase(
                    guideProductUid = currentGuide.productIdentifier,
                    guideId = currentGuide.guideId,
                    email = email,
                    null
                )
            } else {
                manualCheckInToSessionUseCase(
                    productIdentifier = currentGuide.productIdentifier,
                    sessionId = sessionId,
                    email = email,
                    null
                )
            }

            result.onSuccess {
                _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                _onCheckInCompleteFlow.emit(Unit)
            }
            .onError {
                _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                _onErrorFlow.emit(it)
            }
        }
    }

    /**
     * True only for AUTO_VERIFIED, the one state in which handlePromptClick takes no further
     * action; a null state gives false. Each branch parses with its own enum, so the flag must
     * match where the state came from.
     */
    private fun shouldClearEmail(
        state: String?,
        isSession: Boolean
    ): Boolean {
        return if (isSession) {
            state?.let {
                // Enum valueOf throws IllegalArgumentException for a string that names no
                // constant.
                val verificationState = CheckInToSessionResponse.State.valueOf(state)
                verificationState == CheckInToSessionResponse.State.AUTO_VERIFIED
            } ?: false
        } else {
            state?.let {
                val verificationState = CheckInToGuideResponse.State.valueOf(state)
                verificationState == CheckInToGuideResponse.State.AUTO_VERIFIED
            } ?: false
        }
    }

    /**
     * Looks up the email against the whole guide; the response becomes a dialog info with
     * sessionId left at -1, which later routes prompt actions back to guide-level calls.
     */
    fun checkInToGuide(email: String) {
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Logger.log("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }

            if (currentGuideManager.currentGuide == null) {
                Logger.log("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }

            _uiState.value = _uiState.value.copy(isCheckInProgress = true)

            checkInToGuideUseCase(
                guideProductUid = currentGuide.productIdentifier,
                guideId = currentGuide.guideId,
                email = email,
                null
            )
                .onSuccess {
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    _checkInResultFlow.emit(guideResultInfo(it, email))
                }
                .onError {
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    _onErrorFlow.emit(it)
                }
        }
    }

    /**
     * Same as checkInToGuide but scoped to session id; the id is stored in the dialog info so
     * handlePromptClick can route back to session calls.
     */
    fun checkInToSession(id: Long, email: String) {
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Logger.log("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }

            if (currentGuide == null) {
                Logger.log("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }

            _uiState.value = _uiState.value.copy(isCheckInProgress = true)

            checkInToSessionUseCase(
                productIdentifier = currentGuide.productIdentifier,
                sessionId = id,
                email = email,
                null
            )
                .onSuccess {
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    _checkInResultFlow.emit(sessionResultInfo(it, id, email))
                }
                .onError {
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    _onErrorFlow.emit(it)
                }
        }
    }

    /**
     * Acts on the prompt of a result dialog. For example, sessionId 42 with "ALREADY_VERIFIED"
     * deletes the record attendanceVerificationId names, while sessionId -1 with "REVOKED" runs a
     * manual guide check-in.
     */
    fun handlePromptClick(
        firstName: String?,
        avatarUrl: String?,
        sessionId: Long,
        email: String,
        verificationState: String,
        attendanceVerificationId: Long
    ) {
        // An empty state is the dialog info default, so an object built without one triggers
        // nothing and never reaches valueOf.
        if (verificationState == "") return
        // The session and guide enums are separate, so the sentinel decides which one parses the
        // string.
        if (sessionId != UNKNOWN_SESSION_ID) {
            val state = CheckInToSessionResponse.State.valueOf(verificationState)
            when (state) {
                CheckInToSessionResponse.State.AUTO_VERIFIED -> {
                    // Do nothing, the user is already checked in
                }
                // Each listed state, whatever the session's capacity or the attendee's
                // registration, leads to a forced check-in.
                CheckInToSessionResponse.State.UNREGISTERED_AND_SESSION_FULL,
                CheckInToSessionResponse.State.UNREGISTERED_AND_SESSION_NOT_FULL,
                CheckInToSessionResponse.State.WAITLISTED_AND_SESSION_FULL,
                CheckInToSessionResponse.State.WAITLISTED_AND_SESSION_NOT_FULL,
                CheckInToSessionResponse.State.REGISTERED_AND_SESSION_FULL,
                CheckInToSessionResponse.State.NOT_INVITED_AND_SESSION_FULL,
                CheckInToSessionResponse.State.NOT_INVITED_AND_SESSION_NOT_FULL,
                CheckInToSessionResponse.State.REVOKED_AND_SESSION_FULL,
                CheckInToSessionResponse.State.REVOKED_AND_SESSION_NOT_FULL -> {
                    performManualCheckIn(firstName, avatarUrl, sessionId, email)
                }
                // When the response carried no id, attendanceVerificationId is the -1 sentinel and
                // that value is what gets sent.
                CheckInToSessionResponse.State.ALREADY_VERIFIED -> {
                    deleteAttendeeRecord(
                        firstName = firstName,
                        avatarUrl = avatarUrl,
                        email = email,
                        attendanceVerificationId = attendanceVerificationId
                    )
                }
            }
        } else {
            val state = CheckInToGuideResponse.State.valueOf(verificationState)
            when (state) {
                CheckInToGuideResponse.State.AUTO_VERIFIED -> {
                    // Do nothing, the user is already checked in
                }
                // Guide-level check-in has only these two states that need a forced check-in.
                CheckInToGuideResponse.State.NOT_INVITED,
                CheckInToGuideResponse.State.REVOKED -> {
                    performManualCheckIn(firstName, avatarUrl, sessionId, email)
                }
                CheckInToGuideResponse.State.ALREADY_VERIFIED -> {
                    deleteAttendeeRecord(
                        firstName = firstName,
                        avatarUrl = avatarUrl,
                        email = email,
                        attendanceVerificationId = attendanceVerificationId
                    )
                }
            }
        }
    }

    /** The outcome of each lookup: who was found, the state's message and the follow-up prompt. */
    private val _checkInResultFlow = MutableSharedFlow<CheckInResultDialogInfo>()
    /**
     * Emitted only on a successful lookup. With no replay or buffer, a result emitted while
     * nothing collects is dropped, and emit suspends until present collectors take it.
     */
    val checkInResultFlow: SharedFlow<CheckInResultDialogInfo> = _checkInResultFlow.asSharedFlow()

    /** A lookup, check-in or delete the server refused or that failed. */
    private val _onErrorFlow = MutableSharedFlow<ApiRequestError>()
    val onErrorFlow: SharedFlow<ApiRequestError> = _onErrorFlow.asSharedFlow()

    /**
     * With both names present the display form comes from UserUtil; otherwise it falls back to
     * whichever exists, so firstName null and lastName "Lee" gives "Lee", and both null gives "".
     */
    private fun firstName(firstName: String?, lastName: String?): String =
        if (firstName != null && lastName != null) UserUtil.getFirstNameForDisplay(firstName, lastName) else firstName ?: lastName ?: ""

    /**
     * The state string selects a message resource, an optional description resource and a prompt,
     * each formatted with the display name; a missing attendee yields nulls and an empty name, and
     * a missing verification id becomes -1.
     */
    private fun guideResultInfo(response: CheckInToGuideResponse, email: String): CheckInResultDialogInfo {
        val state = response.verificationState
        val name = firstName(response.attendee?.firstName, response.attendee?.lastName)
        return CheckInResultDialogInfo(
            firstName = response.attendee?.firstName,
            avatarUrl = response.attendee?.avatar,
            message = context.getString(CheckInToGuideResponse.getResIdForState(state), name),
            description = CheckInToGuideResponse.getDescResIdForState(state)?.let { context.getString(it, name) },
            prompt = CheckInToGuideResponse.getPromptForState(state),
            email = email,
            verificationState = state,
            attendeeVerificationId = response.attendeeVerificationId ?: UNKNOWN_ATTENDEE_VERIFICATION_ID,
            shouldClearEmail = shouldClearEmail(state, false)
        )
    }

    /**
     * Mirrors guideResultInfo using the session response's resource mappings, and also records
     * sessionId so the prompt action targets the same session.
     */
    private fun sessionResultInfo(response: CheckInToSessionResponse, sessionId: Long, email: String): CheckInResultDialogInfo {
        val state = response.verificationState
        val name = firstName(response.attendee?.firstName, response.attendee?.lastName)
        return CheckInResultDialogInfo(
            firstName = response.attendee?.firstName,
            avatarUrl = response.attendee?.avatar,
            message = context.getString(CheckInToSessionResponse.getResIdForState(state), name),
            description = CheckInToSessionResponse.getDescResIdForState(state)?.let { context.getString(it, name) },
            prompt = CheckInToSessionResponse.getPromptForState(state),
            sessionId = sessionId,
            email = email,
            verificationState = state,
            attendeeVerificationId = response.attendeeVerificationId ?: UNKNOWN_ATTENDEE_VERIFICATION_ID,
            shouldClearEmail = shouldClearEmail(state, true)
        )
    }
}
