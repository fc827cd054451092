package com.sydato.android.feature.attendee.view

import android.content.Context
import android.util.AttributeSet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AttendeeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_AttendeeItemView(context, attrs, defStyleAttr) {

    /**
     * Receives the actions taken on an attendee row.
     */
    interface ItemActionListener
}
