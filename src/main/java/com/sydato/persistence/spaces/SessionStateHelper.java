package com.sydato.persistence.spaces;

/**
 * The app's session state as seen by the spaces; handed to {@link SpacesManager} at app start.
 */
public interface SessionStateHelper {
}
