package com.sydato.util.router;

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
}
