/*
 * Counts resumed activities in one static counter shared by all instances, so isAppInForeground
 * can read it from anywhere once these callbacks are registered. Only resume and pause change the
 * count.
 */
package com.sydato.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows whether any of the app's activities is in the foreground (resumed).
 */
public class AppInForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private static int resumedActivities = 0;

    public static boolean isAppInForeground() {
        return resumedActivities > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The count is clamped at 0, so a pause without a matching resume cannot push it negative.
        // Between one activity pausing and the next resuming, it briefly reads 0.
        resumedActivities = Math.max(0, resumedActivities - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
