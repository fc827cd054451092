package com.sydato.android.controller.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Factories choose the source: a URL download, or a file in external or internal storage.
 */
public abstract class PdfCreator {

    public static PdfCreator fromExternalFile(String path, Context c) {
        return new PdfExternalFileOpener(path, c);
    }

    public static PdfCreator fromInternalFile(String path, Context c) {
        return new PdfInternalFileOpener(path, c);
    }

    public static PdfCreator fromUrl(String url, String prodId, Context c) {
        return PdfDownloader.get(url, prodId, c);
    }

    protected static final String MIME_TYPE = "application/pdf";

    /**
     * Does what it takes to create a pdf.
     */
    public abstract Pdf create();

    /**
     * FileProvider throws IllegalArgumentException unless the authority matches a declared
     * provider and the file lies under a path that provider exposes.
     */
    protected static Intent intentFromFileExternal(File f, Context c) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri =  FileProvider.getUriForFile(c, "com.example.app.provider", f);

        intent.setDataAndType(uri, MIME_TYPE);

        // We need to set the FLAG_GRANT_READ_URI_PERMISSION flag to ensure
        // that the PDF app can read the file contents.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return intent;
    }
}
