package com.sydato.common;

import android.app.Application;

/**
 * The app's Application base: keeps the running instance for code that has no context at hand.
 */
public abstract class BaseGuidebookApplication extends Application {
    public static BaseGuidebookApplication INSTANCE;

    @Override
    public void onCreate() {
        INSTANCE = this;
        super.onCreate();
    }
}
