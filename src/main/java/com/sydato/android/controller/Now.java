package com.sydato.android.controller;

import org.joda.time.LocalDate;

/**
 * Where "now" falls in a day's list of sessions: it is pending for today's list until a list has
 * shown it (onNowTimeShown), once a day.
 */
public final class Now {
    private static LocalDate shownOn;

    private Now() {
    }

    public static boolean isNowTimePending(LocalDate date) {
        LocalDate today = LocalDate.now();
        return today.equals(date) && !today.equals(shownOn);
    }

    public static void onNowTimeShown() {
        shownOn = LocalDate.now();
    }
}
