package com.sydato.android.messaging.event;

/**
 * Posted on the EventBus after a like or unlike has been written to the like caches, so that
 * screens reading like state from the caches reload it.
 */
public class LikeUpdatedEvent {
}
