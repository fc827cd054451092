/*
 * Lists the calls the automatic verification card's owner makes on its presenter, plus the
 * visibility callbacks inherited from ScanCardVisibilityListener.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.models.scanning.ScanAttendeeResponse

interface AutomaticVerificationCardPresenterContract: ScanCardVisibilityListener {
    /**
     * Callers may omit onComplete, which defaults to doing nothing.
     */
    fun hide(onComplete: () -> Unit = {})
    fun onEnterComplete()
    fun onUserFling()
    fun show(response: ScanAttendeeResponse)
}
