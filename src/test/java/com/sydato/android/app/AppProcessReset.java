package com.sydato.android.app;

import com.squareup.picasso.Picasso;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.app.activity.minapp.Compatibility;
import com.sydato.android.attendance.util.GuideAccessManager;
import com.sydato.android.billing.BillingSessionState;
import com.sydato.android.controller.analytics.MetricsListener;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuideScope;
import com.sydato.persistence.GuideSessionManager;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.stubs.backend.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric creates a new GuidebookApplication for every test in one JVM, while a device creates
 * it once per process. Before each new application this drops what the previous one installed
 * process-wide and may be installed only once (EventBus's and Picasso's default instances, the
 * session and billing states, the queued analytics events, the guide set, the metrics listener, the session manager, the chat stand-in's
 * conversations, the API base URLs the app's start set, the per-guide database sessions), and points the app
 * at a fresh backend stand-in when a test has not set a
 * host of its own (registered through
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin).
 */
public class AppProcessReset implements TestEnvironmentLifecyclePlugin {
    private static BackendStandIn backend;
    private static final long QUIET_MILLIS = 300;
    private static final String STARTED_HOST = "sydato.test.started.host";

    @Override
    public void onSetupApplicationState() {
        // Answers the previous application's stand-in just gave are handled on its threads, some
        // posting to EventBus: let them land on the old default instance before it is dropped.
        while (backend != null && System.currentTimeMillis() - backend.lastAnsweredMillis() < QUIET_MILLIS) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        clear(EventBus.class, "defaultInstance");
        // Picasso's class can only be set up once a main looper exists: untouched until the app uses it.
        if (initialized(Picasso.class)) {
            clear(Picasso.class, "singleton");
        }
        clearIfInitialized(BaseSessionState.class, "instance");
        clearIfInitialized(BillingSessionState.class, "sessionState");
        clearIfInitialized(GuideSet.class, "MASTER", "APPLICATION", "FILTERED_SETS");
        clearIfInitialized(MetricsListener.class, "listener");
        clearIfInitialized(GuideSessionManager.class, "instance");
        clearIfInitialized(RetrofitProvider.class, "BASE_URL_DEFAULT", "MARIE_URL_DEFAULT");
        clearIfInitialized(Compatibility.class, "api");
        clearIfInitialized(chatService(), "instance");
        if (initialized(Persistence.class)) {
            // The per-guide database sessions were opened on the previous application's files.
            for (String scope : new String[] {"GUIDE_SESSION", "GUIDE_OPTION_PERSISTENCE", "GATED_FEATURE_PERSISTENCE"}) {
                Object guideScope = get(Persistence.class, null, scope);
                ((Map<?, ?>) get(GuideScope.class, guideScope, "values")).clear();
                ((Map<?, ?>) get(GuideScope.class, guideScope, "productIdentifiers")).clear();
            }
        }
        if (initialized(AnalyticsTrackerUtil.class)) {
            // Queued analytics events (an open guide session's among them) and persistent properties.
            for (String map : new String[] {"queuedEvents", "persistentProperties"}) {
                ((Map<?, ?>) get(AnalyticsTrackerUtil.class, null, map)).clear();
            }
        }
        // The guide access manager observes the session state it was created with.
        clearIfInitialized(GuideAccessManager.class, "instance");
        if (initialized(GuideAccessManager.class)) {
            setFalse(GuideAccessManager.class, "loggedIn");
        }
        String host = System.getProperty(Settings.API_HOST_PROPERTY);
        // Each Robolectric sandbox (e.g. one per graphics mode) holds its own copy of this class: a host
        // that another copy started is replaced too.
        if (host == null || host.equals(System.getProperty(STARTED_HOST))) {
            // A fresh stand-in for each application, as a device talks to the service alone.
            if (backend != null) {
                backend.stop();
            }
            try {
                backend = BackendStandIn.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(Settings.API_HOST_PROPERTY, backend.url());
            System.setProperty(STARTED_HOST, backend.url());
        }
    }

    /** The backend stand-in the current application was pointed at; null when the host was set from outside. */
    public static BackendStandIn backend() {
        return backend != null && backend.url().equals(System.getProperty(Settings.API_HOST_PROPERTY)) ? backend : null;
    }

    /** The chat SDK stand-in's in-memory service, shared by the clients of one process. */
    private static Class<?> chatService() {
        try {
            return Class.forName("com.twilio.conversations.StandInService");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearIfInitialized(Class<?> owner, String... names) {
        if (initialized(owner)) {
            for (String name : names) {
                clear(owner, name);
            }
        }
    }

    private static boolean initialized(Class<?> type) {
        try {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return !(Boolean) unsafe.getClass().getMethod("shouldBeInitialized", Class.class).invoke(unsafe, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> owner, Object instance, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setFalse(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
