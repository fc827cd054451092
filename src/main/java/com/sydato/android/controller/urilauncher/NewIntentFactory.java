/*
 * Holds one activity class and, for each link, returns an explicit intent to it. The intent
 * carries only the guide id and space uid as extras; the module name and link parameters are not
 * read here.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.module_common.GuideParams;

/**
 * Starts the module's screen for the link's guide (and space).
 */
public class NewIntentFactory extends ModuleIntentFactory {

    private final Class<?> activityClass;

    public NewIntentFactory(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    protected Intent createBaseIntent(GuideUri guideUri, Context context) {
        Intent intent = new Intent(context, activityClass);
        new GuideParams(guideUri.spaceUid, guideUri.guideId).setAsExtras(intent);
        return intent;
    }
}
