package com.sydato.android.feature.sso_login_splash

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Screen asking the user to sign in with the space's single sign-on.
 */
class SSOLoginSplashView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs)
