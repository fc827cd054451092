package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when a guide bundle could not be downloaded or saved.
 */
public class GuideSaveFailed {
    public final String productIdentifier;
    public final int guideId;

    public GuideSaveFailed(String productIdentifier, int guideId) {
        this.productIdentifier = productIdentifier;
        this.guideId = guideId;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
