/*
 * Renders a profile screen from the view model's state flow, and forwards button clicks and the
 * connect-request result back to the view model. Two collectors run on the lifecycle scope. One
 * rebuilds every view from each emitted state, and the other handles one-off events: it shows the
 * connect-request sheet or closes the screen. The sheet's result returns through a fragment result
 * listener, which closes the loop with the view model.
 */
package com.sydato.android.feature.publicprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.feature.attendee.SendConnectRequestFragment
import com.sydato.android.feature.conversation.ConversationActivity
import com.sydato.android.feature.publicprofile.vm.ProfileViewModel
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.publicprofile.CreateMeetingButtonView
import com.sydato.attendees.publicprofile.SendMessageButtonView
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.models.util.UserUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A user's public profile: name, position and company, and the connect, message, create-meeting
 * and block actions.
 */
@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {

    /**
     * Provided through the Hilt view model factory set in the base class, and kept across
     * configuration changes.
     */
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        val name = findViewById<TextView>(R.id.profileName)
        val detail = findViewById<TextView>(R.id.profileDetail)
        val notice = findViewById<TextView>(R.id.profileNotice)
        val connect = findViewById<Button>(R.id.profileConnect)
        val sendMessage = findViewById<SendMessageButtonView>(R.id.profileSendMessage)
        val createMeeting = findViewById<CreateMeetingButtonView>(R.id.profileCreateMeeting)
        val block = findViewById<Button>(R.id.profileBlock)
        connect.setOnClickListener { viewModel.onConnectClicked() }
        block.setOnClickListener { viewModel.onBlockClicked() }
        // When the connect sheet posts a result under this key, the view model is told, so it can
        // refresh the connection state.
        supportFragmentManager.setFragmentResultListener(SendConnectRequestFragment.REQUEST_KEY, this) { _, _ ->
            viewModel.onConnectRequestSent()
        }
        lifecycleScope.launch {
            // Each emission sets every view again from scratch; nothing is kept from the previous
            // state.
            viewModel.uiState.collect { state ->
                val attendee = state.attendee
                notice.setText(R.string.PROFILE_NOT_PUBLIC)
                notice.visibility = if (state.isNotPublic) View.VISIBLE else View.GONE
                name.text = attendee?.getName(this@ProfileActivity)
                detail.text = attendee?.attendee?.companyPosition
                // Message, meeting and block share one visibility; connect is also hidden once the
                // users are connected.
                val shown = if (attendee != null) View.VISIBLE else View.GONE
                connect.visibility = if (attendee != null && attendee.connectionType != ConnectionType.Connected) View.VISIBLE else View.GONE
                sendMessage.visibility = shown
                createMeeting.visibility = shown
                block.visibility = shown
                // With no attendee, only the notice can show, and the title is left as it was.
                if (attendee == null) return@collect
                title = attendee.getName(this@ProfileActivity)
                // RequestSent shows Requested, RequestReceived shows Accept, and any other type
                // shows Connect.
                connect.setText(
                    when (attendee.connectionType) {
                        is ConnectionType.RequestSent -> R.string.REQUESTED
                        is ConnectionType.RequestReceived -> R.string.ACCEPT
                        else -> R.string.CONNECT
                    }
                )
                // Disabled by the global flag, or while a request is pending. For example,
                // RequestReceived with the flag off stays enabled, while RequestSent is always
                // disabled.
                connect.isEnabled = !state.shouldDisableActionButtons && attendee.connectionType !is ConnectionType.RequestSent
                sendMessage.update(UserUtil.getFirstNameForDisplay(attendee).orEmpty(), state.shouldDisableActionButtons)
                // Replaced on every emission, so the click sees the state from the last render.
                sendMessage.setOnClickListener {
                    if (!state.shouldDisableActionButtons) startActivity(ConversationActivity.getIntentForUser(this@ProfileActivity, attendee.id, attendee.getName(this@ProfileActivity)))
                }
                createMeeting.isEnabled = !state.shouldDisableActionButtons
                // Half alpha marks the button as disabled, and the click handler checks the same
                // flag again.
                createMeeting.alpha = if (state.shouldDisableActionButtons) 0.5f else 1f
                createMeeting.setOnClickListener {
                    // A missing first name becomes an empty string; the other fields go through as
                    // they are, nulls included.
                    if (!state.shouldDisableActionButtons) startActivity(CreateAdhocSessionActivity.getIntentForGuest(this@ProfileActivity, attendee.attendee.let {
                        AdhocGuest(it.accountId, it.firstName.orEmpty(), it.lastName, it.avatarUrl, it.appProfile?.company, it.appProfile?.position)
                    }))
                }
                // Only the label follows the blocked state; what a click does is decided in the
                // view model.
                block.setText(if (state.isBlockedByUser) R.string.UNBLOCK else R.string.BLOCK)
            }
        }
        lifecycleScope.launch {
            viewModel.oneOffEvent.collect { event ->
                when (event) {
                    is ProfileViewModel.OneOffEvent.SendConnectRequest ->
                        SendConnectRequestFragment.show(supportFragmentManager, event.accountId, event.name, event.guideId)
                    ProfileViewModel.OneOffEvent.Finish -> finish()
                }
            }
        }
    }

    companion object {
        const val EXTRA_USER_ID = "userId"

        /**
         * Builds the launch intent, with the user id as a Long extra.
         */
        @JvmStatic
        fun getIntent(context: Context, userId: Long): Intent =
            Intent(context, ProfileActivity::class.java).putExtra(EXTRA_USER_ID, userId)
    }
}
