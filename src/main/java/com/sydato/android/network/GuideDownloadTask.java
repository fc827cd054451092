/*
 * Downloads one guide's bundle zip from the API, unpacks it and reports progress and the outcome
 * as posted events and analytics. The URL and target file are worked out from the guide's product
 * identifier before the task is built. beforeDownload creates the bundle directory, records the
 * guide against the space and posts a start event, and the progress and size callbacks post events
 * keyed by product identifier. afterDownload unzips and deletes the zip, builds the full Guide,
 * stamps its open and bundle dates, logs a completed download and posts completion. cleanUp posts
 * a failure event, removes the guide's space relation and logs an incomplete download.
 */
package com.sydato.android.network;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.android.home.guide_download.model.DownloadExtras;
import com.sydato.android.util.LocationTracker;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.events.GuideSaveFailed;
import com.sydato.persistence.events.GuideSaveProgress;
import com.sydato.persistence.events.GuideSaveStarted;
import com.sydato.persistence.events.GuideSizeReceived;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.Settings;
import com.sydato.rxdownloader.DownloadTask;
import com.sydato.util.Zip;

import org.joda.time.DateTime;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GuideDownloadTask extends DownloadTask {

    private HomeGuide guide;
    private DownloadExtras extras;
    private Context context;
    private String spaceUid;
    /**
     * Stores guide-to-space relations; beforeDownload adds to them and cleanUp removes the guide
     * from them.
     */
    private GuideToSpaceRelationWrapper wrapper;
    /**
     * May be null; the distance property is then left out of the analytics event.
     */
    @Nullable
    private LocationTracker tracker;

    public GuideDownloadTask(Context context,
                             HomeGuide guide,
                             DownloadExtras extras,
                             String spaceUid,
                             LocationTracker tracker) {
        // The URL and output file come from static helpers because super() must run before any
        // field is set.
        super(createUrl(context, guide, spaceUid), createOutFile(context, guide));
        this.guide = guide;
        this.extras = extras;
        // Keeps the application context rather than the one passed in, so the task does not hold
        // on to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.spaceUid = spaceUid;
        this.tracker = tracker;
        wrapper = new GuideToSpaceRelationWrapper(context);
    }

    private void createDownloadEvent(boolean didComplete) {
        // A product identifier containing "_preview" makes a second PreviewGuideDownload event,
        // sent next to the main one.
        boolean previewGuide = guide.getProductIdentifier().contains("_preview");
        TrackerEvent event = new TrackerEventBuilder()
            .setEvent("GuideDownload")
            .addProperty("guide_id", guide.id)
            .addProperty("download_method", extras.getDownloadMethod())
            .addProperty("detail_view_presented", Boolean.TRUE)
            .addProperty("did_complete", didComplete)
            .addProperty("gating_method", extras.getGatingMethod())
            .addProperty("invite_only", guide.isInviteOnly())
            .addProperty("login_required", guide.isLoginRequired())
            .build();

        // Each listed UTM key is copied onto the event with its value read from the stored UTM
        // URI.
        if (extras.hasUtmInfo()) {
            for (String key : extras.getUtmParameters()) {
                event.addProperty(key, extras.getUtmUri().getQueryParameter(key));
            }
        }

        LatLng last = null;
        if (tracker != null && tracker.getLastKnownLocation() != null) {
            last = new LatLng(
                    tracker.getLastKnownLocation().getLatitude(),
                    tracker.getLastKnownLocation().getLongitude()
            );
        }

        // Distance is added only when both a last known location and the guide's venue are
        // present.
        if (last != null && guide.venue != null) {

            LatLng destination = new LatLng(
                    guide.venue.getLatitude(),
                    guide.venue.getLongitude()
            );

            // Location.distanceBetween writes the distance in metres into results[0].
            float[] results = new float[1];
            Location.distanceBetween(
                    last.latitude,
                    last.longitude,
                    destination.latitude,
                    destination.longitude,
                    results
            );

            event.addProperty("distance_from_guide", results[0]);
        }

        TrackerEvent previewEvent = null;
        if (previewGuide) {
            previewEvent = new TrackerEventBuilder()
                .setEvent("PreviewGuideDownload")
                .addProperty("download_method", extras.getDownloadMethod())
                .addProperty("guide_id", guide.id)
                .addProperty("did_complete", didComplete)
                .build();
        }

        // The organization id is attached only when the owner id is positive, to both events for a
        // preview guide.
        if (guide.ownerId > 0) {
            event.addProperty("organization_id", guide.ownerId);
            if (previewGuide) {
                previewEvent.addProperty("organization_id", guide.ownerId);
            }
        }

        if (!TextUtils.isEmpty(extras.getCategoryName())) {
            event.addProperty("category_name", extras.getCategoryName());
        }

        if (!TextUtils.isEmpty(extras.getMethodType())) {
            event.addProperty("method_type", extras.getMethodType());
        }

        // A completed download is queued through enqueueTrackingEvent keyed by product identifier
        // (the preview event under that identifier plus "_preview"), while an incomplete one is
        // sent at once with trackEvent.
        if (didComplete) {
            AnalyticsTrackerUtil.enqueueTrackingEvent(guide.getProductIdentifier(), event);

            if (previewGuide) {
                AnalyticsTrackerUtil.enqueueTrackingEvent(guide.getProductIdentifier() + "_preview", previewEvent);
            }
        } else {
            AnalyticsTrackerUtil.trackEvent(event);

            if (previewGuide) {
                AnalyticsTrackerUtil.trackEvent(previewEvent);
            }
        }
    }

    private static File createOutFile(Context context, HomeGuide guide) {

        // The zip is written as bundle.zip inside the guide's bundle root directory.
        File outFile = new File(
                GuideBundle.getGuideBundleRootDirectory(guide.getProductIdentifier(), context), "bundle.zip"
        );

        // A 40-character identifier passes silently; any other identifier records the guide name,
        // identifier and path and logs an IOException, but the same file is still returned and
        // used.
        if ((guide.getProductIdentifier() != "0" && guide.getProductIdentifier() != null) && guide.getProductIdentifier().length() == 40) { // has sha1 product id
        } else {
            CrashLogger.setString(
                    "DATABASE_EX",
                    "Created guide directory for guide " + guide.name + "with invalid product identifier " + guide.getProductIdentifier() + " at " + outFile.getAbsolutePath()
            );
            CrashLogger.logException(new IOException("Invalid Directory Name"));
        }

        return outFile;
    }

    private static String createUrl(Context context, HomeGuide guide, String spaceUid) {
        // The space uid goes into the query string so the server knows which space the download is
        // for.
        return String.format("%s/service/v5/guides/%s/bundle/?space_uid=%s",
                Settings.getAPIHost(context), guide.getProductIdentifier(), spaceUid);
    }

    /**
     * The archive is extracted first and the zip deleted afterwards, so only the unpacked bundle
     * stays on disk.
     */
    private void unzip() throws IOException {
        Zip.unzip(this.getOutFile().getAbsolutePath());
        this.getOutFile().delete();
    }

    @Override
    public void afterDownload() throws IOException {
        super.afterDownload();
        unzip();
        GuideBundle guideBundle =  GuideBundleFactory.get(guide.getProductIdentifier(), context);
        GuideSummary guideSummary = new GuideSummary(guide.getProductIdentifier(), context, EventAlertAlarm.class);
        Guide completeGuide = new Guide(
                guideBundle,
                guideSummary,
                BaseGuidebookApplication.INSTANCE,
                EventAlertAlarm.class
        );
        GuideUtil.refreshGuideLastOpenDate(context, completeGuide);
        GuideUtil.setBundleDate(context, completeGuide, DateTime.now());
        createDownloadEvent(true);
        new GuideSaveComplete(completeGuide).post();
    }

    @Override
    public void beforeDownload() throws IOException {
        super.beforeDownload();
        // Creates the directory that createOutFile pointed into, since the zip is written under
        // it.
        GuideBundle.getGuideBundleRootDirectory(guide.getProductIdentifier(), context).mkdirs();
        // The relation is fetched or created, given this space, then saved back through the
        // wrapper.
        GuideToSpaceRelation relation = wrapper.getOrCreateRelation(guide.getProductIdentifier());
        relation.addSpace(spaceUid);
        wrapper.update(relation);

        new GuideSaveStarted(HomeGuideFactory.toGuideDetails(guide)).post();
    }

    @Override
    public void cleanUp() {
        // Reverses what beforeDownload recorded by dropping the guide's space relation, and logs
        // the download as not completed.
        super.cleanUp();

        new GuideSaveFailed(guide.getProductIdentifier(), guide.id).post();
        wrapper.removeGuide(guide.getProductIdentifier());
        createDownloadEvent(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        headers.putAll(ApiUtils.getHeaders());
        // Secure headers are added after the common ones, so where a key appears in both, the
        // secure value wins.
        headers.putAll(ApiUtils.getSecureHeaders());
        return headers;
    }

    @Override
    public void onProgressChanged(long read, long contentLength, long duration) {
        // Byte counts are narrowed to int for the progress event.
        new GuideSaveProgress(guide.getProductIdentifier(), (int) read, (int) contentLength).post();
    }

    @Override
    public void onSizeReceived(long bytes) {
        new GuideSizeReceived(guide.getProductIdentifier(), bytes).post();
    }
}
