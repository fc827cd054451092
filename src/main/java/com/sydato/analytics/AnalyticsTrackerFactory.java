package com.sydato.analytics;

/**
 * Holds the process-wide tracker. Until one is set, events are dropped.
 */
public class AnalyticsTrackerFactory {
    private static final AnalyticsTrackerFactory INSTANCE = new AnalyticsTrackerFactory();
    private volatile AnalyticsTracker tracker;

    public static AnalyticsTrackerFactory getInstance() {
        return INSTANCE;
    }

    public void setTracker(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public AnalyticsTracker getTracker() {
        return tracker;
    }
}
