/*
 * Launches the app's single built-in guide. Validation reads the standalone product identifier
 * from string resources and stores it. getBaseIntent then looks that identifier up in the guide
 * set and opens the guide in ContainerActivity, or the launch screen when the guide set has no
 * match. validateInternal must run before getBaseIntent, because the identifier field is set only
 * there.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.feature.container.ContainerActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.router.UriLauncher;

public class StandaloneAppUriLauncher extends AppUriLauncher {

    /**
     * Set during validation and read while the intent is built; null until validateInternal has
     * run.
     */
    private String productIdentifier;

    protected StandaloneAppUriLauncher(String uriString) {
        super(uriString);
    }

    private static Guide getGuide(String productIdentifier) {
        return GuideSet.get().get(productIdentifier);
    }

    /**
     * Protected, so a subclass can supply a different identifier.
     */
    protected String getProductIdentifier(Context context) {
        return context.getString(R.string.standalone_product_identifier);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);

        productIdentifier = getProductIdentifier(context);

        // An empty resource value fails validation here, so getBaseIntent never looks up an empty
        // identifier.
        if (TextUtils.isEmpty(productIdentifier)) {
            throw new UriLauncher.ValidationException("Standalone product identifier is not set.");
        }
    }

    @Override
    protected Intent getBaseIntent(Void launchObject, Context context) {
        Guide guide = getGuide(productIdentifier);

        if (guide == null) {
            // the guide set has no guide for this identifier
            return new Intent(context, LaunchActivity.class);
        }

        Intent guideIntent = new Intent(context, ContainerActivity.class);
        // Only the guide id goes into the extras, in GuideParams form.
        new GuideParams(guide.getGuideId()).setAsExtras(guideIntent);

        return guideIntent;
    }
}
