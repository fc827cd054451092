package com.sydato.android.spaces;

import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.persistence.Space;

/**
 * A tracker event about a space: carries the space's uid and name.
 */
public class SpaceTrackerEventBuilder extends TrackerEventBuilder {

    public SpaceTrackerEventBuilder(Space space, String event) {
        setEvent(event);
        addProperty("space_uid", space.getUid());
        addProperty("space_name", space.getName());
    }
}
