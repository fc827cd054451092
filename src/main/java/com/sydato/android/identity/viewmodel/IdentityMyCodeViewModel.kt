/*
 * Drives a screen that shows the signed-in user's identity code and offers to add it to a wallet.
 * On construction it fills the UI state from the locally cached user, then starts two independent
 * asynchronous requests: a Pay API availability check, published through canUseGoogleWallet, and a
 * payload request whose success overwrites the shown fields and keeps the payload for saving.
 * Failures end loading and send a generic message through onErrorFlow. savePass needs a stored
 * payload, and handleActivityResult reacts to the result for the same request code.
 */
package com.sydato.android.identity.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.identity.util.GuidebookIdPayloadResponse
import com.sydato.android.identity.util.LogoType
import com.sydato.android.identity.util.WalletHelper
import com.sydato.models.util.UserUtil
import com.sydato.persistence.util.GlobalsUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IdentityMyCodeViewModel @Inject constructor(
    internal val context: Context,
    private val payClientProvider: WalletClientProvider,
    private val identityApiService: IdentityApiService,
) : ViewModel() {

    /**
     * Assigned in fetchCanUseGoogleWalletApi during init, so it is set before savePass can run.
     */
    private lateinit var walletClient: WalletClient
    private var payload: GuidebookIdPayloadResponse? = null

    /**
     * Null means the availability check has not finished yet; it becomes true or false once the
     * task resolves.
     */
    private val _canUseGoogleWallet = MutableStateFlow<Boolean?>(null)
    val canUseGoogleWallet: StateFlow<Boolean?>
        get() = _canUseGoogleWallet

    private val _uiState = MutableStateFlow(MyCodeUIState())
    val uiState: StateFlow<MyCodeUIState>
        get() = _uiState.asStateFlow()

    /**
     * Carries one-shot error messages; with no replay, a message emitted while nothing collects is
     * dropped.
     */
    private val _onErrorFlow = MutableSharedFlow<String>()
    val onErrorFlow: SharedFlow<String> = _onErrorFlow.asSharedFlow()

    init {
        //init before network reply
        val user = GlobalsUtil.CURRENT_USER!!
        val userName = UserUtil.getName(context, user.firstName, user.lastName) ?: ""
        val logo = user.avatar ?: ""
        val logoType = LogoType.PROFILE_PICTURE
        val company = user.appProfile?.company ?: ""
        val position = user.appProfile?.position ?: ""

        _uiState.value = MyCodeUIState(
            fullName = userName,
            logo = logo,
            logoType = logoType,
            company = company,
            position = position,
        )

        fetchCanUseGoogleWalletApi()
        fetchGuidebookIdPayload()
    }

    private fun fetchCanUseGoogleWalletApi() {
        walletClient = payClientProvider.getWalletClient(context)

        walletClient.payApiAvailabilityStatus
            .addOnSuccessListener { status ->
                // status 0 means the Pay API is available
                _canUseGoogleWallet.value = status == 0
            }
            .addOnFailureListener {
                _canUseGoogleWallet.value = false
            }
    }

    private fun fetchGuidebookIdPayload() {
        // An attendee id of -1 skips the request entirely, so isLoading keeps its default of true.
        if (RegisterUserManager.get()?.attendeeId == -1L) {
            return
        }

        val callback = object : Callback<GuidebookIdPayloadResponse> {
            override fun onResponse(
                call: Call<GuidebookIdPayloadResponse>,
                response: Response<GuidebookIdPayloadResponse>
            ) {
                // Retrofit returns a null body for non-2xx responses, which is handled as a
                // failure.
                payload = response.body()
                if (payload == null) {
                    // Reuses the failure path with a generic Throwable, so a missing body also
                    // clears the payload, ends loading and emits the error.
                    onFailure(call, Throwable())
                    return
                }

                // Every displayed field is replaced by server values, falling back to empty
                // strings; groups are joined with the default ", " separator, so ["Staff", "VIP"]
                // becomes "Staff, VIP". isAddToWalletEnabled is left unchanged.
                _uiState.update {
                    it.copy(
                        fullName = payload?.name ?: "",
                        logo = payload?.inAppLogo ?: "",
                        company = payload?.company ?: "",
                        position = payload?.position ?: "",
                        qrBadge = payload?.qrBadge ?: "",
                        groups = payload?.userGroups?.joinToString() ?: "",
                        isLoading = false,
                        logoType = payload?.inAppLogoType ?: LogoType.NONE
                    )
                }
            }

            override fun onFailure(call: Call<GuidebookIdPayloadResponse>, t: Throwable) {
                payload = null
                _uiState.update { it.copy(isLoading = false) }
                // emit suspends, so it runs in the view model's scope, which is cancelled when the
                // view model is cleared.
                viewModelScope.launch {
                    _onErrorFlow.emit(
                        context.getString(
                            R.string.UNKNOWN_ERROR
                        )
                    )
                }
            }
        }

        identityApiService.getGuidebookIdPayload(
            RegisterUserManager.get().attendeeId.toString()
        ).enqueue(callback)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code passed to savePasses
        if (requestCode == 100) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder().setEvent("GuidebookIdAddedToWallet").build())
                }

                // save passes error result
                2 -> {
                    if (data != null) {
                        val apiErrorMessage =
                            data.getStringExtra("extra_api_error_message")
                        // The user always sees the generic error text, whatever the returned
                        // intent carries.
                        viewModelScope.launch {
                            _onErrorFlow.emit(
                                context.getString(
                                    R.string.UNKNOWN_ERROR
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a payload has arrived; the given context must be an Activity, since the
     * cast throws otherwise.
     */
    fun savePass(context: Context) {
        payload?.let {
            val walletJson = WalletHelper.generateWalletJson(context, it)

            walletClient.savePasses(walletJson, context as Activity, 100)
        }
    }

    /**
     * isLoading starts true and turns false once the payload request succeeds or fails.
     */
    data class MyCodeUIState(
        val fullName: String = "",
        val logo: String = "",
        val company: String = "",
        val position: String = "",
        val qrBadge: String = "",
        val groups: String = "",
        val isLoading: Boolean = true,
        val logoType: LogoType = LogoType.PROFILE_PICTURE,
        val isAddToWalletEnabled: Boolean = false,
    )
}
