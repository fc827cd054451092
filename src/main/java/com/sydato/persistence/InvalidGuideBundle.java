package com.sydato.persistence;

import android.content.Context;

/**
 * Stands for a guide bundle that is not on the device (or is incomplete).
 */
public class InvalidGuideBundle extends GuideBundle {
    public InvalidGuideBundle(String productIdentifier, Context context) {
        super(productIdentifier, context);
    }
}
