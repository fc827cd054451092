package com.sydato.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.sydato.android.R
import com.sydato.models.User

/**
 * A schedule row's My Schedule mark: add (unregistered), on the schedule (registered), waiting
 * (pending), or, for a meeting, its owner.
 */
class SessionAlertImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    enum class State { REGISTERED, PENDING, UNREGISTERED, AVATAR }

    var state: State = State.UNREGISTERED
        private set

    /** The owner is shown (by name, for accessibility) only in the AVATAR state. */
    @JvmOverloads
    fun setState(state: State, owner: User? = null) {
        this.state = state
        setImageResource(
            when (state) {
                State.REGISTERED -> R.drawable.ic_check_encircled_filled_24
                State.PENDING -> R.drawable.ic_meeting_pending_24
                State.UNREGISTERED -> R.drawable.ic_add_encircled_24
                State.AVATAR -> R.drawable.ic_profile_24
            }
        )
        if (state == State.AVATAR && owner != null) {
            contentDescription = listOfNotNull(owner.firstName, owner.lastName).joinToString(" ")
        } else {
            contentDescription = null
        }
    }
}
