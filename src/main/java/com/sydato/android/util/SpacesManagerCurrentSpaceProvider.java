/*
 * Supplies the uid of the space that SpacesManager reports as current, or null when there is none.
 */
package com.sydato.android.util;

import com.sydato.permissions.CurrentSpaceProvider;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * The current space as held by {@link SpacesManager}.
 */
public class SpacesManagerCurrentSpaceProvider implements CurrentSpaceProvider {

    private final SpacesManager spacesManager;

    public SpacesManagerCurrentSpaceProvider(SpacesManager spacesManager) {
        this.spacesManager = spacesManager;
    }

    @Override
    public String getCurrentSpaceUid() {
        Space space = spacesManager.getCurrentSpace();
        // With no current space, callers get null instead of an exception.
        return space == null ? null : space.getUid();
    }
}
