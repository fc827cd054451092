package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the app itself: a link of an app scheme with no host (gb://). It reads nothing from the
 * link; the subclass decides where the app starts.
 */
public abstract class AppUriLauncher extends InternalUriLauncher<Void> {

    protected AppUriLauncher(String uriString) {
        super(uriString);
    }

    @Override
    protected void validateInternal(String uriString, Context context) throws ValidationException {
        super.validateInternal(uriString, context);

        if (!TextUtils.isEmpty(Uri.parse(uriString).getHost())) {
            throw new ValidationException("App links name no host: " + uriString);
        }
    }

    @Override
    protected Void parseLaunchObject(String uriString, Context context) {
        return null;
    }
}
