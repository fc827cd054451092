package com.sydato.persistence;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One lazily made value per downloaded guide, keyed by guide id, dropped when the guide changes.
 */
public class GuideScope<T> {

    public interface Factory<T> {
        /** The value for this guide, or null when the guide is not on the device. */
        T create(long guideId);

        /** The product identifier of the guide, or null when it is not on the device. */
        String productIdentifier(long guideId);
    }

    private final Factory<T> factory;
    private final Map<Long, T> values = new HashMap<>();
    private final Map<Long, String> productIdentifiers = new HashMap<>();

    public GuideScope(Factory<T> factory) {
        this.factory = factory;
    }

    public synchronized T get(long guideId) {
        T value = values.get(guideId);
        if (value == null) {
            value = factory.create(guideId);
            if (value != null) {
                values.put(guideId, value);
                productIdentifiers.put(guideId, factory.productIdentifier(guideId));
            }
        }
        return value;
    }

    public synchronized void clear(String productIdentifier) {
        Iterator<Map.Entry<Long, String>> iterator = productIdentifiers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, String> entry = iterator.next();
            if (entry.getValue() != null && entry.getValue().equals(productIdentifier)) {
                values.remove(entry.getKey());
                iterator.remove();
            }
        }
    }
}
