/*
 * Image button that toggles the flash of an attached QRScannerView and stays hidden until a
 * scanner is set and reports that the device has a flash. Assigning qrScannerView and each click
 * both re-run refresh, which also updates the accessibility description from the current flash
 * state.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.sydato.android.R
import com.sydato.android.qrscanner.QRScannerView

class FlashToggleView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    var qrScannerView: QRScannerView? = null
        set(value) {
            field = value
            refresh()
        }

    init {
        setImageResource(R.drawable.ic_flash_24)
        setOnClickListener {
            qrScannerView?.toggleFlash()
            refresh()
        }
        refresh()
    }

    private fun refresh() {
        val scannerView = qrScannerView
        if (scannerView == null) {
            visibility = View.GONE
        }
        else {
            contentDescription = resources.getString(
                if (scannerView.flash) R.string.DISABLE_FLASH else R.string.ENABLE_FLASH
            )
            // Visibility is set inside the callback, so it can change after refresh has returned.
            scannerView.deviceHasFlash(callback = {
                visibility = if (it) {
                    View.VISIBLE
                }
                else {
                    View.GONE
                }
            })
        }
    }
}
