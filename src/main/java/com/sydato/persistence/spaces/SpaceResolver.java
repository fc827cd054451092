package com.sydato.persistence.spaces;

import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.persistence.home.HomeGuide;

import java.util.List;

/**
 * Picks which of a guide's spaces to show it in.
 */
public class SpaceResolver {
    private final SpacesManager spacesManager;

    public SpaceResolver(SpacesManager spacesManager) {
        this.spacesManager = spacesManager;
    }

    /**
     * In order: the preferred space, the current space, the first space stored on this device,
     * else the guide's first space. Null when the guide names no space.
     */
    public Subspace resolveOptimalSpace(HomeGuide guide, String preferredSpace) {
        List<? extends Subspace> spaces = guide.spaces;
        if (spaces == null || spaces.isEmpty()) {
            return null;
        }
        Subspace preferred = find(spaces, preferredSpace);
        if (preferred != null) {
            return preferred;
        }
        Space current = spacesManager.getCurrentSpace();
        Subspace inCurrent = find(spaces, current == null ? null : current.getUid());
        if (inCurrent != null) {
            return inCurrent;
        }
        for (Subspace space : spaces) {
            if (space.getUid() != null && spacesManager.spaceExists(space.getUid())) {
                return space;
            }
        }
        return spaces.get(0);
    }

    private static Subspace find(List<? extends Subspace> spaces, String uid) {
        if (uid == null) {
            return null;
        }
        for (Subspace space : spaces) {
            if (uid.equals(space.getUid())) {
                return space;
            }
        }
        return null;
    }
}
