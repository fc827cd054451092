/*
 * A clickable FrameLayout that creates and holds one SessionAlertImageView and passes state
 * changes on to it.
 */
package com.sydato.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sydato.models.User

/**
 * The tappable frame around a row's SessionAlertImageView.
 */
class SessionAlertButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val imageView: SessionAlertImageView = SessionAlertImageView(context).also { addView(it) }

    init {
        isClickable = true
    }

    /**
     * JvmOverloads also gives Java callers setState(state) with no owner.
     */
    @JvmOverloads
    fun setState(state: SessionAlertImageView.State, owner: User? = null) = imageView.setState(state, owner)
}
