package com.sydato.attendees;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the signed-in user is publicly visible (checked in) in each guide, as last answered by
 * the server. Unknown guides count as not visible.
 */
public class CurrentUserPublicVisibilityEvents {

    private static CurrentUserPublicVisibilityEvents instance;

    private final Map<Long, Boolean> visibilityByGuide = new HashMap<>();

    public static synchronized CurrentUserPublicVisibilityEvents getInstance() {
        if (instance == null) {
            instance = new CurrentUserPublicVisibilityEvents();
        }
        return instance;
    }

    public synchronized void setPublicVisibility(long guideId, boolean isPublic) {
        visibilityByGuide.put(guideId, isPublic);
    }

    /** As {@link #setPublicVisibility(long, boolean)}, for a guide id held as an int. */
    public synchronized void setPublicVisibility(int guideId, boolean isPublic) {
        setPublicVisibility((long) guideId, isPublic);
    }

    public synchronized boolean isPubliclyVisible(long guideId) {
        return Boolean.TRUE.equals(visibilityByGuide.get(guideId));
    }

    /**
     * Forgets every guide's visibility (the user signed out).
     */
    public synchronized void clearData() {
        visibilityByGuide.clear();
    }
}
