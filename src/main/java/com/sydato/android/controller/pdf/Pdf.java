package com.sydato.android.controller.pdf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * A prepared PDF: the intent that shows it in the device's PDF viewer.
 */
public class Pdf {

    private final Intent viewIntent;
    private final Context context;

    public Pdf(Intent viewIntent, Context context) {
        this.viewIntent = viewIntent;
        this.context = context;
    }

    /**
     * @throws PdfOpenException when no app on the device shows PDFs
     */
    public void open() throws PdfOpenException {
        try {
            context.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            throw new PdfOpenException(e);
        }
    }
}
