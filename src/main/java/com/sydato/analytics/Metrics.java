/*
 * Interface for sending a finished analytics event; DefaultMetrics forwards it to the app-wide
 * tracker.
 */
package com.sydato.analytics;

public interface Metrics {
    void trackEvent(TrackerEvent event);
}
