/*
 * When analytics tracking is enabled, onCreate builds the visibility helpers and the two tracking
 * processors, and registers lifecycle callbacks. Activity pause and resume go to the helpers, and
 * the screen and activity background/foreground callbacks here react to them. An app-wide session
 * keyed by the name "AppSession" is started and ended on the shared GuideSessionManager. When any
 * tracked session completes, onSessionComplete dequeues the TrackerEvents queued under the
 * session's uuid, adds a duration and sends them. Every reported duration first subtracts
 * checkingDelay, which is read once in onCreate.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.controller.analytics.ActivityTrackingProcessor;
import com.sydato.android.controller.analytics.GuideTrackingProcessor;
import com.sydato.android.controller.analytics.MetricsListener;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.persistence.GuideSessionManager;
import com.sydato.persistence.TrackedSession;
import com.sydato.persistence.TrackedSessionManager;
import com.sydato.util.ActivityVisibilityHelper;
import com.sydato.util.ScreenVisibilityHelper;

import java.util.concurrent.TimeUnit;

/**
 * Base application to track app, component sessions and Guide session
 */
public abstract class TrackableApplication extends BaseGuidebookApplication
        implements ActivityLifecycleCallbacksCompat,
        TrackedSessionManager.SessionCallback,
        ScreenVisibilityHelper.ScreenVisibilityCallback,
        ActivityVisibilityHelper.ActivityVisibilityCallback {

    private ScreenVisibilityHelper appVisibilityHelper;
    private GuideTrackingProcessor guideTrackingProcessor;
    private ActivityTrackingProcessor activityTrackingProcessor;
    private GuideSessionManager sessionManager;
    private ActivityVisibilityHelper activityVisibilityHelper;
    private TrackerEvent appSessionEvent;
    /**
     * Subtracted from every session length before it is reported. It stays 0 when analytics is
     * disabled, because onCreate only assigns it inside the enabled branch.
     */
    private long checkingDelay = 0L;

    /**
     * Stores the new event in the field as well as returning it, so onCreate's assignment of the
     * result points at the same object.
     */
    private TrackerEvent createAppSessionEvent() {
        appSessionEvent = new TrackerEventBuilder()
                .setEvent("AppSession").build();
        return appSessionEvent;
    }

    /**
     * Converts milliseconds to whole seconds after removing checkingDelay, and toSeconds
     * truncates. For example, 2700 ms with a 500 ms delay gives 2200 ms, so 2 seconds. Anything
     * that truncates to 0 is reported as 1.
     */
    private long getFormattedDuration(long sessionLength) {
        long duration = TimeUnit.MILLISECONDS.toSeconds(sessionLength - checkingDelay);
        //Log created sessions with zero tracked length as sessions with the duration equals 1 second
        if (duration == 0) {
            duration = 1;
        }
        return duration;
    }

    /**
     * Get corresponded to session TrackerEvents and send tracking request
     */
    private void trackEventWithDuration(TrackedSession session) {
        // Both the main event and the preview event are removed from the queue here. A preview
        // event is dropped unsent when no main event exists for the uuid.
        String uuid = session.getUuid();
        TrackerEvent requestEvent = AnalyticsTrackerUtil.dequeueTrackingEvent(uuid);
        String previewUuid = uuid + "_preview";
        TrackerEvent requestEventPreview = AnalyticsTrackerUtil.dequeueTrackingEvent(previewUuid);
        if (requestEvent != null) {
            String durationTag;
            // Download events carry their time under a separate property name, and the preview
            // event reuses whichever tag is chosen.
            if (requestEvent.getEventName().equals("GuideDownload")) {
                durationTag = "download_duration";
            } else {
                durationTag = "duration";
            }
            // Unlike getFormattedDuration, this keeps fractional seconds. For example, 2700 ms
            // with a 500 ms delay gives 2.2.
            double durationInSeconds = ((double) session.getSessionLength() - checkingDelay)/1000;
            requestEvent.addProperty(durationTag, durationInSeconds);
            AnalyticsTrackerUtil.trackEvent(requestEvent);
            // The preview is sent only if its event name is exactly "PreviewGuideDownload".
            if (requestEventPreview != null
                    && requestEventPreview.getEventName().equals("PreviewGuideDownload")) {
                requestEventPreview.addProperty(durationTag, durationInSeconds);
                AnalyticsTrackerUtil.trackEvent(requestEventPreview);
            }
        }
    }

    /**
     * Get corresponded to Guide session TrackerEvent and send tracking request
     */
    private void trackGuideSession(TrackedSession guideSession) {
        // Guide sessions get a start time and a whole-second duration with a minimum of 1, rather
        // than the fractional duration used by trackEventWithDuration.
        TrackerEvent requestEvent = AnalyticsTrackerUtil.dequeueTrackingEvent(guideSession.getUuid());

        if (requestEvent != null) {
            requestEvent
                    .addProperty("start_time", guideSession.getStartTime())
                    .addProperty("duration",
                            getFormattedDuration(guideSession.getSessionLength()));
            AnalyticsTrackerUtil.trackEvent(requestEvent);
        }
    }

    @Override
    public void onActivityBackground(Activity activity, Activity result) {
        // The activity processor sees both activities, while the guide processor only sees the
        // result activity.
        activityTrackingProcessor.processActivityBackground(activity, result);
        guideTrackingProcessor.processActivityBackground(result);
    }

    @Override
    public void onActivityForeground(Activity activity, Activity result) {
        activityTrackingProcessor.processActivityForeground(activity, result);
        guideTrackingProcessor.processActivityForeground(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each helper gets every pause and decides on its own whether to report a background
        // transition.
        appVisibilityHelper.checkScreenPausing(activity);
        activityVisibilityHelper.checkActivityPausing(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        appVisibilityHelper.checkScreenResuming(activity);
        activityVisibilityHelper.checkActivityResuming(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (AnalyticsTrackerUtil.isAnalyticsTrackerEnabled(this)) {
            // These fields are only set when analytics is enabled. Otherwise they stay null and no
            // lifecycle callbacks are registered.
            sessionManager = GuideSessionManager.getInstance(this);

            appVisibilityHelper = new ScreenVisibilityHelper(this);
            activityVisibilityHelper = new ActivityVisibilityHelper(this);
            // This must be read before any session completes, since every duration subtracts it.
            checkingDelay = appVisibilityHelper.getCheckingDelay();

            appSessionEvent = createAppSessionEvent();
            activityTrackingProcessor = new ActivityTrackingProcessor(sessionManager);
            guideTrackingProcessor = new GuideTrackingProcessor(sessionManager);

            MetricsListener.start();

            registerActivityLifecycleCallbacks(new TrackableActivityLifecycleCallbacks());
        }
    }

    @Override
    public void onScreenBackground(Activity activity) {
        // The app session's key is the event name, which onSessionComplete later compares against
        // the session uuid.
        sessionManager.endSession(appSessionEvent.getEventName());
        guideTrackingProcessor.processAppBackground(activity);
    }

    @Override
    public void onScreenForeground(Activity activity) {
        sessionManager.startSession(appSessionEvent.getEventName());
    }

    @Override
    public void onSessionComplete(TrackedSession session, Bundle options) {
        // An "AppSession" uuid is not "GuideSession", so after this it also reaches
        // trackEventWithDuration below, which dequeues anything queued under that uuid.
        if (session.getUuid().equals(appSessionEvent.getEventName())) {
            AnalyticsTrackerUtil.trackEvent(appSessionEvent
                    .addProperty("start_time", session.getStartTime())
                    .addProperty("duration",
                            getFormattedDuration(session.getSessionLength())));
        }
        if (session.getUuid().equals("GuideSession")) {
            trackGuideSession(session);
        } else {
            trackEventWithDuration(session);
        }
    }

    /**
     * Nothing is recorded at session start, and all reporting happens on completion.
     */
    @Override
    public void onSessionStarted(TrackedSession session) {
    }
}
