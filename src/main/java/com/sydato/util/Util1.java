package com.sydato.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Device capability checks and small helpers shared by screens.
 */
public class Util1 {

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * True for a web address (http or https); bundle file names and paths are not.
     */
    public static boolean isUrl(String s) {
        if (s == null) {
            return false;
        }
        String scheme = Uri.parse(s.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Hands the activity's intent extras to its fragment as arguments, on top of any it has.
     */
    public static void transferExtras(Activity activity, Fragment fragment) {
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        arguments.putAll(extras);
        fragment.setArguments(arguments);
    }
}
