package com.sydato.util;

import android.net.Uri;

/**
 * Checks on links the app is asked to open.
 */
public class UriUtil {

    private UriUtil() {
    }

    /**
     * True when the link's path names a PDF file (".pdf", any case); query and fragment are ignored.
     * Null or empty links are not PDFs.
     */
    public static boolean isPDF(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".pdf");
    }
}
