package com.sydato.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Tells when the app as a whole leaves and comes back to the screen. A pause counts as leaving only
 * when no activity resumes within the checking delay, so moving between the app's own activities
 * is no background.
 */
public class ScreenVisibilityHelper {
    private static final long CHECKING_DELAY = 500L;

    public interface ScreenVisibilityCallback {
        void onScreenBackground(Activity activity);

        void onScreenForeground(Activity activity);
    }

    private final ScreenVisibilityCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inForeground = false;
    private Runnable pendingCheck;

    public ScreenVisibilityHelper(ScreenVisibilityCallback callback) {
        this.callback = callback;
    }

    /**
     * How long after the last pause the app is taken to be in the background, in milliseconds.
     */
    public long getCheckingDelay() {
        return CHECKING_DELAY;
    }

    public void checkScreenPausing(final Activity activity) {
        cancelPendingCheck();
        pendingCheck = () -> {
            pendingCheck = null;
            if (inForeground) {
                inForeground = false;
                callback.onScreenBackground(activity);
            }
        };
        handler.postDelayed(pendingCheck, CHECKING_DELAY);
    }

    public void checkScreenResuming(Activity activity) {
        cancelPendingCheck();
        if (!inForeground) {
            inForeground = true;
            callback.onScreenForeground(activity);
        }
    }

    private void cancelPendingCheck() {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }
}
