package com.sydato.android.util;

import android.content.Context;
import android.os.Build;

import com.sydato.android.R;

/**
 * The User-Agent the app sends with its API requests: app name and version, then the device.
 */
public class UserAgentUtil {

    private UserAgentUtil() {
    }

    public static String makeUserAgent(Context context) {
        return context.getString(R.string.application_name) + "/" + context.getString(R.string.gb_version_name)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }
}
