package com.sydato.android.registration

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Header of the sign-in landing screen.
 */
class AuthLandingHeader(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
