package com.sydato.android.controller;

import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.android.controller.urilauncher.NewIntentFactory;

/**
 * Opens one session, whose id comes with the link's "id" parameter (the extra SessionActivity reads) for a guide link's module.
 */
public class SessionIntentFactory extends NewIntentFactory {

    public SessionIntentFactory() {
        super(SessionActivity.class);
    }
}
