package com.sydato.android.feature.sso_login_splash

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Header of the single sign-on screen.
 */
class SSOLoginSplashHeader(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
