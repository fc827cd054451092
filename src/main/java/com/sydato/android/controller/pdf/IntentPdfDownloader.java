package com.sydato.android.controller.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the PDF into a folder of the guide under the subclass's output directory and opens it
 * with the subclass's viewer intent. A PDF already downloaded is not fetched again.
 */
public abstract class IntentPdfDownloader extends PdfDownloader {

    private final String url;
    private final String productIdentifier;
    private final Context context;

    public IntentPdfDownloader(String url, String productIdentifier, Context context) {
        this.url = url;
        this.productIdentifier = productIdentifier;
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract Intent getIntent(File f);

    /**
     * Null when no directory is usable.
     */
    protected abstract File getRootOutputDirectory();

    /**
     * The name the download is stored under: the URL's last path segment, with characters unsafe in
     * file names replaced and ".pdf" appended when missing; "document.pdf" when the URL names none.
     */
    static String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.trim().isEmpty()) {
            name = "document";
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (!name.toLowerCase().endsWith(".pdf")) {
            name += ".pdf";
        }
        return name;
    }

    @Override
    public Pdf create() {
        File root = getRootOutputDirectory();
        if (root == null) {
            throw new PdfDownloadException("No output directory");
        }
        File dir = new File(root, productIdentifier);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new PdfDownloadException("Cannot create " + dir);
        }
        File file = new File(dir, getFileName(url));
        if (!file.isFile()) {
            download(file);
        }
        return new Pdf(getIntent(file), context);
    }

    /**
     * Writes to a temporary file first, so a failed download leaves no partial PDF behind.
     */
    private void download(File file) {
        File partial = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new PdfDownloadException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!partial.renameTo(file)) {
                throw new PdfDownloadException("Cannot store " + file);
            }
        } catch (IOException e) {
            throw new PdfDownloadException(e);
        } finally {
            partial.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
