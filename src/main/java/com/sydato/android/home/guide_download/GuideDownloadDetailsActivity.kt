package com.sydato.android.home.guide_download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sydato.android.databinding.ActivityDownloadGuideBinding
import com.sydato.android.home.guide_download.model.DownloadExtras
import dagger.hilt.android.AndroidEntryPoint

/**
 * Download details of one guide, reached by guide id and space or by a redeem link.
 */
@AndroidEntryPoint
class GuideDownloadDetailsActivity : Hilt_GuideDownloadDetailsActivity() {

    private lateinit var binding: ActivityDownloadGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.close.setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_GUIDE_ID = "guideId"
        const val EXTRA_SPACE_UID = "spaceUid"
        const val EXTRA_REDEEM_URI = "redeemUri"
        const val EXTRA_DOWNLOAD_EXTRAS = "downloadExtras"

        fun makeIntent(context: Context, guideId: Int, spaceUid: String?, extras: DownloadExtras?): Intent {
            return Intent(context, GuideDownloadDetailsActivity::class.java)
                .putExtra(EXTRA_GUIDE_ID, guideId)
                .putExtra(EXTRA_SPACE_UID, spaceUid)
                .putExtra(EXTRA_DOWNLOAD_EXTRAS, extras ?: DownloadExtras.Builder().build())
        }

        /**
         * For a redeem link (gb://redeem?code=...): the whole link is handed on, and its UTM keys
         * go with the download.
         */
        fun makeIntent(context: Context, uri: String): Intent {
            return Intent(context, GuideDownloadDetailsActivity::class.java)
                .putExtra(EXTRA_REDEEM_URI, uri)
                .putExtra(EXTRA_DOWNLOAD_EXTRAS, DownloadExtras.Builder().utmUri(Uri.parse(uri)).build())
        }
    }
}
