package com.sydato.util;

import android.app.Activity;

/**
 * Tells when one activity takes the place of another: the one paused last goes to the background
 * and the resumed one to the foreground, each told about the other.
 */
public class ActivityVisibilityHelper {

    public interface ActivityVisibilityCallback {
        /**
         * @param activity the activity that left the screen
         * @param result   the activity that took its place
         */
        void onActivityBackground(Activity activity, Activity result);

        /**
         * @param activity the activity now on screen
         * @param result   the activity that was on screen before, or null
         */
        void onActivityForeground(Activity activity, Activity result);
    }

    private final ActivityVisibilityCallback callback;
    private Activity pausedActivity;

    public ActivityVisibilityHelper(ActivityVisibilityCallback callback) {
        this.callback = callback;
    }

    public void checkActivityPausing(Activity activity) {
        pausedActivity = activity;
    }

    /**
     * Resuming the activity that was paused (e.g. back from the background) brings it to the
     * foreground again without sending it to the background first.
     */
    public void checkActivityResuming(Activity activity) {
        Activity previous = pausedActivity;
        pausedActivity = null;
        if (previous != null && previous != activity) {
            callback.onActivityBackground(previous, activity);
        }
        callback.onActivityForeground(activity, previous);
    }
}
