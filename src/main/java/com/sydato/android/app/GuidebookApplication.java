/*
 * Sets up app-wide services at startup and then reacts to app-level events. onCreate configures
 * the default EventBus, the style graph, a static Resources handle and a static BillingManager. It
 * then registers this object on the bus and installs activity and memory callbacks. Bus events
 * arrive on the main thread, and session starts feed billing and an app-review timer.
 */
package com.sydato.android.app;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.appReview.persistence.AppReviewRequestManager;
import com.sydato.android.attendance.event.GuideAccessRevokedEvent;
import com.sydato.android.attendance.util.GuideAccessRevokedIntent;
import com.sydato.android.billing.BillingManager;
import com.sydato.android.spaces.SpaceTrackerEventBuilder;
import com.sydato.android.util.AppStateUtil;
import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.core.DefaultResourceFetcher;
import com.sydato.persistence.TrackedSession;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.persistence.util.GlobalsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuidebookApplication extends Hilt_GuidebookApplication {
    /**
     * Set once the system reports a trim level of UI hidden or deeper; nothing in this class sets
     * it back to false.
     */
    public static boolean wasInBackground = false;
    public static BillingManager BILLING_MANAGER = null;
    public static Resources RESOURCES;

    private ComponentCallbacks2 backgroundCallback = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            // TRIM_MEMORY_UI_HIDDEN is 20, so this matches 20, 40, 60 and 80 but not the running
            // levels 5, 10 and 15 sent while the app is in the foreground.
            if(level >= TRIM_MEMORY_UI_HIDDEN) {
                wasInBackground = true;
            }
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppStateUtil.onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        // Runs ahead of super.onCreate because installDefaultEventBus throws if a default bus
        // already exists; posts with no subscriber are neither logged nor re-posted as
        // NoSubscriberEvent.
        EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus();
        super.onCreate();
        ChameleonStyleGraph.init(new DefaultResourceFetcher(this));
        RESOURCES = getResources();
        AppStateUtil.onAppCreate(this);

        EventBus.getDefault().register(this);

        // onSessionStarted reads BILLING_MANAGER, so it must be set here before any guide session
        // starts.
        BILLING_MANAGER = new BillingManager(this);
        BILLING_MANAGER.onAppStart();

        registerActivityLifecycleCallbacks(new GuideActivityLifecycleCallbacks());
        registerComponentCallbacks(backgroundCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideAccessRevokedEvent event) {
        sendBroadcast(new GuideAccessRevokedIntent(event.getGuideId()));
    }

    @Override
    public void onSessionStarted(TrackedSession session) {
        super.onSessionStarted(session);

        // Only the ids "GuideSession" and "AppSession" get extra handling; other sessions just go
        // through super.
        if (session.getUuid().equals("GuideSession")) {
            Guide guide = GlobalsUtil.GUIDE;
            String productIdentifier = guide != null ? guide.getProductIdentifier() : null;
            if(productIdentifier != null) {
                BILLING_MANAGER.onSessionStart(productIdentifier, SpacesManager.get().getCurrentSpace().getUid());
            }
        }

        if (session.getUuid().equals("AppSession")) {
            Runnable logReached = () -> AppReviewRequestManager.get().logSessionDurationReached(
                    getApplicationContext());

            // Runs on this thread's Looper 45 * 1000 = 45,000 ms, that is 45 seconds, after the
            // app session starts.
            new Handler().postDelayed(logReached, 45 * 1000);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Android does not call onTerminate on production devices, so this unregistration mainly
        // runs in emulated environments.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        // Takes the space from SpacesManager, not from the event, and sets its uid as a persistent
        // property before sending "SpaceAccess".
        AnalyticsTrackerUtil.registerPersistentProperty("space_uid", SpacesManager.get().getCurrentSpace().getUid());
        AnalyticsTrackerUtil.trackEvent(new SpaceTrackerEventBuilder(SpacesManager.get().getCurrentSpace(), "SpaceAccess").build());
    }
}
