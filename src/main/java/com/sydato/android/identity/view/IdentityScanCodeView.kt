package com.sydato.android.identity.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.persistence.guideset.guide.Guide

/**
 * The "scan code" page: the camera scanner. A scanned link is opened; a scanned attendee badge is
 * reported to onIdentityScanned. The camera runs only while the page is visible.
 */
class IdentityScanCodeView(context: Context, private val guide: Guide) : FrameLayout(context),
    IdentityStackViewPager.IdentityPage, QRScannerView.Listener {

    private val scannerView: QRScannerView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_identity_scan_code, this, true)
        scannerView = findViewById(R.id.identityScanner)
        scannerView.listener = this
    }

    override fun onIdentityScanned(result: IdentityScanResult) {
        // The connection card for the scanned attendee joins here once ConnectionCardPresenter is
        // built; until then the badge is only read.
    }

    override fun onIntentScanned(intent: Intent) {
        context.startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onPageVisible() {
        if (scannerView.scanning) {
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.startCamera()
        } else {
            // Granting brings the activity back to resume, which shows this page again.
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        }
    }

    override fun onPageHidden() {
        if (scannerView.scanning) {
            scannerView.stopCamera()
        }
    }

    companion object {
        const val CAMERA_REQUEST_CODE = 301
    }
}
