package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted as a guide bundle downloads: bytes read so far of the whole length.
 */
public class GuideSaveProgress {
    public final String productIdentifier;
    public final int read;
    public final int contentLength;

    public GuideSaveProgress(String productIdentifier, int read, int contentLength) {
        this.productIdentifier = productIdentifier;
        this.read = read;
        this.contentLength = contentLength;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
