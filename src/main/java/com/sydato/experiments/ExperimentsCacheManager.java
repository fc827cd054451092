/*
 * Holds one process-wide instance that saves experiments through the persister passed to
 * initialize.
 */
package com.sydato.experiments;

import java.util.Map;

/**
 * Process-wide cache of the experiments fetched at launch; initialize must run first.
 */
public class ExperimentsCacheManager {
    private static ExperimentsCacheManager instance;
    private final ExperimentsPersister persister;

    private ExperimentsCacheManager(ExperimentsPersister persister) {
        this.persister = persister;
    }

    /**
     * Each call replaces the instance, so a later initialize changes the persister for every later
     * get.
     */
    public static void initialize(ExperimentsPersister persister) {
        instance = new ExperimentsCacheManager(persister);
    }

    /**
     * Throws instead of returning null when initialize has not run yet.
     */
    public static ExperimentsCacheManager get() {
        if (instance == null) {
            throw new IllegalStateException("ExperimentsCacheManager.initialize was not called");
        }
        return instance;
    }

    public void save(Map<String, Object> experiments) {
        persister.save(experiments);
    }
}
