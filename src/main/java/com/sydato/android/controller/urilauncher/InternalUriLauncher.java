/*
 * Base of the app's own launchers: validation accepts only the default schemes, and the launch
 * intent is exactly the subclass's base intent.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.util.router.UriLauncher;

/**
 * Launcher for the app's own schemes (gb://, the app scheme). Subclasses check the host and build
 * the screen's intent from the launch object.
 */
public abstract class InternalUriLauncher<T> extends UriLauncher<T> {

    protected InternalUriLauncher(String uriString) {
        super(uriString);
    }

    @Override
    protected void validateInternal(String uriString, Context context) throws ValidationException {
        Uri uri = Uri.parse(uriString);
        // A link without a scheme yields "null" here and is rejected like any unknown scheme.
        if (!GBUriUtil.getDefaultSchemes(context).contains(String.valueOf(uri.getScheme()))) {
            throw new ValidationException("Scheme not allowed: " + uri.getScheme());
        }
    }

    /**
     * For subclasses that accept one host; the message quotes both hosts so a mismatch shows what
     * was received.
     */
    protected void assertValidHost(String expectedHost, String host) throws ValidationException {
        if (!expectedHost.equals(host)) {
            throw new ValidationException("Expected host: \"" + expectedHost + "\", actual host: \"" + host + "\"");
        }
    }

    protected abstract Intent getBaseIntent(T launchObject, Context context);

    @Override
    protected Intent getLaunchIntent(T launchObject, Context context) {
        return getBaseIntent(launchObject, context);
    }
}
