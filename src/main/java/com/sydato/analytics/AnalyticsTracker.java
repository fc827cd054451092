package com.sydato.analytics;

/**
 * Where finished events go (e.g. the Kinesis stream).
 */
public interface AnalyticsTracker {
    void trackEvent(TrackerEvent event);
}
