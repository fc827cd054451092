package com.sydato.android.controller.pdf;

import android.content.Context;

/**
 * Makes a PDF from a URL by downloading it.
 */
public abstract class PdfDownloader extends PdfCreator {

    public static PdfCreator get(String url, String productIdentifier, Context context) {
        return new PdfDownloaderExternal(url, productIdentifier, context);
    }
}
