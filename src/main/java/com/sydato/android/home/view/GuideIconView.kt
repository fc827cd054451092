package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.sydato.android.R

/**
 * Icon of a guide, drawn inside a frame unless the icon brings its own.
 */
class GuideIconView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * The frame is a border of guide_icon_frame_width around the image; without it the image
     * fills the whole view.
     */
    fun setImageHasFrame(hasFrame: Boolean) {
        val inset = if (hasFrame) resources.getDimensionPixelSize(R.dimen.guide_icon_frame_width) else 0
        setPadding(inset, inset, inset, inset)
        setBackgroundResource(if (hasFrame) R.drawable.guide_icon_frame else 0)
    }
}
