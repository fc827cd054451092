/*
 * Launches an enterprise build to the agreement splash, or to the landing page of the space named
 * by the space_uid resource, when no splash is due. After launching, and when AppUtil.doOnce under
 * the "BUNDLED_GUIDE_DOWNLOAD" key returns true, it sends one "GuideDownload" analytics event per
 * guide in the GuideSet, marking each as bundled.
 */
package com.sydato.persistence.buildType;

import android.content.Context;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.common.R;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.AppUtil;
import com.sydato.util.router.UriLauncher;

/***
 * Handles Enterprise build logic.
 */
public class EnterpriseBuild extends Build {

    protected EnterpriseBuild(Context context) {
        super(context);
    }

    @Override
    public void initializeBuild() {
        //Nothing to initialize
    }

    @Override
    public void launchApp() {
        if (Build.shouldShowAgreementSplash(getContext())) {
            UriLauncher.launch("gb://agreement-splash", getContext());
        } else {
            startMainActivity(getContext());
        }

        // Runs after either launch branch, so the tracking does not depend on whether the splash
        // was shown.
        if (AppUtil.doOnce("BUNDLED_GUIDE_DOWNLOAD", getContext())) {
            trackBundledGuideDownload();
        }
    }

    public static void startMainActivity(Context context) {

        // Launch to the Space landing page
        UriLauncher.launch(String.format("gb://space/%s", context.getString(R.string.space_uid)), context);
    }

    private void trackBundledGuideDownload() {
        GuideSet guideSet = GuideSet.get();

        // A missing or empty guide set sends no events.
        if (guideSet == null || guideSet.size() <= 0) {
            return;
        }

        for (Guide guide : guideSet.getGuides()) {

            TrackerEventBuilder builder = new TrackerEventBuilder()
                    .setEvent("GuideDownload")
                    .addProperty("guide_id", guide.getGuideId())
                    .addProperty("download_method", "bundled")
                    .addProperty("download_duration", "bundled")
                    .addProperty("gating_method", "bundled")
                    .addProperty("detail_view_presented", false)
                    .addProperty("did_complete", true)
                    .addProperty("invite_only", guide.getInviteOnly())
                    .addProperty("login_required", guide.getLoginRequired());
            // Each event is reported against the guide's owner id.
            AnalyticsTrackerUtil.trackEvent(builder.build(), guide.getOwnerId());

        }
    }

}
