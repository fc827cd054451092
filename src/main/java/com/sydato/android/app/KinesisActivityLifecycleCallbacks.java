/*
 * Counts activities between start and stop across the app. Each time that count falls to zero, it
 * calls submitAllRecords, meaning no activity is still started. The counter is the only state, and
 * it relies on each start being followed by a stop.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sydato.android.controller.analytics.KinesisTracker;

/**
 * Submits the analytics records saved so far when the app leaves the screen (its last started
 * activity stops).
 */
public class KinesisActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final KinesisTracker tracker;
    /**
     * Switching from A to B gives B started (2), then A stopped (1), with no submit.
     */
    private int startedActivities = 0;

    public KinesisActivityLifecycleCallbacks(KinesisTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // Clamping to zero keeps an unmatched stop from driving the count negative.
        if (startedActivities <= 0) {
            startedActivities = 0;
            tracker.submitAllRecords();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
