package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted once the size of a guide bundle being downloaded is known.
 */
public class GuideSizeReceived {
    public final String productIdentifier;
    public final long bytes;

    public GuideSizeReceived(String productIdentifier, long bytes) {
        this.productIdentifier = productIdentifier;
        this.bytes = bytes;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
