package com.sydato.persistence.events;

/**
 * Posted when the user cancels a guide download.
 */
public class GuideDownloadCanceledEvent {
    public final String productIdentifier;

    public GuideDownloadCanceledEvent(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }
}
