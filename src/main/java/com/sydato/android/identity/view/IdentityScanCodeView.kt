/*
 * Hosts the QR scanner from view_identity_scan_code, with a connection card laid over it at the
 * bottom. The scanner reports through the Listener methods. A link intent is started directly,
 * while an attendee badge stops scanning, shows the card and hands the result to
 * ConnectionCardPresenter. The presenter's close callback hides the card and resumes scanning.
 * Camera start and stop follow the pager's visibility callbacks.
 */
package com.sydato.android.identity.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sydato.analytics.DefaultMetrics
import com.sydato.android.R
import com.sydato.android.identity.util.ConnectionCardPresenter
import com.sydato.android.identity.util.IdentityApi
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.attendees.AttendeesApi
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.RetrofitProvider

/**
 * The "scan code" page: the camera scanner. A scanned link is opened; a scanned attendee badge shows
 * the connection card, and scanning pauses until the card closes. The camera runs only while the
 * page is visible.
 */
class IdentityScanCodeView(context: Context, private val guide: Guide) : FrameLayout(context),
    IdentityStackViewPager.IdentityPage, QRScannerView.Listener {

    private val scannerView: QRScannerView
    private val connectionCard = ConnectionCardView(context)
    /**
     * One presenter serves every scan for the life of the page; its view, guide and close listener
     * are set once in init.
     */
    private val connectionCardPresenter = ConnectionCardPresenter(
        RetrofitProvider.newBuilderApi(IdentityApi::class.java),
        RetrofitProvider.newBuilderApi(AttendeesApi::class.java),
        DefaultMetrics(),
        ResourceStrings(resources),
        HandlerWrapper(),
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_identity_scan_code, this, true)
        scannerView = findViewById(R.id.identityScanner)
        scannerView.listener = this
        connectionCard.visibility = GONE
        addView(connectionCard, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        connectionCardPresenter.view = connectionCard
        connectionCardPresenter.setGuide(guide)
        connectionCardPresenter.setOnCloseListener {
            connectionCard.visibility = GONE
            scannerView.scanning = true
        }
        connectionCard.actionButton.setOnClickListener { connectionCardPresenter.onAction() }
        connectionCard.closeButton.setOnClickListener { connectionCardPresenter.onCloseClicked() }
    }

    /**
     * Scanning is turned off first so no further code is read while the card is open.
     */
    override fun onIdentityScanned(result: IdentityScanResult) {
        scannerView.scanning = false
        connectionCard.visibility = VISIBLE
        connectionCardPresenter.setScanResult(result)
    }

    override fun onIntentScanned(intent: Intent) {
        context.startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onPageVisible() {
        // A scanner that is already scanning is left alone, so showing the page again does not
        // start the camera twice.
        if (scannerView.scanning) {
            return
        }
        // The camera starts only when permission is already granted; otherwise permission is
        // requested and nothing starts now.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.startCamera()
        } else {
            // Granting brings the activity back to resume, which shows this page again.
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        }
    }

    override fun onPageHidden() {
        // The card, if it is open, keeps its visibility, so it is still showing when the page
        // comes back.
        scannerView.stopCamera()
    }

    companion object {
        const val CAMERA_REQUEST_CODE = 301
    }
}
