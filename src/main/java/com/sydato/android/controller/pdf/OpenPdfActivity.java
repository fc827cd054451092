/*
 * Screen that exists only to fetch a guide-bundle PDF and hand it to a viewer. It reads the
 * product identifier and file from the intent and queues a GetBundlePdf. The listener then opens
 * the PDF and finishes, or shows a not-found toast and finishes. onDestroy detaches the listener
 * so a late result is ignored.
 */
package com.sydato.android.controller.pdf;

import android.os.Bundle;
import android.widget.Toast;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;

public class OpenPdfActivity extends ObservableActivity {

    private GetBundlePdf get;

    static void openPdfInActivity(OpenPdfActivity c, Pdf pdf) {
        c.open(pdf);
    }

    /**
     * A PdfOpenException is reported with a toast rather than passed on; the activity is finished
     * by the caller either way.
     */
    private void open(Pdf pdf) {
        try {
            pdf.open();
        } catch (PdfOpenException e) {
            Toast.makeText(this, R.string.UNABLE_TO_OPEN_PDF, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_open_pdf);

        String productIdentifier = getIntent().getStringExtra("productIdentifier");
        String file = getIntent().getStringExtra("file");

        get = new GetBundlePdf(productIdentifier, file, this);
        get.setListener(new GetBundlePdf.Listener() {
            @Override
            public void onPdfPrepared(Pdf pdf) {
                // Skips the result if the activity is already finishing, so it is not opened or
                // finished twice.
                if (isFinishing()) {
                    return;
                }
                openPdfInActivity(OpenPdfActivity.this, pdf);
                finish();
            }

            @Override
            public void onPdfPreparationFailed() {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(OpenPdfActivity.this, R.string.COULD_NOT_FIND_PDF, Toast.LENGTH_LONG).show();
                finish();
            }
        });
        get.queue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // get is only set in onCreate, so this relies on onCreate having run.
        get.setListener(null);
    }
}
