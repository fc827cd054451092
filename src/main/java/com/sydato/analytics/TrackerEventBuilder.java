/*
 * Collects an event name and properties, then makes a TrackerEvent. Properties keep insertion
 * order, and a repeated key replaces the earlier value in place. Calling build without setEvent
 * throws IllegalStateException.
 */
package com.sydato.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackerEventBuilder {
    private String event;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public TrackerEventBuilder setEvent(String event) {
        this.event = event;
        return this;
    }

    public TrackerEventBuilder addProperty(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    /**
     * An event needs a name; building without one is a programming error.
     */
    public TrackerEvent build() {
        if (event == null) {
            throw new IllegalStateException("TrackerEvent needs an event name");
        }
        // The TrackerEvent constructor copies this map, so later addProperty calls on the builder
        // do not change an event already built.
        return new TrackerEvent(event, properties);
    }
}
