package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.models.Image
import com.sydato.models.ImageSet
import com.sydato.persistence.guideset.guide.Guide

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

    /**
     * Loads the rendition that fits this view's current width; a guide without an icon (a null or
     * empty set), or one whose icon can't be loaded, shows the plain placeholder.
     */
    fun setImageSet(imageSet: ImageSet?) {
        val image = imageSet?.let { pickImage(it, width) }
        if (image == null) {
            Picasso.with(context).cancelRequest(this)
            setImageResource(R.drawable.guide_icon_placeholder)
            return
        }
        Picasso.with(context).load(image.url).placeholder(R.drawable.guide_icon_placeholder)
            .error(R.drawable.guide_icon_placeholder).into(this)
    }

    /**
     * The guide's raw icon when it has one, else its framed icon, from the guide's bundle.
     */
    fun setGuide(guide: Guide) {
        val summary = guide.summary
        val path = if (summary.iconRawPath.isNullOrEmpty()) summary.iconPath else summary.iconRawPath
        setImageSet(guide.bundle.getImageSet(path))
    }

    companion object {
        /**
         * The narrowest rendition at least as wide as the view, else the widest one. A view not
         * laid out yet (width 0) gets the widest.
         */
        fun pickImage(imageSet: List<Image>, width: Int): Image? {
            val widest = imageSet.maxByOrNull { it.width }
            if (width <= 0) return widest
            return imageSet.filter { it.width >= width }.minByOrNull { it.width } ?: widest
        }
    }
}
