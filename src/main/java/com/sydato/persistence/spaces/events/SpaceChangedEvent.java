package com.sydato.persistence.spaces.events;

/**
 * Posted on the default EventBus when the current space changes. Subscribers read the new space
 * from SpacesManager.
 */
public class SpaceChangedEvent {
}
