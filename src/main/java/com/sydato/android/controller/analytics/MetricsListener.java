/*
 * Bridges guide download lifecycle events from the default EventBus into analytics sessions and
 * events. It is a process-wide singleton, created and registered once by start(), and every
 * handler runs on the main thread. A save start opens a GuideSessionManager session keyed by the
 * guide's product identifier. Completion ends that session. Failure, cancellation or deletion also
 * ends it, after the queued download event is pulled out of the queue, marked did_complete false
 * and tracked at once.
 */
package com.sydato.android.controller.analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.persistence.GuideSessionManager;
import com.sydato.persistence.events.GuideDeleted;
import com.sydato.persistence.events.GuideDownloadCanceledEvent;
import com.sydato.persistence.events.GuideSaveComplete;
import com.sydato.persistence.events.GuideSaveFailed;
import com.sydato.persistence.events.GuideSaveStarted;

import org.greenrobot.eventbus.ThreadMode;

public class MetricsListener {
    /**
     * Held statically, which keeps the registered subscriber alive and stops start() from
     * registering a second one.
     */
    private static MetricsListener listener;

    private MetricsListener() {
        EventBus.getDefault().register(this);
    }

    /**
     * If nothing is queued under this product identifier, the event is null and nothing is
     * tracked.
     */
    private void cancelDownloadEvent(String productIdentifier) {
        TrackerEvent trackerEvent = AnalyticsTrackerUtil.dequeueTrackingEvent(productIdentifier);
        if (trackerEvent != null) {
            trackerEvent.addProperty("did_complete", Boolean.FALSE);
            AnalyticsTrackerUtil.trackEvent(trackerEvent);
        }
    }

    private void handleGuideSaveError(String productIdentifier) {
        cancelDownloadEvent(productIdentifier);
        GuideSessionManager.getInstance(null).endSession(productIdentifier);
    }

    /**
     * Must be called before any guide events are posted, or those events reach no handler here.
     */
    public static void start() {
        if (listener == null) {
            listener = new MetricsListener();
        }
    }

    /**
     * A download's session runs under the guide's product identifier, the key its GuideDownload
     * event is queued under; the save events below end it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSaveStarted event) {
        GuideSessionManager.getInstance(null).startSession(event.guideDetails.getProductIdentifier());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSaveComplete event) {
        // Only the session is ended here; unlike the failure paths, the queued download event is
        // not dequeued.
        String productIdentifier = event.guide.getProductIdentifier();
        GuideSessionManager.getInstance(null).endSession(productIdentifier);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSaveFailed event) {
        handleGuideSaveError(event.productIdentifier);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideDownloadCanceledEvent event) {
        handleGuideSaveError(event.productIdentifier);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideDeleted event) {
        String productIdentifier = event.productIdentifier;
        // Same steps as handleGuideSaveError, so deleting a guide mid-download reports the
        // download as not completed.
        cancelDownloadEvent(productIdentifier);
        GuideSessionManager.getInstance(null).endSession(productIdentifier);
    }
}
