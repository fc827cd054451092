/*
 * Staff type an email, and the view model checks that attendee in to the guide or to one session.
 * The activity draws four view model flows: a progress flag, a check-in result with its follow-up
 * prompt, a completion after the prompt's action, and errors. It keeps the last result so that the
 * prompt button can pass that result's details back to handlePromptClick. Without a guide no
 * layout or listener is set up.
 */
package com.sydato.android.session_verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.android.session_verification.vm.EmailVerificationViewModel
import com.sydato.module_common.GuideParams
import com.sydato.rest.rest.ApiRequestError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Staff check an attendee in by email, to the guide or (with a session "id" extra, as module links
 * carry it) to one session. The outcome is shown with its follow-up: verify anyway for one not
 * registered or not invited, delete the record for one already checked in.
 */
@AndroidEntryPoint
class EmailVerificationActivity : Hilt_EmailVerificationActivity() {

    private val viewModel: EmailVerificationViewModel by viewModels()

    /**
     * Held by the activity, not the view model, so a recreated activity starts with null and the
     * prompt button ignores taps until the result flow delivers one.
     */
    private var result: EmailVerificationViewModel.CheckInResultDialogInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (guide == null) return
        setContentView(R.layout.activity_email_verification)
        // -1 marks a guide-level check-in; a missing or non-numeric id falls back to it too.
        val sessionId = intent.getStringExtra(SESSION_ID)?.toLongOrNull() ?: -1L
        val emailInput = findViewById<EditText>(R.id.emailInput)
        val progress = findViewById<ProgressBar>(R.id.checkInProgress)
        val title = findViewById<TextView>(R.id.resultTitle)
        val description = findViewById<TextView>(R.id.resultDescription)
        val promptButton = findViewById<Button>(R.id.promptButton)

        findViewById<Button>(R.id.checkInButton).setOnClickListener {
            // The email is trimmed but not checked here, so an empty entry is still sent.
            val email = emailInput.text.toString().trim()
            if (sessionId == -1L) viewModel.checkInToGuide(email) else viewModel.checkInToSession(sessionId, email)
        }
        promptButton.setOnClickListener {
            // A tap before any result has arrived is ignored.
            val info = result ?: return@setOnClickListener
            viewModel.handlePromptClick(info.firstName, info.avatarUrl, info.sessionId, info.email,
                info.verificationState, info.attendeeVerificationId)
        }
        lifecycleScope.launch {
            viewModel.uiState.collect { progress.visibility = if (it.isCheckInProgress) View.VISIBLE else View.GONE }
        }
        lifecycleScope.launch {
            viewModel.checkInResultFlow.collect { info ->
                result = info
                title.text = info.message
                description.text = info.description.orEmpty()
                // A NONE prompt hides the button; DELETE_RECORD is labelled as delete, and any
                // other prompt as verify anyway.
                promptButton.visibility = if (info.prompt == AttendanceVerificationPrompt.NONE) View.GONE else View.VISIBLE
                promptButton.setText(if (info.prompt == AttendanceVerificationPrompt.DELETE_RECORD) R.string.DELETE_RECORD else R.string.VERIFY_ANYWAY)
                if (info.shouldClearEmail) emailInput.text.clear()
            }
        }
        lifecycleScope.launch {
            viewModel.onCheckInCompleteFlow.collect {
                // The last result's prompt tells whether the completed action was a deletion or a
                // verify-anyway, and so which title to show.
                val deleted = result?.prompt == AttendanceVerificationPrompt.DELETE_RECORD
                title.setText(if (deleted) R.string.ATTENDANCE_RECORD_DELETED else R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED)
                description.text = ""
                promptButton.visibility = View.GONE
                emailInput.text.clear()
            }
        }
        lifecycleScope.launch {
            viewModel.onErrorFlow.collect { error ->
                val notFound = error is ApiRequestError.NetworkError && error.code == 404
                title.setText(if (notFound) R.string.ATTENDEE_NOT_FOUND else R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
                description.text = ""
                promptButton.visibility = View.GONE
            }
        }
    }

    /**
     * SESSION_ID is also the key that the attendance record and scanner screens read, so all three
     * take the session the same way.
     */
    companion object {
        /** The session to check in to, as a string extra (module links carry it as "id"); none for the guide. */
        const val SESSION_ID = "id"

        fun getIntent(context: Context, guideId: Int, sessionId: Long?): Intent {
            val intent = Intent(context, EmailVerificationActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            // A null session leaves the extra out, which gives a guide-level check-in.
            if (sessionId != null) intent.putExtra(SESSION_ID, sessionId.toString())
            return intent
        }
    }
}
