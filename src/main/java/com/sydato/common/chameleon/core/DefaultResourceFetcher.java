package com.sydato.common.chameleon.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads style resources from a context (the application's).
 */
public class DefaultResourceFetcher {
    private final Context context;

    public DefaultResourceFetcher(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }
}
