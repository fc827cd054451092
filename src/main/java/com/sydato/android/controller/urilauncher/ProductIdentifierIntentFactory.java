package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Like NewIntentFactory, and also hands the screen the guide's product identifier, which the web
 * screens (WebFragment, ModularActivity) read their content by, under their "prodIdent" key.
 */
public class ProductIdentifierIntentFactory extends NewIntentFactory {

    public static final String EXTRA_PRODUCT_IDENTIFIER = "prodIdent";

    public ProductIdentifierIntentFactory(Class<?> activityClass) {
        super(activityClass);
    }

    @Override
    protected Intent createBaseIntent(GuideUri guideUri, Context context) {
        Guide guide = GuideSet.get().getDownloadedWithId(guideUri.guideId);
        if (guide == null) {
            throw new CouldNotCreateIntentException("Guide " + guideUri.guideId + " is not downloaded.");
        }
        Intent intent = super.createBaseIntent(guideUri, context);
        intent.putExtra(EXTRA_PRODUCT_IDENTIFIER, guide.getProductIdentifier());
        return intent;
    }
}
