/*
 * Wraps android.util.Log so that debug lines and empty-message notices appear only while the
 * static debug flag is true, while non-empty error messages are always written. The overloads
 * funnel into the string forms and log a notice under their own tag when a message is missing.
 */
package com.sydato.android.util;

import android.text.TextUtils;
import android.util.Log;

import com.sydato.models.LegacyErrorResponse;

public class LogUtil {
    private static final String TAG = "LogUtil";
    private static boolean debug = false;

    public static void d(String tag, String message) {
        d(tag, message, "");
    }

    public static void d(String tag, Object message, String prefix) {
        if(debug) {
            if(message == null || TextUtils.isEmpty(message.toString())) {
                Log.d(TAG, "empty message from: " + tag);
            } else {
                Log.d(tag, prefix + message.toString());
            }
        }
    }

    public static void e(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.e(tag, message);
        } else if (debug) {
            Log.e(TAG, "empty message from: " + tag);
        }
    }

    public static void e(String tag, LegacyErrorResponse error) {
        e(tag, error, "");
    }

    public static void e(String tag, LegacyErrorResponse error, String prefix) {
        if(error != null){
            // The prefix is concatenated first, so a null getMessage still logs a non-empty line,
            // for example prefix "" gives "null".
            e(tag, prefix + error.getMessage());
        } else if(debug){
            Log.e(TAG, "null error from: " + tag);
        }
    }
}
