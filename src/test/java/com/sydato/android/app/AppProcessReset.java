package com.sydato.android.app;

import com.squareup.picasso.Picasso;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.rest.Settings;
import com.sydato.stubs.backend.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Robolectric creates a new GuidebookApplication for every test in one JVM, while a device creates
 * it once per process. Before each new application this drops what the previous one installed
 * process-wide and may be installed only once (EventBus's and Picasso's default instances), and
 * points the app at the backend stand-in when a test has not set a host of its own (registered
 * through META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin).
 */
public class AppProcessReset implements TestEnvironmentLifecyclePlugin {
    private static BackendStandIn backend;

    @Override
    public void onSetupApplicationState() {
        clear(EventBus.class, "defaultInstance");
        // GuideSet.initialize keeps the first set it made (subscribed to the EventBus just dropped).
        for (String set : new String[] {"APPLICATION", "MASTER", "FILTERED_SETS"}) {
            clear(GuideSet.class, set);
        }
        // Picasso's class can only be set up once a main looper exists: untouched until the app uses it.
        if (initialized(Picasso.class)) {
            clear(Picasso.class, "singleton");
        }
        if (System.getProperty(Settings.API_HOST_PROPERTY) == null) {
            if (backend == null) {
                try {
                    backend = BackendStandIn.start(0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            System.setProperty(Settings.API_HOST_PROPERTY, backend.url());
        }
    }

    /** The stand-in the current application was pointed at; null when the test set a host of its own. */
    public static BackendStandIn backend() {
        return backend != null && backend.url().equals(System.getProperty(Settings.API_HOST_PROPERTY)) ? backend : null;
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
