package com.sydato.util;

import android.os.Build;

/**
 * Compares the device's API level with a given one.
 */
public class ApiLevel {

    public static boolean below(int level) {
        return Build.VERSION.SDK_INT < level;
    }

    public static boolean aboveEq(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
