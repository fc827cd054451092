package com.sydato.persistence.events;

/**
 * Posted when a downloaded guide was removed from the device.
 */
public class GuideDeleted {
    public final String productIdentifier;

    public GuideDeleted(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }
}
