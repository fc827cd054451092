package com.sydato.android.attendance.ui

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.R

/**
 * The invite view of an invite-only guide: signed out, or signed in with an account not on the
 * guide's invite list, the user enters the email they were invited with.
 */
class GuideInviteView(context: Context, attrs: AttributeSet?) : InviteView(context, attrs) {

    override fun getLoggedOutMessageRes(): Int = R.string.invite_logged_out

    override fun getWrongAccountMessageRes(): Int = R.string.invite_wrong_account

    override fun getTitle(): Int = R.string.invite_title
}
