/*
 * Turns activity foreground and background transitions into analytics events and tracked sessions.
 * On foreground, the activity's exact class is looked up in a static class-to-event map. A
 * guide-user login or signup event may then be enqueued, tagged with a context taken from the
 * previous activity, and after that a session is started. On background, the matching session is
 * ended. Sessions are started and ended in TrackedSessionManager under the event name, and only
 * while a BannerTapped event is already queued for the mapped activity.
 */
package com.sydato.android.controller.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.feature.interact.postdetails.PostDetailsActivity;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.persistence.TrackedSessionManager;

import java.util.HashMap;
import java.util.Map;

public class ActivityTrackingProcessor {

    /**
     * Keyed by exact activity class, so a subclass of a mapped activity finds no entry and gets a
     * null event type.
     */
    private static final Map<Class<? extends Activity>, String> ACTIVITY_EVENT_TRACKING =
            new HashMap<Class<? extends Activity>, String>() {{
        put(WebActivity.class, "BannerTapped");
    }};

    private final TrackedSessionManager sessionManager;

    public ActivityTrackingProcessor(TrackedSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * current is only checked for null; the event's context comes entirely from the previous
     * activity.
     */
    private void createGuideUserLoginEvent(Activity current, Activity previous) {
        if (current == null || previous == null) {
            return;
        }
        String context = getGuideUserRegistrationContext(previous);
        // An empty context means the previous activity is not one of the known entry points, so no
        // event is sent.
        if (!TextUtils.isEmpty(context)) {
            AnalyticsTrackerUtil.enqueueTrackingEvent(new TrackerEventBuilder()
                    .setEvent("GuideUserLogin")
                    .addProperty("context", context)
                    .build());
        }
    }

    private void createGuideUserSignUpEvent(Activity current, Activity previous) {
        if (current == null || previous == null) {
            return;
        }
        String context = getGuideUserRegistrationContext(previous);
        if (!TextUtils.isEmpty(context)) {
            AnalyticsTrackerUtil.enqueueTrackingEvent(new TrackerEventBuilder()
                    .setEvent("GuideUserSignup")
                    .addProperty("context", context)
                    .build());
        }
    }

    /**
     * Dispatches on the mapped event name; for any other name, including null, nothing is
     * enqueued.
     */
    private void enqueueTrackingActivity(Activity current, Activity previous) {
        String eventType = getEventType(current);
        if ("GuideUserLogin".equals(eventType)) {
            createGuideUserLoginEvent(current, previous);
        } else if ("GuideUserSignup".equals(eventType)) {
            createGuideUserSignUpEvent(current, previous);
        }
    }

    private void finishSessionTracking(Activity current) {
        String eventType = getEventType(current);
        if (isBannerTappedEvent(current)) {
            sessionManager.endSession(eventType);
        }
    }

    /**
     * current must be non-null, because getClass is called on it directly.
     */
    private String getEventType(Activity current) {
        return ACTIVITY_EVENT_TRACKING.get(current.getClass());
    }

    /**
     * instanceof also matches subclasses, unlike the exact-class map lookup.
     */
    private String getGuideUserRegistrationContext(Activity previous) {
        if (previous instanceof SessionActivity) {
            return "my_schedule";
        }
        if (previous instanceof PostDetailsActivity) {
            return "activity_feed";
        }
        return "";
    }

    /**
     * True only when the activity maps to BannerTapped and AnalyticsTrackerUtil still holds a
     * queued BannerTapped event, so sessions follow a pending banner tap.
     */
    private boolean isBannerTappedEvent(Activity activity) {
        return "BannerTapped".equals(getEventType(activity)) &&
                AnalyticsTrackerUtil.isTrackingEventQueued("BannerTapped");
    }

    private void startSessionTracking(Activity current) {
        String eventType = getEventType(current);
        if (isBannerTappedEvent(current)) {
            sessionManager.startSession(eventType);
        }
    }

    /**
     * previous is not used here; only the activity going to the background decides whether a
     * session ends.
     */
    public void processActivityBackground(Activity current, Activity previous) {
        finishSessionTracking(current);
    }

    public void processActivityForeground(Activity current, Activity previous) {
        // Runs before the session start, so any login or signup event is queued first.
        enqueueTrackingActivity(current, previous);
        startSessionTracking(current);
    }
}
