package com.sydato.permissions;

import com.sydato.models.GBPermission;

import java.util.Set;

/**
 * Keeps the permissions last known per guide id.
 */
public interface PermissionPersister {

    Set<GBPermission> getPermissions(String guideId);

    void setPermissions(String guideId, Set<GBPermission> permissions);

    /** Forgets the permissions of all guides. */
    void clear();
}
