/*
 * Shows a video link as a tappable header: the link's title, and its image when it has one. A tap
 * hands the link's video URL to whatever app handles ACTION_VIEW. initialize() must be called
 * before the header shows anything or reacts to taps.
 */
package com.sydato.android.app.activity.guide.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import com.sydato.android.databinding.ViewDetailsVideoHeaderBinding

/**
 * The header of a details screen whose item has a video link: the link's image and title; a tap
 * opens the video.
 */
class DetailsVideoHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * With attachToRoot true, the inflated layout becomes this FrameLayout's child.
     */
    private val binding = ViewDetailsVideoHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun initialize(link: Link) {
        binding.videoTitle.text = link.title
        // The image view is hidden when the link has no image, so nothing stale shows.
        binding.videoImage.isVisible = link.hasImage()
        if (link.hasImage()) {
            Picasso.with(context).load(link.image).into(binding.videoImage)
        }
        setOnClickListener {
            try {
                // When no installed app handles the URL, the exception is swallowed and the tap
                // does nothing.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.videoUrl)))
            } catch (_: ActivityNotFoundException) {
            }
        }
    }
}
