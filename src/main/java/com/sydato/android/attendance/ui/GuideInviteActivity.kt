package com.sydato.android.attendance.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.sydato.android.R
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider

/**
 * Opened in place of an invite-only guide the user holds no access to. A signed-in user is checked
 * against the guide (AttendanceApi): let in, the guide opens; not on the list, the invite view asks
 * for the email they were invited with. An invited email gets a sign-in link; any other is refused.
 */
class GuideInviteActivity : ObservableActivity(), InviteView.View, InviteViewInteractor.Listener {

    private lateinit var inviteView: GuideInviteView
    private lateinit var interactor: InviteViewInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_guide_invite)
        inviteView = findViewById(R.id.guideInviteView)
        inviteView.setListener(this)
        interactor = InviteViewInteractor(
            RetrofitProvider.newBuilderApi(AttendanceApi::class.java),
            this,
            GuideAccessManager.get(),
            SpacesManager.get().currentSpace?.uid,
            intent.getIntExtra(EXTRA_GUIDE_ID, 0),
        )
        val user = GlobalsUtil.CURRENT_USER
        if (user == null) {
            inviteView.setUserLoggedOut()
        } else {
            inviteView.showLoading()
            interactor.verifyUser(user)
        }
    }

    override fun onContinueClicked(email: String) {
        interactor.verifyEmailAddress(email.trim())
    }

    // The interactor answers on the network's thread; the screen is changed on its own.

    override fun onUserVerified() = runOnUiThread {
        intent.getParcelableExtra<Intent>(EXTRA_GUIDE_INTENT)?.let { startActivity(it) }
        finish()
    }

    override fun onUserNotVerified() = runOnUiThread { inviteView.setUserNotVerified() }

    override fun onUserVerificationError() = showMessage(getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN))

    override fun onUserOnWhitelist(email: String) {
        interactor.sendMagicLinkEmail(email, 0, false)
    }

    override fun onUserNotOnWhitelist() = showMessage(getString(R.string.invite_not_on_list))

    override fun onUserWhitelistBadData() = showMessage(getString(R.string.INVALID_EMAIL_ERROR))

    override fun onUserWhitelistUnknownError() = showMessage(getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN))

    override fun onSendInviteSucess(email: String, guideId: Int, spaceUid: String?, isResend: Boolean) =
        showMessage(getString(R.string.invite_link_sent, email))

    override fun onSendInviteBadData() = showMessage(getString(R.string.INVALID_EMAIL_ERROR))

    override fun onSendInviteUnknownFailure() = showMessage(getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN))

    private fun showMessage(message: String) = runOnUiThread {
        inviteView.setLoadingDone()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val EXTRA_GUIDE_ID = "guideId"
        private const val EXTRA_GUIDE_INTENT = "guideIntent"

        /** guideIntent opens the guide once the user is let in. */
        @JvmStatic
        fun makeIntent(context: Context, guideId: Int, guideIntent: Intent): Intent =
            Intent(context, GuideInviteActivity::class.java)
                .putExtra(EXTRA_GUIDE_ID, guideId)
                .putExtra(EXTRA_GUIDE_INTENT, guideIntent)
    }
}
