package com.sydato.android.controller;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity;
import com.sydato.android.controller.urilauncher.CouldNotCreateIntentException;
import com.sydato.android.controller.urilauncher.GuideUri;
import com.sydato.android.controller.urilauncher.ModuleIntentFactory;

/**
 * Opens one custom list item (a "poi" link): its id comes with the link's "id" parameter, its
 * category with "category".
 */
public class CustomListItemIntentFactory extends ModuleIntentFactory {

    @Override
    protected Intent createBaseIntent(GuideUri guideUri, Context context) {
        long poiId;
        try {
            poiId = Long.parseLong(String.valueOf(guideUri.parameters.get("id")));
        } catch (NumberFormatException e) {
            throw new CouldNotCreateIntentException("No item id in " + guideUri.uriString);
        }
        return CustomListItemActivity.getIntent(context, guideUri.guideId, poiId, guideUri.parameters.get("category"));
    }
}
