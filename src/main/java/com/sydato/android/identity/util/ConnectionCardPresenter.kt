/*
 * Drives a card that shows a scanned attendee and one action button for connecting with them.
 * setScanResult puts the card in LOADING and asks the identity API to enrich the scan; the reply's
 * connection state then decides what the button does: send an invitation, accept an inbound one,
 * or retry the lookup. Every state change goes through the state setter, which redraws title,
 * subtitle, button and avatar from the new state and whichever scan data is present. view must be
 * assigned before setScanResult, because setting the state redraws it at once; guide and the close
 * listener are read later, by requests, the SELF subtitle and closing.
 */
package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName
import com.sydato.analytics.Metrics
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.attendees.AcceptInvitationPayload
import com.sydato.attendees.AttendeesApi
import com.sydato.attendees.InvitationRequestBody
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.attendees.util.AttendeeConnectionCreatedEvent
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.Connection
import com.sydato.models.Invitation
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.models.util.UserUtil
import com.sydato.persistence.guideset.guide.Guide
import retrofit2.Response

open class ConnectionCardPresenter constructor(
    private val identityApi: IdentityApi,
    private val attendeesApi: AttendeesApi,
    private val metrics: Metrics,
    private val strings: Strings,
    private val handler: HandlerWrapper
) : ConnectionCardPresenterContract {

    /**
     * The five constants with SerializedName take those wire names when Gson reads them, as it
     * does for the enrichment reply's connectionState; the unannotated constants are set only
     * locally, while loading, after a failed lookup or while a request is pending.
     */
    enum class State {
        LOADING,
        NO_CONNECTION,
        NO_CONNECTION_RETRYING,
        @SerializedName("not_connected") NONE,
        REQUESTING,
        @SerializedName("outbound") OUTBOUND_REQUEST,
        @SerializedName("inbound") INBOUND_REQUEST,
        ACCEPTING,
        @SerializedName("connected") CONNECTED,
        @SerializedName("self") SELF
    }

    /**
     * Each state change calls every setter here except onUnknownError in one pass; onUnknownError
     * is called only when sending or accepting an invitation fails.
     */
    interface View {
        fun setAvatarUrl(url: String, placeholderName: String?)
        fun setPlaceholderAvatar(placeholderName: String)
        fun setAnonymousAvatar()
        fun setAvatarVisible(visible: Boolean)
        fun setSubtitle(subtitle: String)
        fun setTitle(title: String, bolded: String?)
        fun setButtonText(text: String)
        fun setButtonEnabled(enabled: Boolean)
        fun setButtonVisible(visible: Boolean)
        fun setButtonLoading(loading: Boolean)
        fun onUnknownError()
    }

    /**
     * lateinit, so reading state before the first setScanResult throws.
     */
    private lateinit var _viewState: State

    // Changing the state refreshes the whole card.
    protected var state: State
        get() = _viewState
        set(value) {
            this._viewState = value
            setViewState(value)
        }

    lateinit var view: View

    private lateinit var guide: Guide
    /**
     * Raw scan data, used for names only until enrichedScanResult arrives, which then takes
     * precedence for names and the avatar URL.
     */
    private var scanResult: IdentityScanResult? = null
    private var enrichedScanResult: EnrichedScanResult? = null
    private lateinit var onCloseListener: () -> Unit

    /**
     * Holds the most recently enqueued callback; each request replaces it.
     */
    private var currentCallback: IgnorableCallback<*>? = null

    override fun setGuide(guide: Guide) {
        this.guide = guide
    }

    fun getGuide(): Guide {
        return this.guide
    }

    override fun setOnCloseListener(onCloseListener: () -> Unit) {
        this.onCloseListener = onCloseListener
    }

    /**
     * Order matters: the enriched result is cleared first so the LOADING render shows the new raw
     * names, and the pending delayed close is cancelled so a close posted for the previous scan
     * can't dismiss this one.
     */
    override fun setScanResult(scanResult: IdentityScanResult) {
        this.enrichedScanResult = null
        this.scanResult = scanResult
        handler.removeCallbacks(onCloseListenerRunnable)
        state = State.LOADING

        // Flags the previous in-flight callback before enrichScanResult replaces currentCallback.
        if (currentCallback != null) {
            currentCallback!!.setIgnored(true)
        }
        enrichScanResult(scanResult)
    }

    /**
     * The result is stored before the state is set, because the redraw reads names and the avatar
     * from this field.
     */
    protected fun setEnrichedScanResult(enrichedScanResult: EnrichedScanResult) {
        this.enrichedScanResult = enrichedScanResult
        state = enrichedScanResult.connectionState
    }

    /**
     * Delay before the card closes itself after an invitation is sent or accepted.
     */
    private val DISMISS_DELAY_MS = 1500L

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the runnable posted by
     * postDelayed.
     */
    private val onCloseListenerRunnable = Runnable { onCloseListener.invoke() }

    /**
     * Acts only in NONE, INBOUND_REQUEST and NO_CONNECTION, the same states in which
     * setButtonEnabled turns the button on; taps while a request is pending do nothing.
     */
    override fun onAction() {
        when (state) {
            State.NONE -> sendRequest()
            State.INBOUND_REQUEST -> acceptRequest()
            State.NO_CONNECTION -> retryEnrichScanResult(this.scanResult!!)
            else -> Unit
        }
    }

    /**
     * The pending delayed close is removed first, so the listener isn't invoked twice; the
     * abandoned event fires only when the card is closed while still NONE, with no request sent.
     */
    override fun onCloseClicked() {
        handler.removeCallbacks(onCloseListenerRunnable)
        this.onCloseListener.invoke()
        if (this.state == State.NONE) {
            onConnectionAbandoned()
        }
    }

    /**
     * REQUESTING is set before the call, so the button is disabled and shows loading; any failure
     * returns to NONE, which re-enables Send Request.
     */
    private fun sendRequest() {
        state = State.REQUESTING

        val callback: IgnorableCallback<Invitation> =
            object : IgnorableCallback<Invitation>() {
                override fun onResponse(response: Response<Invitation>) {
                    if (response.isSuccessful && response.body() != null) {
                        state = State.OUTBOUND_REQUEST
                        handler.postDelayed(onCloseListenerRunnable, DISMISS_DELAY_MS)
                        onConnectionInitiated(enrichedScanResult!!.legacyUserId)
                    } else {
                        state = State.NONE
                        view.onUnknownError()
                    }
                }

                override fun onFailure(t: Throwable) {
                    state = State.NONE
                    view.onUnknownError()
                }
            }

        // Stored so a later setScanResult can flag it.
        this.currentCallback = callback
        attendeesApi.sendInvitation(InvitationRequestBody(
                enrichedScanResult!!.accountId,
                guide.guideId.toLong(),
                "scan"
        )).enqueue(callback)
    }

    /**
     * Relies on the enrichment reply for an inbound request having carried a non-null
     * invitationId.
     */
    private fun acceptRequest() {
        state = State.ACCEPTING
        acceptInvitation(enrichedScanResult!!.invitationId!!)
    }

    /**
     * On success the card shows CONNECTED, schedules its close and records the accept with the
     * reply's wasSuggested flag, taken as false when absent; on failure it returns to
     * INBOUND_REQUEST so accepting can be tried again.
     */
    private fun acceptInvitation(invitationId: Int) {
        val callback = object : IgnorableCallback<Connection>() {
            override fun onResponse(response: Response<Connection>) {
                if (response.isSuccessful && response.body() != null) {
                    state = State.CONNECTED
                    handler.postDelayed(onCloseListenerRunnable, DISMISS_DELAY_MS)
                    val wasSuggested = response.body()?.wasSuggested ?: false
                    onConnectionReciprocated(enrichedScanResult!!.legacyUserId, wasSuggested)
                    AttendeeConnectionCreatedEvent().post()
                } else {
                    state = State.INBOUND_REQUEST
                    view.onUnknownError()
                }
            }

            override fun onFailure(t: Throwable) {
                state = State.INBOUND_REQUEST
                view.onUnknownError()
            }
        }

        this.currentCallback = callback
        attendeesApi.acceptInvitation(invitationId.toLong(), AcceptInvitationPayload("scan"))
                .enqueue(callback)
    }

    /**
     * A non-success status or an empty body counts the same as a network failure: both lead to
     * NO_CONNECTION, whose button offers Retry.
     */
    private fun enrichScanResult(scanResult: IdentityScanResult) {
        val callback: IgnorableCallback<EnrichedScanResult> =
            object : IgnorableCallback<EnrichedScanResult>() {
                override fun onResponse(response: Response<EnrichedScanResult>) {
                    if (response.isSuccessful && response.body() != null) {
                        setEnrichedScanResult(response.body()!!)
                    } else {
                        state = State.NO_CONNECTION
                    }
                }

                override fun onFailure(t: Throwable) {
                    t.printStackTrace()
                    state = State.NO_CONNECTION
                }
            }

        this.currentCallback = callback

        identityApi.enrichScanResult(EnrichScanResultRequestBody.fromScanResult(scanResult)).enqueue(callback)
    }

    /**
     * NO_CONNECTION_RETRYING keeps the Retry text and hides the avatar, but disables the button
     * and shows it loading until the lookup answers.
     */
    private fun retryEnrichScanResult(scanResult: IdentityScanResult) {
        this.state = State.NO_CONNECTION_RETRYING
        enrichScanResult(scanResult)
    }

    /**
     * setAvatar takes no state argument; it reads the stored scan results, so those fields must be
     * current before the state is set.
     */
    private fun setViewState(value: State) {
        setTitle(value)
        setSubtitle(value)
        setButtonText(value)
        setButtonEnabled(value)
        setButtonLoading(value)
        setButtonVisibility(value)
        setAvatar()
        setAvatarVisibility(value)
    }

    /**
     * Prefers the enriched name; before enrichment, or after it failed, falls back to the raw
     * scan, so scanResult must be non-null then.
     */
    private fun getFirstNameFromScanResult(): String? {
        return if (enrichedScanResult != null) {
            this.enrichedScanResult!!.firstName
        } else {
            this.scanResult!!.firstName
        }
    }

    private fun getLastNameFromScanResult(): String? {
        return if (enrichedScanResult != null) {
            this.enrichedScanResult!!.lastName
        } else {
            this.scanResult!!.lastName
        }
    }

    /**
     * Fallback order: both names go through UserUtil.getFirstNameForDisplay; e.g. first null and
     * last "Doe" gives "Doe"; both empty gives the localized ATTENDEE string.
     */
    private fun getFirstName(): String {
        val firstName = getFirstNameFromScanResult()
        val lastName = getLastNameFromScanResult()

        var firstNameForDisplay = ""

        if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            firstNameForDisplay = UserUtil.getFirstNameForDisplay(firstName, lastName!!)
        } else if (!firstName.isNullOrEmpty()) {
            firstNameForDisplay = firstName!!
        } else if (!lastName.isNullOrEmpty()) {
            firstNameForDisplay = lastName!!
        } else {
            firstNameForDisplay = strings.getString(R.string.ATTENDEE)
        }
        return firstNameForDisplay
    }

    /**
     * Same fallback as getFirstName but uses UserUtil.getName when both parts exist.
     */
    private fun getName(): String {
        val firstName = getFirstNameFromScanResult()
        val lastName = getLastNameFromScanResult()

        var name = ""

        if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            name = UserUtil.getName(firstName, lastName!!)
        } else if (!firstName.isNullOrEmpty()) {
            name = firstName!!
        } else if (!lastName.isNullOrEmpty()) {
            name = lastName!!
        } else {
            name = strings.getString(R.string.ATTENDEE)
        }
        return name
    }

    /**
     * The avatar is hidden only in the two lookup-failure states.
     */
    private fun setAvatarVisibility(state: State) {
        view.setAvatarVisible(state != State.NO_CONNECTION &&
                state != State.NO_CONNECTION_RETRYING)
    }

    /**
     * An enriched avatar URL wins; otherwise a placeholder from the first name, then the last
     * name, else an anonymous avatar; e.g. first "" and last "Lee" gives
     * setPlaceholderAvatar("Lee").
     */
    private fun setAvatar() {
        if (this.enrichedScanResult != null &&
            !this.enrichedScanResult!!.avatarUrl.isNullOrEmpty()) {
            this.view.setAvatarUrl(
                this.enrichedScanResult!!.avatarUrl!!,
                this.enrichedScanResult!!.firstName)
        } else {
            val firstName = getFirstNameFromScanResult()
            val lastName = getLastNameFromScanResult()

            val tempName = when {
                !firstName.isNullOrEmpty() -> firstName
                !lastName.isNullOrEmpty() -> lastName
                else -> null
            }

            when {
                tempName == null -> this.view.setAnonymousAvatar()
                else -> this.view.setPlaceholderAvatar(tempName!!)
            }
        }
    }

    /**
     * In the failure states no name is used, so WHOOPS is read without format arguments; otherwise
     * the name fills the string's argument and is also passed as the bolded part, e.g. CONNECTED
     * with "Ana Li" formats CONNECTED_WITH_ATTENDEE with "Ana Li".
     */
    private fun setTitle(state: State) {
        val name = when (state) {
            State.NO_CONNECTION, State.NO_CONNECTION_RETRYING -> null
            else -> getName()
        }

        val res = when (state) {
            State.NO_CONNECTION, State.NO_CONNECTION_RETRYING -> R.string.WHOOPS
            State.CONNECTED -> R.string.CONNECTED_WITH_ATTENDEE
            State.SELF -> R.string.CONNECTION_CARD_TITLE_SELF
            else -> R.string.CONNECT_WITH_ATTENDEE
        }

        val title = when (name) {
            null -> strings.getString(res)
            else -> strings.getString(res, name)
        }
        view.setTitle(title, name)
    }

    /**
     * SELF shows the guide's name instead of the attendee's; CONNECTED and the failure states use
     * their strings without an argument.
     */
    private fun setSubtitle(state: State) {
        val firstName = when (state) {
            State.NO_CONNECTION,
            State.NO_CONNECTION_RETRYING,
            State.CONNECTED -> null
            State.SELF -> guide.name
            else -> getFirstName()
        }
        val res = when(state) {
            State.NONE -> R.string.CONNECTION_CARD_SUBTITLE
            State.NO_CONNECTION,
            State.NO_CONNECTION_RETRYING -> R.string.CONNECTION_CARD_SUBTITLE_ERROR
            State.CONNECTED -> R.string.CONNECTION_CARD_SUBTITLE_CONNECTED
            State.SELF -> R.string.CONNECTION_CARD_SUBTITLE_SELF
            else -> R.string.CONNECTION_CARD_SUBTITLE
        }
        val subtitle = when (firstName) {
            null -> strings.getString(res)
            else -> strings.getString(res, firstName)
        }
        view.setSubtitle(subtitle)
    }

    /**
     * The when is exhaustive with no else, so adding a State constant requires a branch here and
     * in setButtonEnabled; LOADING and SELF show empty text.
     */
    private fun setButtonText(state: State) {
        val text = when (state) {
            State.NONE,
            State.REQUESTING -> strings.getString(R.string.SEND_REQUEST)
            State.NO_CONNECTION,
            State.NO_CONNECTION_RETRYING -> strings.getString(R.string.RETRY)
            State.INBOUND_REQUEST,
            State.ACCEPTING -> strings.getString(R.string.ACCEPT_CONNECTION)
            State.CONNECTED -> strings.getString(R.string.CONNECTED)
            State.OUTBOUND_REQUEST -> strings.getString(R.string.REQUEST_SENT)
            State.LOADING,
            State.SELF -> ""
        }
        view.setButtonText(text)
    }

    /**
     * True only for the three states onAction handles; every pending or final state disables the
     * button.
     */
    private fun setButtonEnabled(state: State) {
        view.setButtonEnabled(
            when (state) {
                State.CONNECTED,
                State.OUTBOUND_REQUEST,
                State.LOADING,
                State.NO_CONNECTION_RETRYING,
                State.SELF,
                State.ACCEPTING,
                State.REQUESTING -> false
                State.NONE,
                State.NO_CONNECTION,
                State.INBOUND_REQUEST -> true
            }
        )
    }

    /**
     * Loading shows while a network call is in flight: the first lookup, a retry, an accept or a
     * send.
     */
    private fun setButtonLoading(state: State) {
        view.setButtonLoading(when (state) {
            State.LOADING,
            State.NO_CONNECTION_RETRYING,
            State.ACCEPTING,
            State.REQUESTING -> true
            else -> false
        })
    }

    /**
     * Only SELF hides the button, since there is no connection to make with oneself.
     */
    private fun setButtonVisibility(state: State) {
        view.setButtonVisible(when (state) {
            State.SELF -> false
            else -> true
        })
    }

    /**
     * Records the sent invitation under the invitee's legacy id with "scan" as the method.
     */
    private fun onConnectionInitiated(inviteeIdLegacy: String) {
        metrics.trackEvent(
                AttendeeAnalyticsUtil.buildConnectionInitiatedEvent(
                        inviteeIdLegacy,
                        "scan"))
    }

    /**
     * Records the accepted invitation under the inviter's legacy id, passing whether it was
     * suggested.
     */
    private fun onConnectionReciprocated(inviterIdLegacy: String, wasSuggested: Boolean) {
        metrics.trackEvent(
                AttendeeAnalyticsUtil.buildConnectionReciprocatedEvent(
                        inviterIdLegacy,
                        "scan", wasSuggested))
    }

    /**
     * Built inline with the same "scan" connection_method used by the other two events.
     */
    private fun onConnectionAbandoned() {
        metrics.trackEvent(TrackerEventBuilder()
                .setEvent("ConnectionAbandoned")
                .addProperty("connection_method", "scan")
                .build())
    }
}
