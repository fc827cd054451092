package com.sydato.android.registration.create_user

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Input fields of the create-user screen, one under the other.
 */
class CreateUserInputFieldsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
