/*
 * Adapts the presenter's use-case calls to an email-entry screen, mostly by passing each one
 * straight to its view. Allowing or blocking requests, loading and error reports go to the
 * matching view methods. A successful registration action clears the entered email.
 */
package com.sydato.android.session_verification.presenter

class EmailUseCase constructor(
    private val view: View
) : SessionVerificationPresenter.UseCase {
    interface View {
        fun allowNewRequests()
        fun blockNewRequests()
        fun clearEmail()
        fun setScrimAlpha(alpha: Float)
        fun startLoading()
        fun stopLoading()
        fun onUserDoesNotExist()
        fun onUnknownError()
    }

    /**
     * Returns true, where the scan use case returns false.
     */
    override fun alwaysShowScrim(): Boolean = true

    override fun allowNewRequests() {
        view.allowNewRequests()
    }

    override fun blockNewRequests() {
        view.blockNewRequests()
    }

    override val deleteMethod = AttendanceVerificationMetrics.DeleteMethod.EMAIL

    override val verificationMethod = AttendanceVerificationMetrics.VerificationMethod.EMAIL

    override fun onRegistrationActionSuccessful() {
        view.clearEmail()
    }

    override fun onUnknownError() {
        view.onUnknownError()
    }

    override fun onUserDoesNotExist() {
        view.onUserDoesNotExist()
    }

    /**
     * The email view has a single scrim, so the error and success alpha both set the same value.
     */
    override fun setErrorScrimAlpha(alpha: Float) {
        view.setScrimAlpha(alpha)
    }

    override fun setSuccessScrimAlpha(alpha: Float) {
        view.setScrimAlpha(alpha)
    }

    override fun startLoading() {
        view.startLoading()
    }

    override fun stopLoading() {
        view.stopLoading()
    }

}
