/*
 * Fills one schedule list row from a SessionForDateItem: title and times, track colours, location
 * and connection counts, meeting-invite styling, the registration button and the status label.
 * bind runs each setup step in turn, and the steps set view visibility on every bind, so a
 * recycled row shows the new session rather than the previous one. The gutter shade depends only
 * on the theme, so it is computed once per holder in init. Click handlers come from the item's
 * callbacks and are replaced on every bind.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleListItemBinding
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.android.schedule.domain.SessionForDate
import com.sydato.android.schedule.vm.SessionForDateItem
import com.sydato.android.view.SessionAlertImageView
import com.sydato.models.User
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil

class SessionForDateViewHolder(
    var binding: ScheduleListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context = binding.root.context

    init {
        // The row background is lightened or darkened by 0.04 and then set to 30% alpha, giving a
        // faint shade for the gutter.
        val rgb = AppThemeUtil.getColor(context, R.color.row_bgd)
        val gutterShadeBase = ColorUtil.lightenOrDarkenColorByAmount(rgb, 0.04f, true)
        val gutterShade = ColorUtil.adjustAlpha(gutterShadeBase, 0.30f)
        binding.gutterShade.setBackgroundColor(gutterShade)
    }

    /**
     * Maps the registration details to the button's icon state, accessibility text, click handler
     * and opacity. Enabled state and opacity are separate: the button is enabled only when a
     * handler exists, while isActive only sets alpha to 1 or 0.5. Example: LimitedRegistered for a
     * logged-out user keeps its unregister handler, so the button stays enabled but draws at 0.5.
     */
    private fun setupActionButton(sessionForDateItem: SessionForDateItem) {
        val session = sessionForDateItem.session
        val registrationDetails =  session.registrationDetails
        // These defaults hold for any branch that does not override them: no handler, empty
        // description, full opacity, visible.
        var onClick: (() -> Unit)? = null
        var state: SessionAlertImageView.State? = null
        var contentDescription = ""
        var owner: User? = null
        var isActive = true
        var visibility = View.VISIBLE
        when (registrationDetails) {
            is RegistrationDetails.LimitedRegistered -> {
                state = SessionAlertImageView.State.REGISTERED
                contentDescription = context.getString(R.string.EVENT_REMOVE)
                onClick = sessionForDateItem.onUnregisterFromLimitedClicked
                isActive = sessionForDateItem.isLoggedin
            }

            is RegistrationDetails.UnlimitedAddedToMySchedule -> {
                state = SessionAlertImageView.State.REGISTERED
                contentDescription = context.getString(R.string.EVENT_REMOVE)
                onClick = sessionForDateItem.onRemoveUnlimitedClicked
            }

            // No handler is set, so a waitlisted row's button is disabled and only shows the
            // pending state.
            RegistrationDetails.LimitedWaitlisted -> {
                state = SessionAlertImageView.State.PENDING
                isActive = sessionForDateItem.isLoggedin
            }

            is RegistrationDetails.LimitedNotRegistered -> {
                state = SessionAlertImageView.State.UNREGISTERED
                contentDescription = context.getString(R.string.EVENT_ADD)
                onClick = sessionForDateItem.onRegisterForLimitedClicked
                isActive = sessionForDateItem.isLoggedin
            }

            is RegistrationDetails.UnlimitedNotAddedToMySchedule -> {
                state = SessionAlertImageView.State.UNREGISTERED
                contentDescription = context.getString(R.string.EVENT_ADD)
                onClick = sessionForDateItem.onAddUnlimitedClicked
            }

            RegistrationDetails.LimitedRegistrationClosed,
            is RegistrationDetails.LimitedRegistrationNotOpen,
            RegistrationDetails.LimitedSessionFullWithNoWaitlistAvailable,
            is RegistrationDetails.UnlimitedRegistrationNotOpen,
            -> {
                // These cases show the unregistered icon dimmed and, having no handler, disabled.
                state = SessionAlertImageView.State.UNREGISTERED
                isActive = false
            }

            RegistrationDetails.LimitedSessionFullWithWaitlistAvailable -> {
                state = SessionAlertImageView.State.UNREGISTERED
                contentDescription = context.getString(R.string.EVENT_ADD)
                onClick = sessionForDateItem.onAddToWaitlistClicked
                isActive = sessionForDateItem.isLoggedin
            }

            is RegistrationDetails.AdhocAddedToMySchedule -> {
                // The avatar state is drawn with the owner from these details; with no handler the
                // button is disabled.
                state = SessionAlertImageView.State.AVATAR
                owner = registrationDetails.owner
            }

            else -> {
                // Any other registration details hide the button; state stays null, so setState is
                // skipped below.
                visibility = View.GONE
            }
        }
        binding.registrationButton.visibility = visibility
        binding.registrationButton.contentDescription = contentDescription
        binding.registrationButton.alpha = if (isActive) BUTTON_ALPHA_ENABLED else BUTTON_ALPHA_DISABLE
        binding.registrationButton.isEnabled = onClick != null
        // The listener is replaced on each bind, so a recycled row never calls the previous item's
        // handler.
        binding.registrationButton.setOnClickListener {
            onClick?.invoke()
        }
        // Owner is null for every state except AVATAR.
        if (state != null) {
            binding.registrationButton.setState(state, owner)
        }
    }

    /**
     * Hides the whole details row when both texts are null or empty; otherwise each label is shown
     * only when its own text is present, with a pin or person icon tinted in the secondary row
     * icon colour.
     */
    private fun setupLocationAndConnectionsCount(session: SessionForDate) {
        val connectionsCountEmpty = session.connectionsCountText.isNullOrEmpty()

        if (session.locationText.isNullOrEmpty() && connectionsCountEmpty) {
            binding.eventRowDetails.visibility = View.GONE
        } else {
            binding.eventRowDetails.visibility = View.VISIBLE
            if (session.locationText.isNullOrEmpty()) {
                binding.locationTextLabel.visibility = View.GONE
            } else {
                binding.locationTextLabel.visibility = View.VISIBLE
                binding.locationTextLabel.text = session.locationText
                val pin12 = DrawableUtil.createVectorDrawable(context, R.drawable.ic_pin_filled_12)
                binding.locationTextLabel.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtil.tint(
                        context,
                        pin12,
                        R.color.row_icon_secondary,
                    ), null, null, null
                )
            }
            if (session.connectionsCountText.isNullOrEmpty()) {
                binding.connectionsTextLabel.visibility = View.GONE
            } else {
                binding.connectionsTextLabel.visibility = View.VISIBLE
                binding.connectionsTextLabel.text = session.connectionsCountText
                val person12 = DrawableUtil.createVectorDrawable(context, R.drawable.ic_person_filled_12)
                binding.connectionsTextLabel.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtil.tint(
                        context,
                        person12,
                        R.color.row_icon_secondary,
                    ), null, null, null
                )
            }
        }
    }

    /**
     * A session with a meeting invite gets a diagonal-stripe background tinted 0.05 lighter or
     * darker than the row colour, and a footer updated from the item; otherwise the background is
     * reset to transparent, so a recycled row drops the stripes.
     */
    private fun setupMeetingInviteUI(session: SessionForDate, sessionForDateItem: SessionForDateItem) {
        binding.meetingInviteTitle.visibility = (if (session.meetingInvite != null) View.VISIBLE else View.GONE)
        if (session.meetingInvite != null) {
            val rgb = AppThemeUtil.getColor(context, R.color.row_bgd)
            val striped = AppCompatResources.getDrawable(context, R.drawable.diagonal_stripe_background)
            val inviteColor = ColorUtil.lightenOrDarkenColorByAmount(rgb, 0.05f, true)
            binding.root.background = DrawableUtil.tint(striped, inviteColor)
            binding.meetingInviteFooter.visibility = View.VISIBLE
            binding.meetingInviteFooter.update(sessionForDateItem)
        } else {
            val transparentBackgroundColor = AppThemeUtil.getColor(context, R.color.transparent)
            binding.root.setBackgroundColor(transparentBackgroundColor)
            binding.meetingInviteFooter.visibility = View.GONE
        }
    }

    /**
     * Text, background and text colour all come from the session's registrationStatusUI; null
     * hides the label.
     */
    private fun setupRegistrationStatus(session: SessionForDate) {
        if (session.registrationStatusUI == null) {
            binding.spacesTextLabel.visibility = View.GONE
        } else {
            binding.spacesTextLabel.visibility = View.VISIBLE
            binding.spacesTextLabel.text = session.registrationStatusUI.text
            binding.spacesTextLabel.setBackgroundResource(session.registrationStatusUI.backgroundResId)
            binding.spacesTextLabel.setTextColor(context.resources.getColor(session.registrationStatusUI.textColorResId))
        }
    }

    private fun setupSessionTime(session: SessionForDate) {
        binding.eventTitle.text = session.eventTitle
        binding.eventStartTime.text = session.startTime
        if (session.endTime.isNullOrEmpty()) {
            binding.eventEndTime.visibility = View.GONE
        } else {
            binding.eventEndTime.text = session.endTime
            binding.eventEndTime.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty track list hides the tracks view; otherwise the view receives one colour per
     * track, in list order.
     */
    private fun setupTracks(session: SessionForDate) {
        if (session.tracks.isNullOrEmpty()) {
            binding.tracksView.visibility = View.GONE
        } else {
            binding.tracksView.setColors(session.tracks.map { it.trackColor })
            binding.tracksContainer.visibility = View.VISIBLE
            binding.tracksView.visibility = View.VISIBLE
        }
    }

    /**
     * shouldShowDivider comes from the adapter and is false for the last row in a header section.
     */
    fun bind(sessionForDateItem: SessionForDateItem, shouldShowDivider: Boolean) {
        val session: SessionForDate = sessionForDateItem.session
        binding.divider.visibility = if (shouldShowDivider) View.VISIBLE else View.GONE
        setupSessionTime(session)
        setupTracks(session)
        setupLocationAndConnectionsCount(session)
        setupMeetingInviteUI(session, sessionForDateItem)
        setupActionButton(sessionForDateItem)
        setupRegistrationStatus(session)
        binding.scheduleItemRow.setOnClickListener { sessionForDateItem.onSessionClicked.invoke() }

        binding.root.contentDescription = session.contentDescription
    }

    companion object {
        /**
         * Alpha for the registration button when isActive is false and when it is true.
         */
        private const val BUTTON_ALPHA_DISABLE = 0.5f
        private const val BUTTON_ALPHA_ENABLED = 1f
    }
}
