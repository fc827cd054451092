package com.sydato.util.router;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Which provider builds the content of each module screen, keyed by the screen's activity class.
 * Providers are registered at app start; a later registration for the same class replaces the
 * earlier one.
 */
public class FragmentResolver {

    /**
     * Builds the content of one module screen.
     */
    public interface FragmentProvider {
        /**
         * The screen's content, given the extras of the intent that opens the screen as its
         * arguments; null when the screen has no fragment for its content.
         */
        Fragment makeFragment(Bundle extras);
    }

    private static final Map<Class<?>, FragmentProvider> providers = new HashMap<>();

    private FragmentResolver() {
    }

    public static synchronized void registerProvider(Class<?> activityClass, FragmentProvider provider) {
        providers.put(activityClass, provider);
    }

    /**
     * The provider registered for the activity class; null when none is.
     */
    public static synchronized FragmentProvider getProvider(Class<?> activityClass) {
        return providers.get(activityClass);
    }

    /**
     * The provider registered for the activity class of this name (an intent's component); null
     * when none is.
     */
    public static synchronized FragmentProvider getProvider(String activityClassName) {
        for (Map.Entry<Class<?>, FragmentProvider> entry : providers.entrySet()) {
            if (entry.getKey().getName().equals(activityClassName)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
