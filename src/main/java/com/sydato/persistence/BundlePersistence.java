package com.sydato.persistence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-guide manifests of unpacked bundles, cached in memory by product identifier; a guide update
 * drops its cached manifest so the new bundle's is read.
 */
public class BundlePersistence {
    private static final Map<String, Object> MANIFESTS = new ConcurrentHashMap<>();

    public static void clearManifestCache(String productIdentifier) {
        if (productIdentifier != null) {
            MANIFESTS.remove(productIdentifier);
        }
    }
}
