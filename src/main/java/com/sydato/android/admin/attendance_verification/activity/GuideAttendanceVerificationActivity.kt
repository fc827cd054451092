/*
 * Staff scan attendee badges to check them in to the whole guide. The check-in runs on the
 * lifecycle scope through the injected use case, and the outcome fills the two result texts. While
 * a result is handled, scanning is switched off; it comes back on a fixed delay later. The camera
 * runs only between onResume and onPause, and only once the camera permission is granted. The
 * permission check in the base class's onResume runs before the camera starts.
 */
package com.sydato.android.admin.attendance_verification.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.session_verification.AttendanceRecordActivity
import com.sydato.android.session_verification.EmailVerificationActivity
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Staff check attendees in to the whole guide by scanning their badges; the outcome of each scan
 * is shown under the scanner. An attendee without a badge is checked in by email, and the guide's
 * records are one tap away.
 */
@AndroidEntryPoint
class GuideAttendanceVerificationActivity : Hilt_GuideAttendanceVerificationActivity(), QRScannerView.Listener {

    @Inject
    lateinit var checkInToGuideUseCase: CheckInToGuideUseCase

    private lateinit var scanner: QRScannerView
    private lateinit var resultTitle: TextView
    private lateinit var resultDescription: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a guide, onCreate stops here and no layout is set.
        val guide = guide ?: return
        setContentView(R.layout.activity_guide_attendance_verification)
        scanner = findViewById(R.id.scanner)
        resultTitle = findViewById(R.id.resultTitle)
        resultDescription = findViewById(R.id.resultDescription)
        scanner.listener = this
        findViewById<Button>(R.id.verifyByEmail).setOnClickListener {
            startActivity(EmailVerificationActivity.getIntent(this, guide.guideId, null))
        }
        findViewById<Button>(R.id.attendanceRecords).setOnClickListener {
            AttendanceRecordActivity.start(this, guide.guideId)
        }
    }

    override fun onResume() {
        super.onResume()
        // PermissionedGuideActivity.onResume may already have called finish for a user without the
        // permission; the camera is not started then.
        if (isFinishing) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanner.startCamera()
        } else {
            // Without the camera permission, the system prompt is shown instead of starting the
            // camera.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        scanner.stopCamera()
    }

    /** Scanning pauses while a badge is checked in and its outcome shows. */
    override fun onIdentityScanned(result: IdentityScanResult) {
        val guide = guide ?: return
        // Turning scanning off keeps a second badge from starting another check-in while this one
        // is pending and its outcome is shown.
        scanner.scanning = false
        lifecycleScope.launch {
            // This is a badge check-in: the email argument is null and the scanned raw text is the
            // badge.
            checkInToGuideUseCase(guide.productIdentifier, guide.guideId, null, result.rawResult)
                .onSuccess {
                    val state = it.verificationState
                    // With no attendee in the response, the name is empty, and the state strings
                    // still format with it.
                    val name = it.attendee?.firstName.orEmpty()
                    resultTitle.text = getString(CheckInToGuideResponse.getResIdForState(state), name)
                    // Some states have no description resource; the description is then cleared to
                    // an empty string.
                    resultDescription.text = CheckInToGuideResponse.getDescResIdForState(state)?.let { res -> getString(res, name) }.orEmpty()
                }
                .onError {
                    // A network error with code 404 means the server found no attendee for the
                    // badge. Every other failure shows the generic try-again message.
                    val notFound = it is ApiRequestError.NetworkError && it.code == 404
                    resultTitle.setText(if (notFound) R.string.ATTENDEE_NOT_FOUND else R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                    resultDescription.text = ""
                }
            // The outcome stays up a moment before the next badge is read.
            scanner.postDelayed({ scanner.scanning = true }, RESULT_MILLIS)
        }
    }

    /**
     * Scanned intents are ignored on this screen; only identity badges are handled.
     */
    override fun onIntentScanned(intent: Intent) {}

    companion object {
        const val CAMERA_REQUEST_CODE = 302
        /**
         * 3000 ms, so each outcome stays visible for three seconds before scanning resumes.
         */
        private const val RESULT_MILLIS = 3000L
    }
}
