/*
 * Runs a build that ships a single guide, whose product identifier and guide id are fixed by
 * resources when the object is constructed. initializeBuild loads the stored guide bundle. If the
 * factory returns an InvalidGuideBundle, it unpacks the bundle from assets, builds a Guide, links
 * it to the default space, posts a GuideSaveComplete event and sends a bundled-download analytics
 * event. launchApp reads the bundle field set by initializeBuild, so initializeBuild must run
 * first. launchApp then shows an error toast, the agreement splash or the guide's home page.
 */
package com.sydato.persistence.buildType;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.common.R;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.InvalidGuideBundle;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;
import com.sydato.util.router.UriLauncher;

import org.apache.commons.io.FileUtils;

/***
 * Handles Standalone build logic.
 */
public class StandaloneBuild extends Build {

    private final String productIdentifier;
    private final int guideId;
    /**
     * Null until initializeBuild runs. While null it is not an InvalidGuideBundle, so launchApp's
     * first check passes.
     */
    private GuideBundle guideBundle;

    public StandaloneBuild(Context context) {
        super(context);
        this.productIdentifier = context.getString(R.string.standalone_product_identifier);
        this.guideId = context.getResources().getInteger(R.integer.standalone_guide_id);
    }

    /*
     * Create a Guide->Space relationship between the guide and the default space uid
     * specified in the string resources.
     */
    private void createGuideToDefaultSpaceRelation(String productIdentifier, Context context) {
        GuideToSpaceRelationWrapper guideToSpaceRelationWrapper = new GuideToSpaceRelationWrapper(context);
        // create the guide to space relation and add the default space uid
        GuideToSpaceRelation guideToSpaceRelation = guideToSpaceRelationWrapper.getOrCreateRelation(productIdentifier);
        // getOrCreateRelation returns the stored relation for this identifier or a new one. update
        // then persists it after the default space is added.
        guideToSpaceRelation.addSpace(context.getString(R.string.space_uid));
        // save the relationship
        guideToSpaceRelationWrapper.update(guideToSpaceRelation);
    }

    /***
     * Returns the guide bundle for the product identifier. If one cannot be found, it is created
     * from the bundle included in the assets folder.
     *
     * @param productIdentifier
     * @param context
     */
    private GuideBundle getExistingOrCreateFromAssetsWrapper(final String productIdentifier, final Context context) {
        GuideBundle guideBundle = GuideBundleFactory.get(productIdentifier, context);
        // Only an InvalidGuideBundle triggers the asset unpacking. A bundle that is already stored
        // is returned without creating a guide, posting an event or sending analytics.
        if (guideBundle instanceof InvalidGuideBundle) {
            guideBundle = GuideBundleFactory.createFromAssets(productIdentifier, context);
            // The same receiver class from the GuideSet is handed to both the summary and the
            // guide.
            Class receiver = GuideSet.get().getEventReminderReceiver();
            GuideSummary guideSummary = new GuideSummary(productIdentifier, context, receiver);
            Guide guide = new Guide(guideBundle, guideSummary, (Application) context.getApplicationContext(), receiver);
            createGuideToDefaultSpaceRelation(productIdentifier, context);
            // Posted only after the space relation is saved, so listeners of the save event can
            // already see the guide linked to the default space.
            new GuideSaveComplete(guide).post();

            trackBundledGuideDownload();
        }

        return guideBundle;
    }

    private void showErrorMessage() {
        Toast.makeText(getContext(), R.string.STANDALONE_LAUNCH_FAILED, Toast.LENGTH_LONG).show();
    }

    @Override
    public void initializeBuild() {
        this.guideBundle = getExistingOrCreateFromAssetsWrapper(productIdentifier, getContext());
    }

    @Override
    public void launchApp() {
        if (guideBundle instanceof InvalidGuideBundle) {
            showErrorMessage();
            return;
        }

        // The guide is looked up by product identifier, not by the guideId resource.
        Guide guide = GuideSet.get().get(productIdentifier);

        if (guide == null) {
            // When the guide set has no entry for the bundle, the bundle's root directory is
            // removed before the error is shown. FileUtils.deleteQuietly does not throw if the
            // deletion fails.
            FileUtils.deleteQuietly(GuideBundle.getGuideBundleRootDirectory(productIdentifier, getContext()));
            showErrorMessage();
            return;
        }

        if (Build.shouldShowAgreementSplash(getContext())) {
                UriLauncher.launch("gb://agreement-splash", getContext());
        } else {
            startGuideHomeActivity(getContext(), guide);
        }
    }

    public static void startGuideHomeActivity(final Context context, final int guideId) {
        // Only downloaded guides are searched. An unknown id throws a RuntimeException instead of
        // returning.
        Guide guide = GuideSet.get().getDownloadedWithId(guideId);
        if (guide == null) {
            throw new RuntimeException("Invalid guide ID passed into startGuideHomeActivity!");
        }
        startGuideHomeActivity(context, guide);
    }

    public static void startGuideHomeActivity(final Context context, final Guide guide) {
        UriLauncher.launch("gb://guide/" + guide.getGuideId(), context);
    }

    private void trackBundledGuideDownload() {
        // The guide may be absent here. In that case invite_only and login_required are reported
        // as false, while guide_id always comes from the guideId resource.
        Guide guide = GuideSet.get().getDownloadedWithId(guideId);

        TrackerEventBuilder builder = new TrackerEventBuilder()
                .setEvent("GuideDownload")
                .addProperty("guide_id", guideId)
                .addProperty("download_method", "bundled")
                .addProperty("download_duration", "bundled")
                .addProperty("gating_method", "bundled")
                .addProperty("detail_view_presented", false)
                .addProperty("did_complete", true)
                .addProperty("invite_only", guide != null && guide.getInviteOnly())
                .addProperty("login_required", guide != null && guide.getLoginRequired());
        // Unlike the enterprise tracking, no owner id is passed with this event.
        AnalyticsTrackerUtil.trackEvent(builder.build());
    }

    public GuideBundle getGuideBundle() {
        return guideBundle;
    }
}
