/*
 * Stores a fetched experiments map; ExperimentsCacheManager saves through it.
 */
package com.sydato.experiments;

import java.util.Map;

public interface ExperimentsPersister {
    void save(Map<String, Object> experiments);
}
