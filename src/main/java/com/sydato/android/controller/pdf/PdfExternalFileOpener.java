package com.sydato.android.controller.pdf;

import android.content.Context;

import java.io.File;

/**
 * A PDF of a guide bundle kept on external storage.
 */
public class PdfExternalFileOpener extends PdfCreator {

    private final String path;
    private final Context context;

    public PdfExternalFileOpener(String path, Context context) {
        this.path = path;
        this.context = context;
    }

    /**
     * Null when the bundle has no such file.
     */
    @Override
    public Pdf create() {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        return new Pdf(intentFromFileExternal(file, context), context);
    }
}
