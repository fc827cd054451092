/*
 * Single sign-on gate: makeIntent carries a space uid, onCreate looks that space up to find its
 * SSO URL, and the button starts the sign-in screen for a result. onActivityResult passes only a
 * successful sign-in back to the caller as RESULT_OK and finishes, while the close button finishes
 * with RESULT_CANCELED.
 */
package com.sydato.android.feature.sso_login_splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.SsoLoginSplashBinding
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.persistence.spaces.SpacesManager

/**
 * Asks the user of a single sign-on space to sign in before using it. The sign-in button opens the
 * space's SSO page in the sign-in screen; signed in there, this answers RESULT_OK to the caller,
 * and closing the screen returns RESULT_CANCELED.
 */
class SSOLoginSplashActivity : GuidebookActivity() {
    private lateinit var binding: SsoLoginSplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SsoLoginSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing uid, an unknown space or a space without an SSO URL all give null, which
        // leaves the button disabled.
        val ssoUrl = intent.getStringExtra(EXTRA_SPACE_UID)
            ?.let { SpacesManager.get().getSpace(it) }
            ?.ssoUrl
        binding.progressBar.visibility = View.GONE
        binding.ssoLoginButton.isEnabled = !ssoUrl.isNullOrEmpty()
        binding.ssoLoginButton.setOnClickListener {
            startActivityForResult(AuthActivity.getIntent(this, AuthRoute.SSOLogin(ssoUrl)), SSO_LOGIN_REQUEST_CODE)
        }
        binding.closeButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled sign-in, leaves this screen open.
        if (requestCode == SSO_LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val EXTRA_SPACE_UID = "space_uid"
        /**
         * Matched in onActivityResult to tell this screen's own sign-in result apart from others.
         */
        private const val SSO_LOGIN_REQUEST_CODE = 21

        @JvmStatic
        fun makeIntent(context: Context, spaceUid: String?): Intent =
            Intent(context, SSOLoginSplashActivity::class.java).putExtra(EXTRA_SPACE_UID, spaceUid)

        @JvmStatic
        fun makeIntentForCurrentSpace(context: Context): Intent =
            makeIntent(context, SpacesManager.get().currentSpace?.uid)

        @JvmStatic
        fun startForResultCurrentSpace(activity: Activity, requestCode: Int) {
            // The caller gets RESULT_OK or RESULT_CANCELED back under its own requestCode.
            activity.startActivityForResult(makeIntentForCurrentSpace(activity), requestCode)
        }
    }
}
