package com.sydato.persistence.spaces.update;

import com.sydato.persistence.Space;

/**
 * Told once per {@link SpaceUpdater#checkForUpdate(Space)} whether the space changed on the server.
 */
public interface SpaceUpdateListener {
    void onSpaceUpdated(Space oldSpace, Space newSpace);

    void onSpaceNotUpdated(Space space);
}
