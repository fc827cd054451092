package com.sydato.android.controller.urilauncher;

import com.sydato.util.router.UriLauncher;

/**
 * A module factory refuses the link (unknown module, or no route for this user or build).
 */
public class CouldNotCreateIntentException extends UriLauncher.ValidationException {
    public CouldNotCreateIntentException(String message) {
        super(message);
    }
}
