/*
 * Fills the details section of a guide's download screen from a HomeGuide and wires its download
 * button. bind sets the text, icon and cover, and the button's product identifier so that it can
 * show progress for this guide. It then hands the description HTML to DownloadDescriptionView. An
 * optional "view more" view, attached through setViewMore, is shown only while that description is
 * shortened and expands it on a tap.
 */
package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.android.databinding.ViewDownloadDetailsBinding
import com.sydato.android.home.view.GuideIconView
import com.sydato.persistence.home.HomeGuide

/**
 * Details of a guide on its download screen.
 */
class DownloadDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached to this layout at construction, so binding is usable before bind runs.
     */
    private val binding = ViewDownloadDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setViewMore is called. bind and setViewMore each update its visibility, so they
     * work in either order.
     */
    private var viewMore: View? = null

    /** Shows the guide's cover, name, dates, place and description; the button downloads it. */
    fun bind(guide: HomeGuide, onDownload: () -> Unit) {
        binding.guideTitle.text = guide.name
        binding.guideDate.text = if (guide.hasDate()) guide.getDateRangeFormatted(context) else ""
        binding.detailsLocation.text = if (guide.guideHasLocation()) guide.getLocationString() else ""
        // Prefers iconRaw and falls back to icon when it is null.
        binding.guideImage.setImageSet(guide.iconRaw ?: guide.icon)
        binding.downloadButton.productIdentifier = guide.productIdentifier
        binding.downloadButton.setOnClickListener { onDownload() }
        // Picks a cover image suited to the screen width in pixels. When the guide has no cover,
        // the result is null and the cover view is hidden.
        val cover = guide.cover?.let { GuideIconView.pickImage(it, resources.displayMetrics.widthPixels) }
        binding.cover.isVisible = cover != null
        if (cover != null) {
            Picasso.with(context).load(cover.url).placeholder(R.drawable.cover_placeholder).into(binding.cover)
        }
        // Must run before the next line, which reads isShortened as just computed for this guide's
        // description.
        binding.detailsDescription.setDescriptionHtml(guide.descriptionHtml)
        viewMore?.isVisible = binding.detailsDescription.isShortened
    }

    /**
     * [viewMore] shows while the description is shortened; it shows the whole description.
     */
    fun setViewMore(viewMore: View) {
        this.viewMore = viewMore
        viewMore.isVisible = binding.detailsDescription.isShortened
        viewMore.setOnClickListener {
            // Shows the full text and hides this link, since nothing is left to reveal.
            binding.detailsDescription.expand()
            viewMore.isVisible = false
        }
    }
}
