package com.sydato.permissions;

/**
 * The uid of the space the app is in; null when none is current.
 */
public interface CurrentSpaceProvider {
    String getCurrentSpaceUid();
}
