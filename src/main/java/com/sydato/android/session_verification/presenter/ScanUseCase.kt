/*
 * Adapts the presenter's use-case calls to a scanning screen. Allowing new requests resumes
 * scanning and blocking them stops it. Loading, errors and the separate success and error scrims
 * pass straight to the matching view methods.
 */
package com.sydato.android.session_verification.presenter

class ScanUseCase constructor(
    private val view: View
) : SessionVerificationPresenter.UseCase {
    /**
     * Returns false, where the email use case returns true.
     */
    override fun alwaysShowScrim(): Boolean = false

    interface View {
        fun onUnknownError()
        fun onUserDoesNotExist()
        fun setErrorScrimAlpha(alpha: Float)
        fun setSuccessScrimAlpha(alpha: Float)
        fun startLoading()
        fun startScanning()
        fun stopLoading()
        fun stopScanning()
    }

    /**
     * There is no entered input to clear after a successful action, unlike the email case, which
     * clears the address.
     */
    override fun onRegistrationActionSuccessful() {}

    /**
     * For scanning, gating requests means starting the scanner to allow them and stopping it to
     * block them.
     */
    override fun allowNewRequests() {
        view.startScanning()
    }

    override fun blockNewRequests() {
        view.stopScanning()
    }

    override val deleteMethod = AttendanceVerificationMetrics.DeleteMethod.SCAN

    override val verificationMethod = AttendanceVerificationMetrics.VerificationMethod.SCAN

    override fun onUnknownError() {
        view.onUnknownError()
    }

    override fun onUserDoesNotExist() {
        view.onUserDoesNotExist()
    }

    override fun setErrorScrimAlpha(alpha: Float) {
        view.setErrorScrimAlpha(alpha)
    }

    override fun setSuccessScrimAlpha(alpha: Float) {
        view.setSuccessScrimAlpha(alpha)
    }

    override fun startLoading() {
        view.startLoading()
    }

    override fun stopLoading() {
        view.stopLoading()
    }

}
