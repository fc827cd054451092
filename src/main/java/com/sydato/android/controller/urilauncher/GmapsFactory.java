package com.sydato.android.controller.urilauncher;

import com.sydato.android.app.activity.GoogleMapsActivity;

/**
 * The factory of the Google Maps module.
 */
public class GmapsFactory {

    private static final ModuleIntentFactory INSTANCE = new NewIntentFactory(GoogleMapsActivity.class);

    public static ModuleIntentFactory get() {
        return INSTANCE;
    }
}
