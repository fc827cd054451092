/*
 * Runs attendee check-in for one session: a QR scan or a typed email sends a check request, and
 * the reply picks which card appears. An AUTO_VERIFIED reply plays the success sound and shows the
 * automatic card; any other state plays the failure sound and opens the manual card, whose action
 * then deletes or creates a verification. The last successful reply sits in a lateinit field read
 * by both card visibility listeners and the manual action, so none of them may run before a check
 * succeeds. New requests are blocked while one is in flight and allowed again on errors or when a
 * card is hidden. Every successful reply pushes the session capacity to a BehaviorSubject.
 */
package com.sydato.android.session_verification.presenter

import android.content.Intent

import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.rest.model.ManualCheckInToSessionRequest
import com.sydato.android.session_verification.models.ManualVerificationResponse
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.AudioFeedback
import com.sydato.models.SessionCapacity
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.models.scanning.ScanAttendeeBody
import com.sydato.models.scanning.ScanAttendeeResponse

import io.reactivex.rxjava3.subjects.BehaviorSubject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the QR scanner listener, the Retrofit callback for both check paths through
 * enqueue(this), and the manual card's action listener.
 */
class SessionVerificationPresenter(
    private val useCase: UseCase,
    private val api: SessionAttendanceApi,
    private val spaceUid: String,
    private val productIdentifier: String,
    private val sessionId: Long,
    private val successFeedback: AudioFeedback,
    private val failureFeedback: AudioFeedback,
    private val metrics: AttendanceVerificationMetrics
) : QRScannerView.Listener, Callback<ScanAttendeeResponse>, ManualVerificationCardPresenter.ActionListener {

    /**
     * The host's side: the presenter pairs blockNewRequests with allowNewRequests and startLoading
     * with stopLoading around each check request.
     */
    interface UseCase {
        fun alwaysShowScrim(): Boolean
        fun setSuccessScrimAlpha(alpha: Float)
        fun setErrorScrimAlpha(alpha: Float)
        fun blockNewRequests()
        fun allowNewRequests()
        fun startLoading()
        fun stopLoading()
        fun onUserDoesNotExist()
        fun onUnknownError()
        fun onRegistrationActionSuccessful()
        val verificationMethod: AttendanceVerificationMetrics.VerificationMethod
        val deleteMethod: AttendanceVerificationMetrics.DeleteMethod
    }

    /**
     * Both cards must be assigned before the first reply arrives, or reading them throws.
     */
    lateinit var manualVerificationCard: ManualVerificationCardPresenterContract
    lateinit var automaticVerificationCard: AutomaticVerificationCardPresenterContract

    /**
     * Set by QR scans and cleared by an email lookup, so a manual check-in after an email lookup
     * sends no badge.
     */
    private var qrBadge: String? = null
    /**
     * Written on each successful check reply and replaced after a manual verify or unverify.
     */
    private lateinit var response: ScanAttendeeResponse

    /**
     * A BehaviorSubject replays the latest capacity to late subscribers.
     */
    val sessionCapacityObservable: BehaviorSubject<SessionCapacity> = BehaviorSubject.create()

    /**
     * Caps the scrim, so a visibility progress of 0.5 gives an alpha of 0.3.
     */
    private val maxScrimAlpha = 0.6f

    val automaticVerificationCardVisibilityListener = object : ScanCardVisibilityListener {
        override fun onVisibilityChanged(progress: Float) {
            // Unless the host forces it, ALREADY_VERIFIED and UNVERIFIED replies leave the scrim
            // untouched.
            if (!useCase.alwaysShowScrim() && response.state == ScanAttendeeResponse.State.ALREADY_VERIFIED) {
                return
            }

            if (!useCase.alwaysShowScrim() && response.state == ScanAttendeeResponse.State.UNVERIFIED) {
                return
            }

            useCase.setSuccessScrimAlpha(progress * maxScrimAlpha)
        }

        override fun onHidden(userInitiated: Boolean) {
            // Hiding the automatic card always reopens scanning.
            useCase.allowNewRequests()
        }
    }

    val manualVerificationCardVisibilityListener = object : ScanCardVisibilityListener {
        override fun onVisibilityChanged(progress: Float) {
            if (!useCase.alwaysShowScrim() && response.state == ScanAttendeeResponse.State.ALREADY_VERIFIED) {
                return
            }

            if (!useCase.alwaysShowScrim() && response.state == ScanAttendeeResponse.State.UNVERIFIED) {
                return
            }

            useCase.setErrorScrimAlpha(progress * maxScrimAlpha)
        }

        override fun onHidden(userInitiated: Boolean) {
            // Hides not started by the user leave requests blocked; after a verify or unverify the
            // automatic card is shown next, and its own hide reopens them.
            if (userInitiated) useCase.allowNewRequests()
        }
    }

    override fun onResponse(call: Call<ScanAttendeeResponse>, response: Response<ScanAttendeeResponse>) {
        // Loading stops on every outcome, before any branching.
        useCase.stopLoading()

        // A success status with an empty body is treated as an error.
        if (response.isSuccessful && response.body() != null) {
            this.response = response.body()!!

            sessionCapacityObservable.onNext(this.response.sessionCapacity)

            val state = this.response.state

            // Only this state is recorded here; the other states wait for the manual card action
            // to change the verification.
            if (state == ScanAttendeeResponse.State.AUTO_VERIFIED) {
                metrics.onVerificationCreated(sessionId, this.response.attendee, state, useCase.verificationMethod)
                showCondensedCard(this.response)
                useCase.onRegistrationActionSuccessful()
            } else {
                showExpandedCard(this.response)
            }
        } else {
            // A 404 means no attendee matched; every other failure is reported as unknown.
            if (response.code() == 404) {
                useCase.onUserDoesNotExist()
            } else {
                useCase.onUnknownError()
            }

            // Only failures re-allow requests here; on success that waits for a card to be hidden.
            useCase.allowNewRequests()
        }
    }

    private fun onUserUnverified() {
        metrics.onVerificationDeleted(sessionId, response.attendee, useCase.deleteMethod)

        // Replacing the stored reply makes later listener checks and manual actions see the
        // post-unverify reply.
        response = response.copy("UNVERIFIED")

        // The automatic card is shown from the hide callback, so it appears only after the manual
        // card is gone.
        manualVerificationCard.hide(false) {
            automaticVerificationCard.show(response)
        }

        useCase.onRegistrationActionSuccessful()
    }

    private fun onUserVerified() {
        // The metric uses the state from before the reply is replaced below.
        metrics.onVerificationCreated(sessionId, response.attendee, response.state, useCase.verificationMethod)

        response = response.copy("VERIFIED")

        manualVerificationCard.hide(false) {
            automaticVerificationCard.show(response)
        }
        useCase.onRegistrationActionSuccessful()
    }

    /**
     * A transport failure is handled like a non-404 error reply.
     */
    override fun onFailure(call: Call<ScanAttendeeResponse>, t: Throwable) {
        useCase.stopLoading()
        useCase.onUnknownError()
        useCase.allowNewRequests()
    }

    /**
     * The only caller keeps the default, so the sound always plays.
     */
    private fun showCondensedCard(response: ScanAttendeeResponse, audioFeedback: Boolean = true) {
        if (audioFeedback) successFeedback.play()
        automaticVerificationCard.show(response)
    }

    private fun showExpandedCard(response: ScanAttendeeResponse) {
        failureFeedback.play()
        manualVerificationCard.show(response)
    }

    override fun onIdentityScanned(result: IdentityScanResult) {
        useCase.blockNewRequests()
        useCase.startLoading()
        // Kept so a later manual check-in can send the scanned badge.
        qrBadge = result.rawResult
        api.checkAttendee(productIdentifier, ScanAttendeeBody.fromScanResult(sessionId, spaceUid, result), spaceUid)
            .enqueue(this)
    }

    fun onEmailSubmitted(email: String) {
        useCase.blockNewRequests()
        useCase.startLoading()
        // Clearing the badge keeps a stale QR value out of an email-based check-in.
        qrBadge = null
        api.checkAttendee(productIdentifier, ScanAttendeeBody.fromEmail(sessionId, spaceUid, email), spaceUid)
            .enqueue(this)
    }

    /**
     * Intents from the scanner are ignored.
     */
    override fun onIntentScanned(intent: Intent) { /* no-op */
    }

    /**
     * Branches on the stored reply: ALREADY_VERIFIED deletes the verification by its id, and any
     * other state creates one manually.
     */
    override fun onManualVerificationCardAction() {
        manualVerificationCard.onLoadingStarted()

        if (response.state == ScanAttendeeResponse.State.ALREADY_VERIFIED) {
            api.unverifyAttendee(
                productIdentifier,
                response.attendeeVerificationId,
                useCase.deleteMethod.value,
                spaceUid
            ).enqueue(object : Callback<UnverifyResponse> {
                override fun onFailure(call: Call<UnverifyResponse>, t: Throwable) {
                    t.printStackTrace()
                    manualVerificationCard.onLoadingComplete()
                    useCase.onUnknownError()
                }

                override fun onResponse(call: Call<UnverifyResponse>, response: Response<UnverifyResponse>) {
                    // On error the card stays open with loading cleared, and requests are not
                    // re-allowed.
                    manualVerificationCard.onLoadingComplete()

                    if (!response.isSuccessful || response.body() == null) {
                        useCase.onUnknownError()
                        return
                    }

                    // Capacity is published before the cards switch.
                    sessionCapacityObservable.onNext(response.body()!!.sessionCapacity)
                    onUserUnverified()
                }
            })
        } else {
            api.manuallyVerifyAttendee(
                ManualCheckInToSessionRequest(
                    sessionId,
                    response.attendee.email,
                    qrBadge,
                    useCase.verificationMethod.value
                ),
                productIdentifier
            ).enqueue(object : Callback<ManualVerificationResponse> {
                override fun onFailure(call: Call<ManualVerificationResponse>, t: Throwable) {
                    t.printStackTrace()
                    manualVerificationCard.onLoadingComplete()
                    useCase.onUnknownError()
                }

                override fun onResponse(call: Call<ManualVerificationResponse>, response: Response<ManualVerificationResponse>) {
                    manualVerificationCard.onLoadingComplete()

                    if (!response.isSuccessful || response.body() == null) {
                        useCase.onUnknownError()
                        return
                    }

                    sessionCapacityObservable.onNext(response.body()!!.sessionCapacity)
                    onUserVerified()
                }
            })
        }
    }
}
