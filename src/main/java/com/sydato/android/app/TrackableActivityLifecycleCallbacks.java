/*
 * Relays only resume and pause events to the Application, and only when it implements
 * ActivityLifecycleCallbacksCompat. The other callbacks do nothing. The target is looked up again
 * on every call, so no state is kept, and an application without the interface simply gets no
 * forwarding.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Forwards pauses and resumes to the activity's application when it handles them
 * (ActivityLifecycleCallbacksCompat).
 */
public class TrackableActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Returns null when the application lacks the interface, and each forwarding method then skips
     * its call.
     */
    private static ActivityLifecycleCallbacksCompat target(Activity activity) {
        Application application = activity.getApplication();
        return application instanceof ActivityLifecycleCallbacksCompat
                ? (ActivityLifecycleCallbacksCompat) application : null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The same activity is passed through, so the application knows which screen resumed.
        ActivityLifecycleCallbacksCompat target = target(activity);
        if (target != null) {
            target.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleCallbacksCompat target = target(activity);
        if (target != null) {
            target.onActivityPaused(activity);
        }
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
