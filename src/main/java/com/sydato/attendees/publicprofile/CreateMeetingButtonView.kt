/*
 * A LinearLayout that inflates its meeting button layout into itself when constructed and exposes
 * the generated binding so callers can reach the child views.
 */
package com.sydato.attendees.publicprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sydato.attendees.databinding.ViewPublicProfileCreateMeetingButtonBinding

class CreateMeetingButtonView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    val binding = ViewPublicProfileCreateMeetingButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
