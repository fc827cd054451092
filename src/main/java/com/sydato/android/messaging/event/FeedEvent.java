package com.sydato.android.messaging.event;

/**
 * Posted on the EventBus when something in the feed changes: a card was created, updated or
 * deleted, a card or photo was liked or unliked, or the "join the fun" card was tapped.
 */
public class FeedEvent {

    public enum EventType {
        CREATED,
        UPDATED_POST,
        DELETED,
        LIKED,
        UNLIKED,
        JOIN_THE_FUN
    }

    /** The card or photo concerned; null for an event about no object. */
    public final Object object;
    public final EventType type;

    public FeedEvent(Object object, EventType type) {
        this.object = object;
        this.type = type;
    }

    /** A photo (or album photo) liked or unliked outside any card. */
    public FeedEvent(Object photo, boolean liked) {
        this(photo, liked ? EventType.LIKED : EventType.UNLIKED);
    }

    public FeedEvent(EventType type) {
        this(null, type);
    }
}
