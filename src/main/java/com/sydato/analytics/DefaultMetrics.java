package com.sydato.analytics;

/**
 * Metrics sent through the app-wide tracker.
 */
public class DefaultMetrics implements Metrics {
    @Override
    public void trackEvent(TrackerEvent event) {
        AnalyticsTrackerUtil.trackEvent(event);
    }
}
