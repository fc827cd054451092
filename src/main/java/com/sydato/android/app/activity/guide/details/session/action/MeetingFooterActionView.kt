/*
 * Shows the footer of a meeting invitation as either owner controls (edit and delete) or invitee
 * controls (a speed-dial to accept or decline, plus the organizer name and avatar), and hides
 * itself when there is no state. update is the entry point and picks one branch on each call. The
 * speed-dial's expand and collapse are posted over EventBus as DimOverlayEvent, and an
 * OverlayClickEvent from that bus collapses the dial again.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewMeetingFooterActionBinding
import com.sydato.android.schedule.details.model.MeetingInviteFooterUIState
import com.sydato.android.schedule.details.model.MeetingInviteOwnerUI
import com.sydato.ui.component.SpeedDialView
import com.sydato.ui.component.dimoverlay.DimOverlayEvent
import com.sydato.ui.component.dimoverlay.OverlayClickEvent
import com.sydato.ui.util.ActionBarUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeetingFooterActionView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet), SpeedDialView.Listener {
    /**
     * The two-argument inflate attaches the inflated views straight to this FrameLayout, so no
     * separate addView is needed.
     */
    private val binding: ViewMeetingFooterActionBinding = ViewMeetingFooterActionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Hides the owner group and shows the invitee group. Each call rewires the speed-dial and
     * rewrites the organizer text and avatar from the given state.
     */
    private fun setIsInvitee(meetingInviteFooterUIState: MeetingInviteFooterUIState) {
        this.binding.isOwnerActions.visibility = View.GONE
        this.binding.isOwnerMessage.visibility = View.GONE

        this.binding.isInviteeActions.visibility = View.VISIBLE
        this.binding.inviteeMessage.visibility = View.VISIBLE
        this.binding.avatarContainer.visibility = View.VISIBLE

        // Accept and decline callbacks are set only when an invitation status exists; with a null
        // status, the dial keeps any listeners set by an earlier call.
        meetingInviteFooterUIState.userMeetingInvitationStatus?.let {
            this.binding.speedDialFab.meetingStatusSpeedDial.setAcceptClickListener {
                meetingInviteFooterUIState.onAcceptClicked()
            }

            this.binding.speedDialFab.meetingStatusSpeedDial.setDeclineClickListener {
                meetingInviteFooterUIState.onDeclineClicked()
            }
        }

        this.binding.speedDialFab.meetingStatusSpeedDial.setState(meetingInviteFooterUIState.userMeetingInvitationStatus, false)
        // Setting this view as the listener routes the dial's expand and collapse to
        // onMenuExpanded and onMenuCollapsed.
        this.binding.speedDialFab.meetingStatusSpeedDial.listener = this


        // LoggedOutOwner supplies no name or avatar, so the avatar gets nulls. An Owner supplies
        // its name, avatar and first name. In both branches the "you created" string replaces the
        // name when isOwner is set.
        when (val owner = meetingInviteFooterUIState.meetingInviteOwnerUI) {
            MeetingInviteOwnerUI.LoggedOutOwner -> {
                this.binding.organizerText.text = if (meetingInviteFooterUIState.isOwner) context.getString(R.string.ADHOC_SESSION_YOU_CREATED) else ""
                ActionBarUtil.setAvatarThumbnail(context, this.binding.avatar, null, null, false)
            }

            is MeetingInviteOwnerUI.Owner -> {
                this.binding.organizerText.text = if (meetingInviteFooterUIState.isOwner) context.getString(R.string.ADHOC_SESSION_YOU_CREATED)
                else owner.ownerName
                ActionBarUtil.setAvatarThumbnail(
                    context,
                    this.binding.avatar,
                    owner.ownerAvatar,
                    owner.ownerFirstName,
                    false
                )
            }
        }
    }

    /**
     * Mirrors setIsInvitee with the groups swapped. The listeners are replaced on every call, so
     * clicks always reach the latest state's callbacks.
     */
    private fun setIsOwner(meetingInviteFooterUIState: MeetingInviteFooterUIState) {
        this.binding.isOwnerActions.visibility = View.VISIBLE
        this.binding.isOwnerMessage.visibility = View.VISIBLE

        this.binding.isInviteeActions.visibility = View.GONE
        this.binding.inviteeMessage.visibility = View.GONE
        this.binding.avatarContainer.visibility = View.GONE

        this.binding.edit.setOnClickListener {
            meetingInviteFooterUIState.onEditClicked()
        }

        this.binding.delete.setOnClickListener {
            meetingInviteFooterUIState.onDeleteClicked()
        }
    }

    /**
     * Registering on attach and unregistering on detach tie the subscription to the window.
     * EventBus throws if the same subscriber registers twice, so these two calls must stay paired.
     */
    override fun onAttachedToWindow() {
        EventBus.getDefault().register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Runs on the main thread because it touches views. A click on the dim overlay collapses the
     * speed-dial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OverlayClickEvent) {
        this.binding.speedDialFab.meetingStatusSpeedDial.collapse()
    }

    /**
     * Posts false to undim the overlay when the dial collapses. onMenuExpanded posts true.
     */
    override fun onMenuCollapsed() {
        EventBus.getDefault().post(DimOverlayEvent(false))
    }

    override fun onMenuExpanded() {
        EventBus.getDefault().post(DimOverlayEvent(true))
    }

    /**
     * A null state hides the whole footer. Otherwise isOwner picks exactly one setter, and each
     * setter sets the visibility of both groups, so a role change leaves no stale views.
     */
    fun update(meetingInviteFooterUIState: MeetingInviteFooterUIState?) {
        if (meetingInviteFooterUIState == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (meetingInviteFooterUIState.isOwner) {
            setIsOwner(meetingInviteFooterUIState)
        } else {
            setIsInvitee(meetingInviteFooterUIState)
        }
    }
}
