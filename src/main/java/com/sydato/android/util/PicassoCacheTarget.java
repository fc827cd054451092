/*
 * Saves each bitmap Picasso loads as a PNG in the app cache directory and hands the bitmap and
 * file to a listener. onBitmapLoaded queues a CacheImage Task whose execute writes the file and
 * whose onPostExecute reports the result. Load failures and placeholders are ignored, so the
 * listener hears nothing when loading fails. Picasso holds targets only weakly, so the caller must
 * keep a reference to this object until loading finishes.
 */
package com.sydato.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.sydato.android.network.Task;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicassoCacheTarget implements Target {

    private final Context context;
    private final String filename;
    private PicassoCacheListener picassoCacheListener;

    public interface PicassoCacheListener {
        public void onFinished(Bitmap bitmap, File file);
    }

    public PicassoCacheTarget(Context context, String filename, PicassoCacheListener picassoCacheListener) {
        // The application context is kept so a pending load does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.filename = filename;
        this.picassoCacheListener = picassoCacheListener;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        new CacheImage(bitmap).queue();
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    private class CacheImage extends Task<File>
    {
        private final Bitmap bitmap;

        private CacheImage(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Writes into the app cache dir under filename, replacing any file already there. On
         * IOException null is returned instead of the File.
         */
        @Override
        protected File execute() throws Task.Cancelled {
            File file = null;

            try {
                file = new File(context.getCacheDir(), filename);
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 75 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }

            return file;
        }

        private void postFinished(Bitmap bitmap, File file)
        {
            if ( PicassoCacheTarget.this.picassoCacheListener != null )
            {
                // When execute returned null after an IOException, the listener gets a null file
                // alongside the bitmap.
                PicassoCacheTarget.this.picassoCacheListener.onFinished(bitmap, file);
            }
        }

        @Override
        protected void onPostExecute() {
            super.onPostExecute();
            //Noinspection unchecked
            postFinished(bitmap, (File)getResult());
        }
    }
}
