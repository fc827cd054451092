package com.sydato.android.app.activity.guide.details.session.action

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.R
import com.sydato.ui.component.SpeedDialActionItemView.SpeedDialActionItem
import com.sydato.ui.component.SpeedDialView

/**
 * Speed dial for the viewer's answer to a meeting invite. The main fab shows the current answer;
 * the menu offers accept and decline, except the answer already given.
 */
class MeetingStatusSpeedDialView(context: Context, attrs: AttributeSet) : SpeedDialView(context, attrs) {
    private val acceptAction = SpeedDialActionItem(
        R.id.meeting_status_accept,
        R.color.meeting_status_accepted,
        R.color.button_primary_text,
        R.drawable.ic_meeting_accepted_24,
        context.getString(R.string.MEETING_INVITE_ACCEPT),
        R.color.card_bgd,
        R.color.card_text_main
    )
    private val declineAction = SpeedDialActionItem(
        R.id.meeting_status_decline,
        R.color.danger_primary,
        R.color.button_primary_text,
        R.drawable.ic_meeting_declined_24,
        context.getString(R.string.MEETING_INVITE_DECLINE),
        R.color.card_bgd,
        R.color.card_text_main
    )

    // Not in the menu: only the main fab takes this look while no answer is given.
    private val pendingLook = SpeedDialActionItem(
        R.id.meeting_status_pending,
        R.color.row_icon_secondary,
        R.color.button_primary_text,
        R.drawable.ic_meeting_pending_24
    )

    override val actions: List<SpeedDialActionItem> = listOf(acceptAction, declineAction)

    fun setAcceptClickListener(onClick: () -> Unit) {
        setActionClickListener(acceptAction, onClick)
    }

    fun setDeclineClickListener(onClick: () -> Unit) {
        setActionClickListener(declineAction, onClick)
    }

    // Choosing an answer closes the menu before the answer is sent.
    private fun setActionClickListener(action: SpeedDialActionItem, onClick: () -> Unit) {
        getActionItemView(action).setOnClickListener {
            collapseFab()
            onClick()
        }
    }

    /**
     * An accepted or declined status is shown on the main fab and its action leaves the menu; any
     * other status, null included, shows as pending with both actions offered.
     */
    fun setState(status: String?, shouldAnimate: Boolean) {
        val current = when (status) {
            ACCEPTED_STATUS -> acceptAction
            DECLINED_STATUS -> declineAction
            else -> null
        }
        themeFabLikeAction(current ?: pendingLook, shouldAnimate)
        for (action in actions) {
            if (action == current) {
                getActionItemView(action).disable()
            } else {
                getActionItemView(action).enable()
            }
        }
    }

    fun collapse() {
        collapseFab()
    }

    companion object {
        private const val ACCEPTED_STATUS = "accepted"
        private const val DECLINED_STATUS = "declined"
    }
}
