package com.sydato.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out notification ids unique for the process, so notifications don't replace each other.
 */
public final class NextNotificationId {

    private static final AtomicInteger next = new AtomicInteger(1000);

    private NextNotificationId() {
    }

    public static int get() {
        return next.getAndIncrement();
    }
}
