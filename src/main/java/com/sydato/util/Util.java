package com.sydato.util;

import android.net.Uri;

import androidx.annotation.Nullable;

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
     * The query keys of a link; none for an opaque link (mailto:...), where Uri would throw.
     */
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri.isOpaque()) {
            return Collections.emptySet();
        }
        return uri.getQueryParameterNames();
    }
}
