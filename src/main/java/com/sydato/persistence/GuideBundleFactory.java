/*
 * Locates unpacked guide bundles and fills a bundle folder from the app's assets. get accepts a
 * bundle only when its folder contains the guide database file, and otherwise returns an
 * InvalidGuideBundle. createFromAssets copies assets/guides/<id> into that folder recursively,
 * then checks the result again with get. getExistingOrCreateFromAssets copies only when get does
 * not already find a database.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Finds unpacked guide bundles, and unpacks the bundle an app ships in its assets
 * (assets/guides/&lt;product identifier&gt;/).
 */
public class GuideBundleFactory {
    private static final String ASSETS_GUIDES = "guides";

    /**
     * An InvalidGuideBundle when the bundle has no guide database.
     */
    public static GuideBundle get(String productIdentifier, Context context) {
        GuideBundle bundle = new GuideBundle(productIdentifier, context);
        // A folder without the database file, for example one left behind by an interrupted copy,
        // is treated as having no bundle.
        if (new File(bundle.getDatabasePath()).isFile()) {
            return bundle;
        }
        return new InvalidGuideBundle(productIdentifier, context);
    }

    /**
     * Copies the bundled guide out of the assets; an InvalidGuideBundle when the assets hold none.
     */
    public static GuideBundle createFromAssets(String productIdentifier, Context context) {
        File root = GuideBundle.getGuideBundleRootDirectory(productIdentifier, context);
        try {
            copyAssets(context.getAssets(), ASSETS_GUIDES + "/" + productIdentifier, root);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly copied folder so a later get does not mistake it for a bundle;
            // any files already in that folder are deleted too.
            FileUtils.deleteQuietly(root);
            return new InvalidGuideBundle(productIdentifier, context);
        }
        // Checked again through get, so a copy that succeeded but did not include the database
        // still yields an InvalidGuideBundle.
        return get(productIdentifier, context);
    }

    public static GuideBundle getExistingOrCreateFromAssets(String productIdentifier, Context context) {
        GuideBundle bundle = get(productIdentifier, context);
        return bundle instanceof InvalidGuideBundle ? createFromAssets(productIdentifier, context) : bundle;
    }

    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        // A path that lists children is treated as a folder and copied recursively. Anything else
        // is opened as a file, so a missing guide makes open throw an IOException, which
        // createFromAssets catches.
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copyAssets(assets, path + "/" + child, new File(target, child));
            }
            return;
        }
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
