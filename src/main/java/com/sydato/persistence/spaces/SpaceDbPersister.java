package com.sydato.persistence.spaces;

import com.sydato.persistence.Space;

/**
 * Where SpacesManager keeps the spaces.
 */
public interface SpaceDbPersister {
    /** The stored space with this uid, or null. */
    Space get(String uid);

    /** Stores the space, replacing one with the same id. */
    void save(Space space);

    /** Removes the stored space with this uid, if any. */
    void delete(String uid);
}
