package com.sydato.android.controller.pdf;

/**
 * The PDF could not be downloaded or stored.
 */
public class PdfDownloadException extends RuntimeException {
    public PdfDownloadException(String message) {
        super(message);
    }

    public PdfDownloadException(Throwable cause) {
        super(cause);
    }
}
