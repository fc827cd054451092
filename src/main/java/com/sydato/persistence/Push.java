package com.sydato.persistence;

import android.content.Context;

/**
 * Push registration. The app sets its implementation once at start; Push.get() returns it.
 */
public abstract class Push {

    private static Push implementation;

    public static void setPushImplementation(Push push) {
        implementation = push;
    }

    /**
     * Throws IllegalStateException when no implementation has been set.
     */
    public static Push get() {
        if (implementation == null) {
            throw new IllegalStateException("Push implementation not set.");
        }
        return implementation;
    }

    public abstract void initialize(Context context);

    /**
     * Registers the device for push again, e.g. after the notification permission was granted.
     */
    public abstract void refresh();
}
