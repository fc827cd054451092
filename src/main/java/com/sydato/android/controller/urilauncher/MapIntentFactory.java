package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.app.activity.GoogleMapsActivity;
import com.sydato.android.app.activity.MapActivity;
import com.sydato.persistence.buildType.Build;

/**
 * Guide maps open on Google Maps in builds configured for it, otherwise on the guide's own maps.
 */
public class MapIntentFactory extends ModuleIntentFactory {

    @Override
    protected Intent createBaseIntent(GuideUri guideUri, Context context) {
        Class<?> target = Build.isUseGoogleMaps(context) ? GoogleMapsActivity.class : MapActivity.class;
        return new NewIntentFactory(target).createBaseIntent(guideUri, context);
    }
}
