package com.sydato.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Set;

/**
 * Small helpers shared by screens and link parsing.
 */
public class Util {

    /**
     * The number an id string holds, or null when it holds none.
     */
    @Nullable
    public static Integer parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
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
     * The query keys of a link; none for an opaque link (mailto:...), where Uri would throw.
     */
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri.isOpaque()) {
            return Collections.emptySet();
        }
        return uri.getQueryParameterNames();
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
