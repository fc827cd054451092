package com.sydato.android.messaging.event;

import java.io.File;

/**
 * Posted on the EventBus when a photo upload ends; a success carries the uploaded file.
 */
public class PhotoEvent {

    public enum EventType {
        UPLOAD_SUCCESS,
        UPLOAD_FAILURE
    }

    public final File file;
    public final EventType type;

    public PhotoEvent(File file, EventType type) {
        this.file = file;
        this.type = type;
    }
}
