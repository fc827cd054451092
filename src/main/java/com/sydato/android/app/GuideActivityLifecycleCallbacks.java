/*
 * Registers a receiver for each started GuideActivity and unregisters it when that activity stops.
 * While registered, a broadcast carrying that screen's guide id finishes the screen. The map from
 * activity to receiver is the only state shared between the start and stop callbacks.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.sydato.android.attendance.util.GuideAccessRevokedIntent;
import com.sydato.module_common.activity.GuideActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * While a guide screen is started it listens for {@link GuideAccessRevokedIntent} and closes
 * itself when access to its guide was revoked.
 */
public class GuideActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds one receiver per guide activity, and only between its start and its stop.
     */
    private final Map<Activity, BroadcastReceiver> receivers = new HashMap<>();

    @Override
    public void onActivityStarted(Activity activity) {
        // The containsKey check stops a second start without a stop from registering a duplicate
        // receiver.
        if (!(activity instanceof GuideActivity) || receivers.containsKey(activity)) {
            return;
        }
        final GuideActivity guideActivity = (GuideActivity) activity;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as 0, and the next check treats 0 as no guide.
                int guideId = intent.getIntExtra(GuideAccessRevokedIntent.EXTRA_GUIDE_ID, 0);
                // For example, an extra of 7 finishes a screen whose guideId is 7 and leaves a
                // screen with 8 open.
                if (guideId != 0 && guideId == guideActivity.guideId) {
                    guideActivity.finish();
                }
            }
        };
        receivers.put(activity, receiver);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(activity, receiver,
                new IntentFilter(GuideAccessRevokedIntent.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Removing the entry before unregistering lets a later start register afresh. A stopped
        // non-guide activity has no entry, so nothing happens.
        BroadcastReceiver receiver = receivers.remove(activity);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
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
