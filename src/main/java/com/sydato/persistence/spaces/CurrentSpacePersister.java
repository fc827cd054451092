package com.sydato.persistence.spaces;

/**
 * Where SpacesManager keeps the uid of the current space.
 */
public interface CurrentSpacePersister {
    /** Null when no space has been made current. */
    String getCurrentSpaceUid();

    void setCurrentSpaceUid(String uid);
}
