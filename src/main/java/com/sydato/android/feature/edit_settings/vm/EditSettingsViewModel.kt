/*
 * Backs a profile settings screen. At construction it loads the current user and fills a
 * StateFlow-held UI state, and per-field handlers then replace that state as the user edits. On
 * save it validates the fields and submits them on the IO dispatcher. Errors, navigation and
 * logout reach the UI as one-off events on a SharedFlow, while save completion is a state field
 * that the UI must clear through onSaveEventConsumed. A cropped avatar file is also written to
 * SavedStateHandle so that a recreated instance restores it during init.
 */
package com.sydato.android.feature.edit_settings.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.feature.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase
import com.sydato.android.feature.edit_settings.domain.GetIsGatedSSOClientUseCase
import com.sydato.android.feature.edit_settings.domain.GetSocialLinkingEnabledUseCase
import com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase
import com.sydato.android.manager.AccountManager
import com.sydato.android.rest.api.parseLegacyErrorResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.models.LegacyErrorResponse
import com.sydato.models.User
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.sydato.rest.rest.ApiRequestError

/**
 * Offers the UI two channels: uiState, which always holds the latest screen snapshot, and
 * oneOffEventFlow, which carries transient actions that should fire once.
 */
class EditSettingsViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager,
    private val updateCurrentUserUseCase: UpdateCurrentUserUseCase,
    private val getIsGatedSSOClientUseCase: GetIsGatedSSOClientUseCase,
    private val getSocialLinkingEnabledUseCase: GetSocialLinkingEnabledUseCase,
    private val doesUserHaveGuidesThatRequireLoginUseCase: DoesUserHaveGuidesThatRequireLoginUseCase,
    private val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The single source of truth for the screen. Every handler swaps in a copy() instead of
     * mutating it, so collectors see each change as a new value.
     */
    private val _uiState = MutableStateFlow(
        EditSettingsUiState()
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Created with no replay, so an event emitted while nothing is collecting is dropped, not
     * queued for a later collector.
     */
    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    init {
        initCurrentUser()
    }

    /**
     * Validation runs inside the same IO coroutine before the update, so invalid input emits one
     * error and never reaches the network call.
     */
    fun onSaveClicked() {
        viewModelScope.launch(ioDispatcher) {
            if (!areFieldsValid()) {
                return@launch
            }

            // Needs the userId that initCurrentUser sets. A null newAvatarFile means no new image
            // was cropped.
            updateCurrentUserUseCase(
                uiState.value.userId!!,
                uiState.value.firstName,
                uiState.value.lastName,
                uiState.value.phoneNumber,
                uiState.value.company,
                uiState.value.position,
                uiState.value.website,
                uiState.value.contactEmail,
                uiState.value.twitterHandle,
                uiState.value.facebookHandle,
                uiState.value.linkedInHandle,
                uiState.value.newAvatarFile
            ).onError { body ->
                handleNetworkError(body)
            }.onSuccess {
                // Moves the state change into a fresh viewModelScope coroutine. The flag stays set
                // until the UI calls onSaveEventConsumed.
                viewModelScope.launch {
                    _uiState.value = _uiState.value.copy(
                        saveCompleteEvent = SaveCompleteEvent
                    )
                }
            }
        }
    }

    fun onLogoutClicked() {
        viewModelScope.launch(ioDispatcher) {
            // When this returns true, logout is deferred. The UI shows a warning, and
            // onLogoutConfirmed completes the flow without checking again.
            if (doesUserHaveGuidesThatRequireLoginUseCase()) {
                _oneOffEventFlow.emit(OneOffEvent.ShowLogoutWarning)
            } else {
                logoutUser()
            }
        }
    }

    /**
     * Skips the guides-require-login check on purpose, because the user has already seen and
     * accepted the warning.
     */
    fun onLogoutConfirmed() {
        logoutUser()
    }

    /**
     * This handler and the other field handlers below share one pattern: each replaces a single
     * field in the state, and the null default clears that field.
     */
    fun onFirstNameChanged(firstName: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                firstName = firstName
            )
        }
    }

    fun onLastNameChanged(lastName: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                lastName = lastName
            )
        }
    }

    fun onTwitterHandleChanged(twitterHandle: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                twitterHandle = twitterHandle
            )
        }
    }

    fun onFacebookHandleChanged(facebookHandle: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                facebookHandle = facebookHandle
            )
        }
    }

    fun onLinkedInHandleChanged(linkedInHandle: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                linkedInHandle = linkedInHandle
            )
        }
    }

    fun onContactEmailChanged(contactEmail: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                contactEmail = contactEmail
            )
        }
    }

    fun onPhoneNumberChanged(phoneNumber: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                phoneNumber = phoneNumber
            )
        }
    }

    fun onCompanyNameChanged(company: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                company = company
            )
        }
    }

    fun onPositionChanged(position: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                position = position
            )
        }
    }

    fun onWebsiteChanged(website: String? = null) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                website = website
            )
        }
    }

    /**
     * Unlike the text handlers, this writes synchronously. The file goes into SavedStateHandle
     * first so getSavedStateAvatarFile can find it after recreation.
     */
    fun onNewAvatarImageCropped(avatarFile: File) {
        savedStateHandle[AVATAR_FILE_KEY] = avatarFile
        _uiState.value = _uiState.value.copy(
            newAvatarFile = avatarFile
        )
    }

    fun onTermsOfServiceClicked() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToTermsOfService)
        }
    }

    fun onRightToErasureClicked() {
        viewModelScope.launch {
            _oneOffEventFlow.emit(OneOffEvent.NavigateToRightToErasure)
        }
    }

    /**
     * Clearing the marker stops a re-collected state from triggering save-complete handling a
     * second time.
     */
    fun onSaveEventConsumed() {
        _uiState.value = _uiState.value.copy(
            saveCompleteEvent = null
        )
    }

    /**
     * Returns early with the all-default state when there is no current user. Example: gated SSO
     * false, no SAML account and social linking on gives email, password and social handles all
     * true. If the user has a non-guidebook account, password and social handles turn false while
     * email stays true. With gated SSO, all three are false and the logout will request the SSO
     * login page.
     */
    private fun initCurrentUser() {
        viewModelScope.launch {
            val currentUser = currentUserManager.currentUser ?: return@launch
            val isOSSOClient = getIsGatedSSOClientUseCase()
            val isSocialLinked = getSocialLinkingEnabledUseCase()

            val shouldShowEmail = !isOSSOClient
            val shouldShowPassword = !isOSSOClient && !hasSAMLProvider(currentUser)
            val shouldShowSocialHandles = shouldShowEmail && shouldShowPassword && isSocialLinked

            // When appProfile is null, every profile-derived field below stays null.
            val appProfile = currentUser.appProfile
            // newAvatarFile comes from saved state, not from the user model, so a crop made before
            // recreation is kept.
            _uiState.value = _uiState.value.copy(
                userId = currentUser.id,
                firstName = currentUser.firstName,
                lastName = currentUser.lastName,
                phoneNumber = currentUser.phoneNumber,
                company = appProfile?.company,
                position = appProfile?.position,
                website = appProfile?.website,
                contactEmail = appProfile?.contactEmail,
                twitterHandle = appProfile?.twitterSocialHandle,
                facebookHandle = appProfile?.facebookSocialHandle,
                linkedInHandle = appProfile?.linkedinSocialHandle,
                shouldShowEmail = shouldShowEmail,
                shouldShowPassword = shouldShowPassword,
                email = currentUser.email,
                shouldShowSocialHandles = shouldShowSocialHandles,
                originalAvatarUrl = currentUser.avatar,
                newAvatarFile = getSavedStateAvatarFile(),
                shouldShowSSOLoginOnLogout = isOSSOClient
            )
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. For example, if both the
     * name and the phone number are invalid, only the name message is emitted. The name and the
     * website and email failures ask accountManager for a message that depends on the value, while
     * the phone, company and position failures use fixed strings.
     */
    private suspend fun areFieldsValid(): Boolean {
        val messageResId =
            if (!accountManager.isValidName(uiState.value.firstName, uiState.value.lastName)) {
                accountManager.getInvalidNameStringResId(
                    uiState.value.firstName,
                    uiState.value.lastName
                )
            } else if (!accountManager.validatePhoneNumber(uiState.value.phoneNumber)) {
                R.string.ENTER_VALID_PHONE_NUMBER
            } else if (!accountManager.validateCompany(uiState.value.company)) {
                R.string.ORGANIZATION_LENGTH
            } else if (!accountManager.validatePosition(uiState.value.position)) {
                R.string.ROLE_LENGTH
            } else if (!accountManager.validateWebsite(uiState.value.website)) {
                accountManager.getValidateWebsiteError(uiState.value.website)
            } else if (!accountManager.validateEmailNotTooLongAndValid(uiState.value.contactEmail)) {
                accountManager.getValidateEmailError(uiState.value.contactEmail)
            } else {
                null
            }

        // The emit suspends until the event is delivered to current collectors, and only then does
        // the function return false to stop the save.
        messageResId?.let {
            _oneOffEventFlow.emit(
                OneOffEvent.ShowError(
                    it
                )
            )

            return false
        }

        return true
    }

    // Any account linked through a provider other than "guidebook" counts as SAML.
    private fun hasSAMLProvider(currentUser: User): Boolean {
        // An empty account list yields false, so such a user still gets the password field.
        return currentUser.userAccountList.any { userAccount ->
            userAccount.provider != "guidebook"
        }
    }

    /**
     * Returns null when no avatar was cropped in this saved state.
     */
    private fun getSavedStateAvatarFile(): File? {
        return savedStateHandle[AVATAR_FILE_KEY]
    }

    /**
     * The error message is always emitted first. A forced logout follows only for a not-authorized
     * response and only if accountManager permits logging out on that error.
     */
    private suspend fun handleNetworkError(body: ApiRequestError) {
        val legacyErrorResponse = parseLegacyErrorResponse(body)
        _oneOffEventFlow.emit(
            OneOffEvent.ShowError(legacyErrorResponse.stringId)
        )

        if (legacyErrorResponse is LegacyErrorResponse.LegacyErrorNotAuthorized && accountManager.shouldLogOutOnUnauthorizedError()) {
            logoutUser()
        }
    }

    /**
     * Runs in its own IO coroutine, and Logout is emitted only after accountManager.logout()
     * returns. The SSO flag is read from uiState at that moment.
     */
    private fun logoutUser() {
        viewModelScope.launch(ioDispatcher) {
            accountManager.logout()
            _oneOffEventFlow.emit(
                OneOffEvent.Logout(
                    shouldShowSSOLoginPage = uiState.value.shouldShowSSOLoginOnLogout
                )
            )
        }
    }

    /**
     * Key under which the cropped avatar File is kept in SavedStateHandle.
     */
    companion object {
        private const val AVATAR_FILE_KEY = "avatarFile"
    }

    /**
     * Every field starts null or false, which is the state the screen shows until initCurrentUser
     * fills it in.
     */
    data class EditSettingsUiState(
        val userId: Int? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val phoneNumber: String? = null,
        val company: String? = null,
        val position: String? = null,
        val website: String? = null,
        val contactEmail: String? = null,
        val twitterHandle: String? = null,
        val facebookHandle: String? = null,
        val linkedInHandle: String? = null,
        val shouldShowEmail: Boolean = false,
        val shouldShowPassword: Boolean = false,
        val email: String? = null,
        val shouldShowSocialHandles: Boolean = false,
        val originalAvatarUrl: String? = null,
        val newAvatarFile: File? = null,
        val shouldShowSSOLoginOnLogout: Boolean = false,
        val saveCompleteEvent: SaveCompleteEvent? = null,
    )

    /**
     * Actions the UI performs once per emission; none of them is kept in uiState.
     */
    sealed class OneOffEvent {
        data class ShowError(val messageResId: Int) : OneOffEvent()

        data object NavigateToTermsOfService : OneOffEvent()

        data object NavigateToRightToErasure : OneOffEvent()

        data object ShowLogoutWarning : OneOffEvent()

        data class Logout(val shouldShowSSOLoginPage: Boolean) : OneOffEvent()
    }

    /**
     * A stateless marker. It lives in uiState instead of the event flow, so it is not lost when no
     * collector is active.
     */
    data object SaveCompleteEvent
}
