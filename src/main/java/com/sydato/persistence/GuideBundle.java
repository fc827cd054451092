package com.sydato.persistence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.models.Image;
import com.sydato.models.ImageSet;

import java.io.File;

/**
 * The unpacked bundle of a downloaded guide: a folder named after the product identifier holding
 * the guide database and its files.
 */
public class GuideBundle {
    public static final String DATABASE_NAME = "guide.db";
    private static final String GUIDES_FOLDER = "guides";

    private final String productIdentifier;
    private final File root;

    public GuideBundle(String productIdentifier, Context context) {
        this.productIdentifier = productIdentifier;
        this.root = getGuideBundleRootDirectory(productIdentifier, context);
    }

    public static File getGuideBundleRootDirectory(String productIdentifier, Context context) {
        return new File(new File(context.getFilesDir(), GUIDES_FOLDER), productIdentifier);
    }

    /**
     * The bundle folder's path ending in a separator, so a bundle file name can be appended.
     */
    public static String getGuideBundleRootPath(String productIdentifier, Context context) {
        return getGuideBundleRootDirectory(productIdentifier, context).getAbsolutePath() + File.separator;
    }

    /**
     * The folders of all unpacked guide bundles, each named by its product identifier.
     */
    public static File[] getGuideBundleDirectories(Context context) {
        File[] directories = new File(context.getFilesDir(), GUIDES_FOLDER).listFiles(File::isDirectory);
        return directories == null ? new File[0] : directories;
    }

    /**
     * Bundles are unpacked under the app's internal files folder, never on the SD card.
     */
    public static boolean isGuidesSavedToSDCard(Context context) {
        return false;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public File getRoot() {
        return root;
    }

    public String getDatabasePath() {
        return new File(root, DATABASE_NAME).getAbsolutePath();
    }

    /**
     * Absolute path of a bundle file, e.g. a web page shipped with the guide.
     */
    public String getFilePath(String fileName) {
        return new File(root, fileName).getAbsolutePath();
    }

    /**
     * File URI of a bundle file, e.g. an image named by guide content.
     */
    public Uri getFileUri(String fileName) {
        return Uri.fromFile(new File(root, fileName));
    }

    /**
     * Decodes a bundle file, e.g. "logo.png"; null when it is missing or not an image.
     */
    public Bitmap getBitmap(String fileName) {
        return BitmapFactory.decodeFile(new File(root, fileName).getAbsolutePath());
    }

    /**
     * A bundle image as a one-rendition set sized from the file; null when no file is named,
     * it is missing or not an image.
     */
    public ImageSet getImageSet(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(root, fileName);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        ImageSet imageSet = new ImageSet();
        imageSet.add(new Image(bounds.outWidth, bounds.outHeight, Uri.fromFile(file).toString()));
        return imageSet;
    }

    /**
     * The bundle's file for an image named by guide content. A missing file is answered with a
     * marker file whose path is "^#@!/file_not_found", so callers can tell it from a real image.
     */
    public File makeScaledBitmapFile(String fileName) {
        File file = new File(root, fileName);
        return file.exists() ? file : new File("^#@!/file_not_found");
    }
}
