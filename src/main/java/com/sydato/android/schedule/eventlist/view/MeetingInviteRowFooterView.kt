package com.sydato.android.schedule.eventlist.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.android.schedule.vm.SessionForDateItem

/**
 * Under a meeting the user is invited to: who invited them. Answering is done in the meeting's
 * details.
 */
class MeetingInviteRowFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun update(item: SessionForDateItem) {
        text = item.session.meetingOwnerName?.let { context.getString(R.string.meeting_invite_from, it) }
    }
}
