/*
 * Static helpers that read typed values out of Intent and Bundle extras leniently, falling back to
 * a default when the source, the key or the stored type doesn't fit, plus a formatter for a time
 * of day. The Intent overloads only guard against a null intent and then delegate to the Bundle
 * overloads.
 */
package com.sydato.android.app.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.sydato.common.BaseGuidebookApplication;

import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class Util {

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        return getBoolean(intent.getExtras(), key, defaultValue);
    }

    public static long getLong(Intent intent, String key) {
        if (intent == null) {
            return 0;
        }
        return getLong(intent.getExtras(), key);
    }

    /**
     * Places the time on today's date in the default zone and formats only the time part with the
     * application context, so the device's 12/24-hour setting applies.
     */
    public static String getTimeString(LocalTime localTime) {
        DateTime dateTime = localTime.toDateTimeToday();
        return DateUtils.formatDateTime(BaseGuidebookApplication.INSTANCE, dateTime.getMillis(), DateUtils.FORMAT_SHOW_TIME);
    }

    private static int randomColor() {
        Random random = new Random();
        return random.nextInt(256);
    }

    /**
     * A Boolean is returned as is. A String goes through Boolean.parseBoolean, so "TRUE" gives
     * true but "yes" gives false rather than the default. Any other type gives the default.
     */
    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }

        Object obj = bundle.get(key);
        if (obj == null) {
            return defaultValue;
        }

        try {
            return (Boolean) obj;
        } catch (ClassCastException e) {
            // Try to parse as string.
        }

        try {
            return Boolean.parseBoolean((String) obj);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Tries Long, then Integer, then a decimal String. A missing key, an unparsable string or any
     * other type gives 0, so a stored zero can't be told apart from a failure. Example: "42" gives
     * 42, "4x" gives 0.
     */
    public static long getLong(Bundle bundle, String key) {
        if (bundle == null) {
            return 0;
        }

        Object obj = bundle.get(key);
        if (obj == null) {
            return 0;
        }

        try {
            return (Long) obj;
        } catch (ClassCastException e) {
            // Try to parse as int.
        }

        try {
            return (Integer) obj;
        } catch (ClassCastException e) {
            // Try to parse as string.
        }

        try {
            return Long.parseLong((String) obj);
        } catch (ClassCastException e) {
        } catch (NumberFormatException e) {
        }

        return 0;
    }
}
