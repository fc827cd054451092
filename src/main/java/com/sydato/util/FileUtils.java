package com.sydato.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * Files the app writes for images it edits (e.g. a cropped avatar).
 */
public final class FileUtils {

    private static final String TEMP_IMAGE_DIR = "images";

    private FileUtils() {
    }

    /**
     * A new, empty file for an image in the app's cache; the cache may be cleared by the system.
     */
    public static File createTempImage(Context context) {
        File dir = new File(context.getCacheDir(), TEMP_IMAGE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        try {
            return File.createTempFile("image_", ".jpg", dir);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create a temporary image in " + dir, e);
        }
    }

    /**
     * The file a file:// URI points at (as {@link #createTempImage} files are handed around), or
     * null for a URI of another scheme.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        return new File(uri.getPath());
    }
}
