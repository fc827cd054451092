/*
 * Builds the row entirely in code: a horizontal layout holding a name and detail column that takes
 * the spare width, followed by two buttons. bind sets every part on each call, so a view rebound
 * to another user keeps nothing from the previous one. The buttons shown depend on the user's
 * ConnectionType. Their clicks go to the ItemActionListener, passing the bound user back.
 */
package com.sydato.android.feature.attendee.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.R
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.models.User
import dagger.hilt.android.AndroidEntryPoint

/**
 * One attendee row: the name, "position, company", and the connect action that fits where the
 * signed-in user stands with them (connect, requested, accept and decline).
 */
@AndroidEntryPoint
class AttendeeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_AttendeeItemView(context, attrs, defStyleAttr) {

    /**
     * Receives the actions taken on an attendee row.
     */
    interface ItemActionListener {
        /**
         * Each callback receives the same user object that was passed to bind.
         */
        fun onConnectClicked(user: User)
        fun onAcceptClicked(user: User)
        fun onDeclineClicked(user: User)
    }

    private val name = TextView(context).apply { id = R.id.attendeeItemName; textSize = 16f }
    private val detail = TextView(context).apply { id = R.id.attendeeItemDetail }
    private val action = Button(context).apply { id = R.id.attendeeItemAction }
    private val secondAction = Button(context).apply { id = R.id.attendeeItemSecondAction }

    init {
        // 16dp in pixels. Example: at density 2.0 this is 32px left and right, and 16px top and
        // bottom.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(detail)
        }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding / 2, padding, padding / 2)
            // Width 0 with weight 1 gives the text column whatever width the two buttons leave.
            addView(texts, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(action)
            addView(secondAction)
        })
    }

    /**
     * Shows [user]; the actions show only with a [listener] and for an attendee whose connection
     * type is known.
     */
    fun bind(user: User?, listener: ItemActionListener?, showKeyline: Boolean) {
        name.text = user?.getName(context).orEmpty()
        val profile = user?.appProfile
        // Null parts are dropped, and then empty ones. Example: position "Lead" and company ""
        // gives "Lead"; with company "Studio" it gives "Lead, Studio".
        val companyPosition = listOfNotNull(profile?.position, profile?.company).filter { it.isNotEmpty() }.joinToString(", ")
        detail.text = companyPosition
        // With neither position nor company, the detail line is removed from layout rather than
        // left blank.
        detail.visibility = if (companyPosition.isEmpty()) View.GONE else View.VISIBLE
        // Both buttons are hidden first, so a rebound view never keeps buttons from its previous
        // user.
        action.visibility = View.GONE
        secondAction.visibility = View.GONE
        // Only a LocalAttendeeWithConnectionType carries a type; any other User gets no buttons.
        val type = (user as? LocalAttendeeWithConnectionType)?.connectionType
        if (user == null || listener == null || type == null) return
        when (type) {
            // Connect is clickable, while a request already sent shows a disabled "requested"
            // button with no action.
            ConnectionType.NoConnection -> show(action, R.string.CONNECT, true) { listener.onConnectClicked(user) }
            is ConnectionType.RequestSent -> show(action, R.string.REQUESTED, false) {}
            is ConnectionType.RequestReceived -> {
                // A received request shows accept in the first button and decline in the second.
                show(action, R.string.ACCEPT, true) { listener.onAcceptClicked(user) }
                show(secondAction, R.string.DECLINE, true) { listener.onDeclineClicked(user) }
            }
            // Connected attendees show no button.
            ConnectionType.Connected -> Unit
        }
    }

    /**
     * Each call replaces the click listener, so a rebound button only triggers the latest action.
     */
    private fun show(button: Button, text: Int, enabled: Boolean, onClick: () -> Unit) {
        button.visibility = View.VISIBLE
        button.setText(text)
        button.isEnabled = enabled
        button.setOnClickListener { onClick() }
    }
}
