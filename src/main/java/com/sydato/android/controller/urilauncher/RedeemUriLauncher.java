/*
 * Validates and launches redeem links. A URI must pass the base checks, have the host redeem and
 * carry a code query parameter. The launch then opens the guide download details screen with the
 * full URI string, and the code value serves as the launch object.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity;
import com.sydato.util.router.UriLauncher;

public class RedeemUriLauncher extends InternalUriLauncher<String> {
    public RedeemUriLauncher(String uri) {
        super(uri);
    }

    /**
     * Only an absent code is rejected; a present but empty one, as in ?code=, passes.
     */
    public static void assertHasCode(final Uri uri) {
        if (uri.getQueryParameter("code") == null) {
            throw new UriLauncher.ValidationException("No code parameter provided.");
        }
    }

    @Override
    public void validateInternal(String uri, Context context) {
        // Base validation runs first, so its checks apply before the host and code checks here.
        super.validateInternal(uri, context);

        Uri parsedUri = Uri.parse(uri);
        assertValidHost("redeem", parsedUri.getHost());
        assertHasCode(parsedUri);
    }

    @Override
    protected Intent getBaseIntent(String uri, Context context) {
        return GuideDownloadDetailsActivity.Companion.makeIntent(context, uri);
    }

    @Override
    protected String parseLaunchObject(String uri, Context context) {
        final Uri parsedUri = Uri.parse(uri);
        return parsedUri.getQueryParameter("code");
    }
}
