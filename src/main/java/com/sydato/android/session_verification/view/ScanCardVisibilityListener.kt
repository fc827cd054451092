package com.sydato.android.session_verification.view

/**
 * Told as a scan result card slides in or out (progress 0 hidden to 1 shown) and once it is gone.
 */
interface ScanCardVisibilityListener {
    fun onHidden(userInitiated: Boolean)

    fun onVisibilityChanged(progress: Float)
}
