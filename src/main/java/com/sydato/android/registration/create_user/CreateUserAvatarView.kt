package com.sydato.android.registration.create_user

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Avatar picker of the create-user screen.
 */
class CreateUserAvatarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
