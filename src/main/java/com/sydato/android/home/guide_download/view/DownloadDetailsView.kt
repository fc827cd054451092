package com.sydato.android.home.guide_download.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.databinding.ViewDownloadDetailsBinding
import com.sydato.persistence.home.HomeGuide

/**
 * Details of a guide on its download screen.
 */
class DownloadDetailsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewDownloadDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the guide's name, dates and place; the button downloads it. */
    fun bind(guide: HomeGuide, onDownload: () -> Unit) {
        binding.guideTitle.text = guide.name
        binding.guideDate.text = if (guide.hasDate()) guide.getDateRangeFormatted(context) else ""
        binding.detailsLocation.text = if (guide.guideHasLocation()) guide.getLocationString() else ""
        binding.guideImage.setImageSet(guide.iconRaw ?: guide.icon)
        binding.downloadButton.productIdentifier = guide.productIdentifier
        binding.downloadButton.setOnClickListener { onDownload() }
    }
}
