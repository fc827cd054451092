package com.sydato.analytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event: a name, the time it was created and its properties in insertion order.
 */
public class TrackerEvent {
    private final String eventName;
    private final long createdAt;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    TrackerEvent(String eventName, Map<String, Object> properties) {
        this.eventName = eventName;
        this.createdAt = System.currentTimeMillis();
        this.properties.putAll(properties);
    }

    public String getEventName() {
        return eventName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Sets or replaces a property; returns this event for chaining.
     */
    public TrackerEvent addProperty(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
