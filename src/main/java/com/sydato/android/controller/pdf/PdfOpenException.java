package com.sydato.android.controller.pdf;

/**
 * The PDF could not be shown (no viewer).
 */
public class PdfOpenException extends Exception {
    public PdfOpenException(Throwable cause) {
        super(cause);
    }
}
