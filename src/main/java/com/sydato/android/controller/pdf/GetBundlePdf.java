/*
 * Background task that prepares a PDF belonging to a guide bundle and reports the outcome to an
 * optional listener. The constructor picks a PdfCreator once. A URL is downloaded; otherwise the
 * file name is resolved against the bundle root and read from external or internal storage,
 * depending on where guides are saved. execute calls create, and onPostExecute then passes either
 * the result or a failure to the listener.
 */
package com.sydato.android.controller.pdf;

import android.content.Context;

import com.sydato.android.network.Task;
import com.sydato.persistence.GuideBundle;
import com.sydato.util.Util;

public class GetBundlePdf extends Task<Pdf> {

    private Listener listener;

    private PdfCreator creator;

    public GetBundlePdf(String productIdentifier, String file, Context c) {
        creator = getCreator(productIdentifier, file, c);
    }

    private static String getBundlePdfPath(String productIdentifier, String file, Context c) {
        // Plain concatenation, so no separator is added between the root path and the file name.
        return GuideBundle.getGuideBundleRootPath(productIdentifier, c) + file;
    }

    private PdfCreator getCreator(String productIdentifier, String file, Context c) {
        // The URL check comes first, so a URL is never treated as a bundle file path.
        if (Util.isUrl(file)) {
            return PdfCreator.fromUrl(file, productIdentifier, c);
        } else {
            String path = getBundlePdfPath(productIdentifier, file, c);
            if (GuideBundle.isGuidesSavedToSDCard(c)) {
                return PdfCreator.fromExternalFile(path, c);
            } else {
                return PdfCreator.fromInternalFile(path, c);
            }
        }
    }

    private boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void onPostExecute() {
        // With the listener cleared, as OpenPdfActivity does in onDestroy, a finished task reports
        // nothing.
        if (!hasListener()) {
            return;
        }
        if (hasResult()) {
            listener.onPdfPrepared(getResult());
        } else {
            listener.onPdfPreparationFailed();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected Pdf execute() throws Cancelled {
        try {
            return creator.create();
        } catch (PdfDownloadException e) {
            return null;
        }
    }

    public static interface Listener {
        void onPdfPrepared(Pdf pdf);
        void onPdfPreparationFailed();
    }
}
