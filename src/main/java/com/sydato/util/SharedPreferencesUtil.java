package com.sydato.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small reads and writes of the app's preferences: the default file unless a file name is given.
 */
public class SharedPreferencesUtil {

    public enum PREF_TYPE {
        BOOLEAN
    }

    private static SharedPreferences defaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * False when the key was never written.
     */
    public static boolean getBooleanPreference(Context context, String key) {
        return defaultPreferences(context).getBoolean(key, false);
    }

    public static boolean getBooleanPreference(Context context, String preferencesName, String key) {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setPreference(Context context, String key, Object value, PREF_TYPE type) {
        SharedPreferences.Editor editor = defaultPreferences(context).edit();
        switch (type) {
            case BOOLEAN:
                editor.putBoolean(key, (Boolean) value);
                break;
        }
        editor.apply();
    }
}
