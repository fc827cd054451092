/*
 * Builds the connection card in code as a vertical white column holding a close label at the end
 * edge, a round avatar, a title, a subtitle and the action button. It is the passive view of
 * ConnectionCardPresenter, which calls the setters to fill it. The card handles no clicks itself;
 * its host sets listeners on the two public buttons.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.android.identity.util.ConnectionCardPresenter
import com.sydato.ui.component.CircularUserImageView
import com.sydato.ui.component.ComponentButton
import com.sydato.util.DimensionUtil

/**
 * The card shown over the scanner for a scanned attendee badge: who it is and the connection
 * action (send, accept, retry) that ConnectionCardPresenter drives.
 */
class ConnectionCardView(context: Context) : LinearLayout(context), ConnectionCardPresenter.View {

    /**
     * Both buttons are public so the screen that holds the card can route their clicks to the
     * presenter.
     */
    val closeButton = TextView(context)
    val actionButton = ComponentButton(context, null)
    private val avatar = CircularUserImageView(context, null)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
        val padding = DimensionUtil.dpToPx(context, 16f)
        setPadding(padding, padding, padding, padding)
        closeButton.setText(R.string.CLOSE)
        closeButton.isClickable = true
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        // The avatar is a fixed 64 dp square, converted to pixels for this screen's density.
        val avatarSize = DimensionUtil.dpToPx(context, 64f)
        addView(avatar, LayoutParams(avatarSize, avatarSize))
        titleView.textSize = 18f
        titleView.gravity = Gravity.CENTER
        addView(titleView)
        subtitleView.gravity = Gravity.CENTER
        addView(subtitleView)
        addView(actionButton)
    }

    override fun setAvatarUrl(url: String, placeholderName: String?) {
        Picasso.with(context).load(url).into(avatar)
    }

    /**
     * Without a picture, the avatar is a flat light grey fill that is set at once, with no
     * loading.
     */
    override fun setPlaceholderAvatar(placeholderName: String) {
        avatar.setImageDrawable(ColorDrawable(Color.LTGRAY))
    }

    override fun setAnonymousAvatar() {
        avatar.setImageDrawable(ColorDrawable(Color.GRAY))
    }

    override fun setAvatarVisible(visible: Boolean) {
        avatar.visibility = if (visible) VISIBLE else GONE
    }

    override fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    /** The part of the title that is the attendee's name ([bolded]) shows in bold. */
    override fun setTitle(title: String, bolded: String?) {
        val text = SpannableString(title)
        // Only the first occurrence is bolded. For the title "Connect with Ada Lee" and bolded
        // "Ada Lee", indexOf gives 13 and the span covers 13 to 20. A null, empty or absent name
        // gives -1 and no span.
        val start = if (bolded.isNullOrEmpty()) -1 else title.indexOf(bolded)
        if (start >= 0) {
            // The !! holds because start is only non-negative when bolded was non-empty.
            text.setSpan(StyleSpan(Typeface.BOLD), start, start + bolded!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        titleView.text = text
    }

    override fun setButtonText(text: String) {
        actionButton.text = text
    }

    override fun setButtonEnabled(enabled: Boolean) {
        actionButton.isEnabled = enabled
    }

    override fun setButtonVisible(visible: Boolean) {
        actionButton.visibility = if (visible) VISIBLE else GONE
    }

    override fun setButtonLoading(loading: Boolean) {
        actionButton.setLoading(loading, false)
    }

    override fun onUnknownError() {
        Toast.makeText(context, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_SHORT).show()
    }
}
