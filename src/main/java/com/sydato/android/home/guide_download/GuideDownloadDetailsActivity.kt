/*
 * Looks up one guide on the server and lets the user download it. onCreate reads a guide id and
 * space, or a redeem link, from the intent. It fetches through HomeGuidesApi on the IO dispatcher,
 * then either binds the guide into the download details view or shows a toast and closes. The
 * details view's callback calls download, which runs a GuideDownloadTask through RxDownloader. On
 * success the guide opens in ContainerActivity and this screen closes.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.databinding.ActivityDownloadGuideBinding
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.home.findguides.data.HomeGuidesApi
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.network.GuideDownloadTask
import com.sydato.module_common.GuideParams
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Download details of one guide, reached by guide id and space or by a redeem link. The guide is
 * looked up on the server (a redeem code the server does not know is refused); its download stores
 * the bundle and the guide opens.
 */
@AndroidEntryPoint
class GuideDownloadDetailsActivity : Hilt_GuideDownloadDetailsActivity() {

    private lateinit var binding: ActivityDownloadGuideBinding
    /**
     * Subscription of the running download, disposed in onDestroy so its callbacks do not reach a
     * destroyed activity.
     */
    private var download: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.close.setOnClickListener { finish() }
        binding.downloadDetails.setViewMore(binding.viewMore)

        // A space passed in the intent wins; otherwise the current space is used.
        val spaceUid = intent.getStringExtra(EXTRA_SPACE_UID) ?: SpacesManager.get().currentSpace?.uid
        // RedeemUriLauncher hands on the code it parsed from the link; a whole link gives its code.
        val redeemCode = intent.getStringExtra(EXTRA_REDEEM_URI)?.let { Uri.parse(it).getQueryParameter("code") ?: it }
        // Is -1 when no id was passed, as with a redeem link. It is only read when there is no
        // redeem code.
        val guideId = intent.getIntExtra(EXTRA_GUIDE_ID, -1)
        val api = RetrofitProvider.newBuilderApi(HomeGuidesApi::class.java)
        binding.loading.visibility = View.VISIBLE
        lifecycleScope.launch {
            val guide = try {
                withContext(Dispatchers.IO) {
                    // With a redeem code, the server is asked without a space and the first guide
                    // returned is taken. Otherwise the space's guides are searched for the id, and
                    // a guide missing from that list gives null.
                    if (redeemCode != null) api.getGuides(null, redeemCode = redeemCode).firstOrNull()
                    else api.getGuides(spaceUid).firstOrNull { it.id == guideId }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed fetch closes the screen, and return@launch keeps the code below from
                // running after finish.
                binding.loading.visibility = View.GONE
                Toast.makeText(this@GuideDownloadDetailsActivity, R.string.guide_download_failed, Toast.LENGTH_LONG).show()
                finish()
                return@launch
            }
            binding.loading.visibility = View.GONE
            // Null means no guide matched. The toast says the redeem code was refused or the guide
            // was not found, depending on how the screen was reached.
            if (guide == null) {
                Toast.makeText(this@GuideDownloadDetailsActivity,
                    if (redeemCode != null) R.string.redeem_code_refused else R.string.guide_not_found,
                    Toast.LENGTH_LONG).show()
                finish()
            } else {
                // The download starts only from the details view's callback, never by itself.
                binding.downloadDetails.bind(guide) { download(guide, spaceUid) }
            }
        }
    }

    override fun onDestroy() {
        download?.dispose()
        super.onDestroy()
    }

    private fun download(guide: HomeGuide, spaceUid: String?) {
        // Falls back to empty extras when the intent carries none.
        val extras = intent.getParcelableExtra<DownloadExtras>(EXTRA_DOWNLOAD_EXTRAS) ?: DownloadExtras.Builder().build()
        binding.loading.visibility = View.VISIBLE
        download = RxDownloader.download(GuideDownloadTask(this, guide, extras, spaceUid, null)).subscribe({
            // Opens the guide with the same intent FindGuidesFragment uses for a guide that is
            // already downloaded.
            startActivity(ContainerActivity.makeIntent(this, GuideParams(spaceUid, guide.id), false))
            finish()
        }, {
            // The screen stays open with the loading indicator hidden, so the user can start the
            // download again.
            binding.loading.visibility = View.GONE
            Toast.makeText(this, R.string.guide_download_failed, Toast.LENGTH_LONG).show()
        })
    }

    companion object {
        const val EXTRA_GUIDE_ID = "guideId"
        const val EXTRA_SPACE_UID = "spaceUid"
        const val EXTRA_REDEEM_URI = "redeemUri"
        const val EXTRA_DOWNLOAD_EXTRAS = "downloadExtras"

        /**
         * Null extras are replaced with empty ones, so this overload always sets
         * EXTRA_DOWNLOAD_EXTRAS.
         */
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
            // No guide id or space is set here. onCreate finds the redeem link and looks the guide
            // up by its code.
            return Intent(context, GuideDownloadDetailsActivity::class.java)
                .putExtra(EXTRA_REDEEM_URI, uri)
                .putExtra(EXTRA_DOWNLOAD_EXTRAS, DownloadExtras.Builder().utmUri(Uri.parse(uri)).build())
        }
    }
}
