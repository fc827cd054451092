package com.sydato.android.identity.util

import com.sydato.models.scanning.IdentityScanResult
import com.sydato.persistence.guideset.guide.Guide

/**
 * The connection card shown for a scanned attendee badge.
 */
interface ConnectionCardPresenterContract {
    fun setGuide(guide: Guide)
    fun setOnCloseListener(onCloseListener: () -> Unit)
    fun setScanResult(scanResult: IdentityScanResult)
    fun onAction()
    fun onCloseClicked()
}
