package com.sydato.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide one-off helpers.
 */
public class AppUtil {

    /**
     * True the first time it is asked for this key on this install, false ever after.
     */
    public static synchronized boolean doOnce(String key, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_do_once", Context.MODE_PRIVATE);
        if (prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.edit().putBoolean(key, true).commit();
        return true;
    }
}
