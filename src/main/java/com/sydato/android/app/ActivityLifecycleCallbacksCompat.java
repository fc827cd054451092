package com.sydato.android.app;

import android.app.Activity;

/**
 * The activity lifecycle calls an application handles itself; TrackableActivityLifecycleCallbacks
 * forwards them from the framework.
 */
public interface ActivityLifecycleCallbacksCompat {
    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
