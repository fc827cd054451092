/*
 * A footer that shows the signed-in user's photo and name and a QR code button; it is hidden when
 * no user is signed in. It reads the current user from a global. It refreshes when built, when
 * attached and on each current-user update event while attached. It registers with the default
 * event bus on attach and unregisters on detach, so a detached footer receives no events. QR code
 * taps go to whatever callback its owner assigns.
 */
package com.sydato.android.feature.container.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.android.databinding.ViewAttendeeFooterBinding
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Footer of the guide menu with the signed-in attendee: their photo and name, and the QR code that
 * opens their badge. Hidden while signed out; it follows sign-in and sign-out while shown.
 */
class AttendeeFooterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewAttendeeFooterBinding.inflate(LayoutInflater.from(context), this, true)

    /** Run when the QR code is tapped. */
    var onQrCodeClicked: () -> Unit = {}

    init {
        binding.attendeeQRCode.setImageResource(R.drawable.ic_qr_code_24)
        binding.attendeeQRCode.contentDescription = context.getString(R.string.MY_CODE)
        binding.attendeeQRCode.setOnClickListener { onQrCodeClicked() }
        update()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        // Refreshing on attach picks up any user change made while detached, when no events could
        // arrive.
        update()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent) = update()

    private fun update() {
        val user = GlobalsUtil.CURRENT_USER
        // Visibility is set before the early return, so signing out hides the footer but leaves
        // the old name and photo in place.
        isVisible = user != null
        if (user == null) return
        binding.attendeeName.text = user.getName(context)
        // A null or empty avatar gets a light gray placeholder instead of an image load.
        if (user.avatar.isNullOrEmpty()) {
            binding.attendeePhoto.setImageDrawable(ColorDrawable(Color.LTGRAY))
        } else {
            Picasso.with(context).load(user.avatar).into(binding.attendeePhoto)
        }
    }
}
