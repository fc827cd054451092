package com.sydato.android.session_verification.presenter

import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.models.scanning.ScanAttendeeResponse

/**
 * The card that asks staff to act on a scan the server did not verify by itself.
 */
interface ManualVerificationCardPresenterContract : ScanCardVisibilityListener {
    fun hide(userInitiated: Boolean, onComplete: () -> Unit)
    fun onAction()
    fun onClose()
    fun onLoadingComplete()
    fun onLoadingStarted()
    fun show(response: ScanAttendeeResponse)
}
