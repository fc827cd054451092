/*
 * Connects a QR scanner to a SessionVerificationPresenter, which handles scans through the builder
 * API. The presenter drives the two verification cards, the tones and this activity, and the
 * activity supplies the ScanUseCase.View operations: toasts, scrim alphas, the loading indicator
 * and the scanning flag. The camera starts on resume once permission is granted and stops on
 * pause. The capacity subscription made in onCreate is disposed on destroy. Two buttons open the
 * email check-in and the attendance records for the same session.
 */
package com.sydato.android.session_verification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.ToneGenerator
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetricsImpl
import com.sydato.android.session_verification.presenter.ScanUseCase
import com.sydato.android.session_verification.presenter.SessionVerificationPresenter
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.AutomaticVerificationCard
import com.sydato.android.session_verification.view.FlashToggleView
import com.sydato.android.session_verification.view.ManualVerificationCard
import com.sydato.common.presenter_utils.ToneFeedback
import com.sydato.module_common.GuideParams
import com.sydato.rest.rest.RetrofitProvider
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The guide's session attendance verification screen ("attendance-verification" module links,
 * with the session as the "id" parameter): staff scan attendee badges. A verified attendee shows on
 * the automatic card; one the server did not verify (not registered, session full, already checked
 * in) on the manual-decision card. The session's count is shown above, and an attendee without a
 * badge is checked in by email.
 */
class SessionAttendanceVerificationActivity : PermissionedGuideActivity(), ScanUseCase.View {

    /**
     * These are assigned in onCreate only after the guide check, which is why onPause tests the
     * scanner before using it.
     */
    private lateinit var scanner: QRScannerView
    private lateinit var successScrim: View
    private lateinit var errorScrim: View
    private lateinit var loading: ProgressBar
    private lateinit var presenter: SessionVerificationPresenter
    private var capacity: Disposable? = null
    /**
     * -1 when the extra is missing or not numeric; it is passed as it stands to the presenter, the
     * metrics and both child screens.
     */
    private var sessionId = -1L
    private val metrics = AttendanceVerificationMetricsImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val guide = guide ?: return
        setContentView(R.layout.activity_session_attendance_verification)
        sessionId = intent.getStringExtra(EmailVerificationActivity.SESSION_ID)?.toLongOrNull() ?: -1L
        scanner = findViewById(R.id.scanner)
        successScrim = findViewById(R.id.successScrim)
        errorScrim = findViewById(R.id.errorScrim)
        loading = findViewById(R.id.loading)
        val manualCard = findViewById<ManualVerificationCard>(R.id.manualVerificationCard)
        val automaticCard = findViewById<AutomaticVerificationCard>(R.id.automaticVerificationCard)

        // A null space uid is passed as an empty string; the two ToneFeedback objects use the
        // platform's acknowledge and negative-acknowledge tones.
        presenter = SessionVerificationPresenter(
            ScanUseCase(this),
            RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java),
            spaceUid.orEmpty(),
            guide.productIdentifier,
            sessionId,
            ToneFeedback(ToneGenerator.TONE_PROP_ACK),
            ToneFeedback(ToneGenerator.TONE_PROP_NACK),
            metrics
        )
        // The presenter and the cards are linked both ways before the scanner listener is set: the
        // presenter updates the cards, and the cards report actions and visibility back to it.
        presenter.manualVerificationCard = manualCard
        presenter.automaticVerificationCard = automaticCard
        manualCard.actionListener = presenter
        manualCard.visibilityListener = presenter.manualVerificationCardVisibilityListener
        automaticCard.presenter.cardVisibilityListener = presenter.automaticVerificationCardVisibilityListener
        // Posting waits until after layout, so the card's height is known when it is shifted down
        // by its own height with margin.
        manualCard.post { manualCard.translationY = manualCard.heightWithMargin }
        scanner.listener = presenter
        findViewById<FlashToggleView>(R.id.flashToggle).qrScannerView = scanner

        val count = findViewById<TextView>(R.id.verifiedCount)
        // Each update is moved to the UI thread before the TextView changes; a null capacity shows
        // the verified count alone, and otherwise the count out of capacity.
        capacity = presenter.sessionCapacityObservable.subscribe {
            runOnUiThread {
                count.text = if (it.capacity == null) getString(R.string.VERIFIED_COUNT, it.verifiedCount)
                else getString(R.string.VERIFIED_COUNT_OF_CAPACITY, it.verifiedCount, it.capacity)
            }
        }
        findViewById<Button>(R.id.verifyByEmail).setOnClickListener {
            startActivity(EmailVerificationActivity.getIntent(this, guide.guideId, sessionId))
        }
        findViewById<Button>(R.id.attendanceRecords).setOnClickListener {
            startActivity(AttendanceRecordActivity.getIntent(this, guide.guideId, sessionId))
        }
        // Logged once per creation, with the session id, even when that id is -1.
        metrics.onScannerViewed(sessionId)
    }

    override fun onResume() {
        super.onResume()
        // A finishing activity does not start the camera.
        if (isFinishing) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanner.startCamera()
        } else {
            // While the permission dialog is shown the activity pauses, and when the dialog closes
            // it resumes, so this check runs again.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        }
    }

    override fun onPause() {
        super.onPause()
        // Checked because onCreate may have returned before assigning the scanner.
        if (::scanner.isInitialized) scanner.stopCamera()
    }

    override fun onDestroy() {
        // The subscription is disposed before super, so no count update reaches the views of a
        // destroyed activity.
        capacity?.dispose()
        super.onDestroy()
    }

    /**
     * The two error callbacks show only a toast, so the camera view stays on screen.
     */
    override fun onUnknownError() {
        Toast.makeText(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_SHORT).show()
    }

    override fun onUserDoesNotExist() {
        Toast.makeText(this, R.string.ATTENDEE_NOT_FOUND, Toast.LENGTH_SHORT).show()
    }

    override fun setErrorScrimAlpha(alpha: Float) {
        errorScrim.alpha = alpha
    }

    override fun setSuccessScrimAlpha(alpha: Float) {
        successScrim.alpha = alpha
    }

    override fun startLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        loading.visibility = View.GONE
    }

    /**
     * Scanning is switched on and off through the scanner's flag, while the camera keeps its own
     * start and stop in onResume and onPause.
     */
    override fun startScanning() {
        scanner.scanning = true
    }

    override fun stopScanning() {
        scanner.scanning = false
    }

    companion object {
        /**
         * Identifies this screen's camera permission request.
         */
        const val CAMERA_REQUEST_CODE = 303

        /**
         * Unlike the other screens' intents, this one always takes a session id.
         */
        fun getIntent(context: Context, guideId: Int, sessionId: Long): Intent {
            val intent = Intent(context, SessionAttendanceVerificationActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            intent.putExtra(EmailVerificationActivity.SESSION_ID, sessionId.toString())
            return intent
        }
    }
}
