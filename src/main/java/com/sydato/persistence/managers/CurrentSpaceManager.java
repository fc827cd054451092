package com.sydato.persistence.managers;

import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

import javax.inject.Inject;

/**
 * Injectable access to the current space, read from SpacesManager on every call.
 */
public class CurrentSpaceManager {

    @Inject
    public CurrentSpaceManager() {
    }

    public Space getCurrentSpace() {
        return SpacesManager.get().getCurrentSpace();
    }
}
