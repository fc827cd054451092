/*
 * Downloader that stores fetched PDFs in the app's external cache directory and opens them with a
 * view intent. That intent uses a FileProvider content URI and grants read permission, so other
 * apps can read the file. All download logic lives in IntentPdfDownloader; this subclass supplies
 * only the output directory and the intent.
 */
package com.sydato.android.controller.pdf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.sydato.util.ApiLevel;

import java.io.File;

public class PdfDownloaderExternal extends IntentPdfDownloader {

    public PdfDownloaderExternal(String url, String productIdentifier, Context n) {
        super(url, productIdentifier, n);
    }

    private static File getExternalCacheDir(Context n) {
        // On API levels below 8 there is no platform external cache call, so the cache path under
        // external storage is built by hand.
        if (ApiLevel.below(8)) {
            // Fallback for devices below API 8
            File dir = new File(
                    Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/" + n.getPackageName() + "/cache/"
            );

            // Make sure the directory exists.
            if (!dir.exists()) {
                // Returns null when the directory cannot be created.
                if (!dir.mkdirs()) {
                    return null;
                }
            }
            return dir;
        } else {
            // Context.getExternalCacheDir itself returns null when external storage is not
            // available.
            return n.getExternalCacheDir();
        }
    }

    @Override
    protected Intent getIntent(File f) {
        return PdfCreator.intentFromFileExternal(f, getContext());
    }

    @Override
    protected File getRootOutputDirectory() {
        return getExternalCacheDir(getContext());
    }
}
