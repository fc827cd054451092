/*
 * Shows the offboarding screen and passes clicks on its main button to OffboardingPresenter. The
 * presenter calls back into this activity through its Listener methods to launch a deep link,
 * queue a deferred download or show a pending download. Analytics events are sent when the screen
 * is shown and when a deep link is attempted. A sticky DismissOffboardingEvent on the EventBus
 * closes the screen; the activity registers in onCreate and unregisters in onDestroy.
 */
package com.sydato.android.offboarding

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View

import annotations.BackPressedOverride

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.app.activity.discovery.DeferredDownloadHelper
import com.sydato.android.databinding.ActivityOffboardingBinding
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OffboardingActivity : GuidebookActivity(), OffboardingPresenter.Listener {
    private lateinit var binding: ActivityOffboardingBinding
    val deferredDownloadHelper = DeferredDownloadHelper()
    /**
     * Read once when the activity object is constructed, before onCreate, so a later change of
     * current space is not seen by the guide lookups here.
     */
    val currentSpaceUid = SpacesManager.get().currentSpace.uid

    /**
     * Sends an OffboardAttempt event. guide_id is added only when a last opened guide exists for
     * currentSpaceUid, while gburl is always added, even when it is null.
     */
    private fun fireOffboardAttemptEvent(guidebookInstalled: Boolean, gbUrl: String?) {
        val eventBuilder = TrackerEventBuilder()
                .setEvent("OffboardAttempt")
                .addProperty("app_uid", getString(R.string.app_uid))

        val currentOpenedGuide = GuideUtil.getLastOpenedGuide(currentSpaceUid)
        if (currentOpenedGuide != null) {
            eventBuilder.addProperty("guide_id", currentOpenedGuide.id)
        }

        eventBuilder.addProperty("guidebook_is_downloaded", guidebookInstalled)
        eventBuilder.addProperty("gburl", gbUrl)

        AnalyticsTrackerUtil.trackEvent(eventBuilder.build())
    }

    private fun fireOffboardViewEvent() {
        val eventBuilder = TrackerEventBuilder()
                .setEvent("OffboardView")
                .addProperty("app_uid", getString(R.string.app_uid))

        val currentOpenedGuide = GuideUtil.getLastOpenedGuide(currentSpaceUid)
        if (currentOpenedGuide != null) {
            eventBuilder.addProperty("guide_id", currentOpenedGuide.id)
        }

        AnalyticsTrackerUtil.trackEvent(eventBuilder.build())
    }

    private fun isGuidebookInstalled(): Boolean {
        return try {
            // Installed means the package is present with a versionCode of at least 60000. A
            // missing package throws NameNotFoundException and counts as not installed.
            val packageInfo = packageManager.getPackageInfo("com.sydato.android", PackageManager.GET_META_DATA)
            packageInfo.versionCode >= 60000
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun enqueueDeferredDownload(guideId: String?, spaceUid: String) {
        // The completion callback is empty, so nothing here reacts once the download is queued.
        deferredDownloadHelper.enqueueDownload(this, guideId, spaceUid) {}
    }

    override fun launchDeepLink(uri: String, gbUri: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(uri)

        // The attempt event is sent before startActivity, so it is recorded even if starting the
        // intent throws.
        fireOffboardAttemptEvent(isGuidebookInstalled(), gbUri)
        startActivity(intent)
    }

    private fun onLearnMoreClicked() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("https://help.example/articles/terminology#space")
        startActivity(intent)
    }

    @BackPressedOverride
    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so back does not return to an earlier screen of this task.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOffboardingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val currentOpenedGuide = GuideUtil.getLastOpenedGuide(currentSpaceUid)
        // The presenter gets the space uid from a string resource, not from currentSpaceUid. The
        // install check is a getter, so it runs again on each read.
        val spaceUid = getString(R.string.space_uid)
        val presenter = OffboardingPresenter(
                currentOpenedGuide,
                spaceUid,
                object : OffboardingPresenter.GuidebookInstalledProvider {
                    override val isGuidebookInstalled: Boolean
                        get() = this@OffboardingActivity.isGuidebookInstalled()
                },
                this
        )
        binding.subtitleText.text = getString(R.string.OFFBOARDING_SUBTITLE, getString(R.string.application_name))
        binding.openInGuidebook.setOnClickListener {
            presenter.onClick()
        }
        binding.learnMore.setOnClickListener { onLearnMoreClicked() }
        // The subscriber is sticky, so a DismissOffboardingEvent posted before this call is
        // delivered on registration and finishes the activity at once.
        EventBus.getDefault().register(this)
        fireOffboardViewEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(doe: DismissOffboardingEvent) {
        finish()
    }

    override fun showPendingDownload(guide: HomeGuide) {
        binding.upcomingGuideDownloadContainer.visibility = View.VISIBLE
        // The raw icon is used only when it is non-null and non-empty; otherwise the icon field is
        // used.
        if (guide.iconRaw != null && guide.iconRaw!!.isNotEmpty()) {
            binding.guideIcon.setImageSet(guide.iconRaw)
        } else {
            binding.guideIcon.setImageSet(guide.icon)
        }
        val pendingDownloadString = getString(R.string.OFFBOARDING_GUIDE_DOWNLOAD_TEXT, guide.name)
        // Bolds the guide name inside the formatted text. For "Downloading Foo" with name "Foo",
        // start is 12 and the span covers 12 to 15. A null name gives a zero-length span at 0.
        val startIndex = pendingDownloadString.indexOf(guide.name ?: "")
        val builder = SpannableStringBuilder(pendingDownloadString)
        builder.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + (guide.name?.length ?: 0), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.guideDownloadText.text = builder
    }

    override fun isTranslucentStatus(): Boolean =
        true

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OffboardingActivity::class.java))
        }
    }
}
