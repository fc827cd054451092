package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.controller.pdf.OpenPdfActivity;

/**
 * A PDF of the guide's bundle; the link names it with its "file" parameter.
 */
public class OpenPdfIntentFactory extends ProductIdentifierIntentFactory {

    public OpenPdfIntentFactory() {
        super(OpenPdfActivity.class);
    }

    @Override
    protected Intent createBaseIntent(GuideUri guideUri, Context context) {
        if (!guideUri.parameters.hasKey("file")) {
            throw new CouldNotCreateIntentException("pdf module needs a file parameter.");
        }
        Intent intent = super.createBaseIntent(guideUri, context);
        // OpenPdfActivity reads the guide's product identifier under this key.
        intent.putExtra("productIdentifier", intent.getStringExtra(EXTRA_PRODUCT_IDENTIFIER));
        return intent;
    }
}
