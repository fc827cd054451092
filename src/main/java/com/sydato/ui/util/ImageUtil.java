/*
 * Image helpers. loadUriFromImageUrl downloads an image through Picasso, saves the bitmap as a PNG
 * in the app's external pictures directory and reports the file Uri to a listener. The placeholder
 * helpers build solid ColorDrawables from color resources. A static set keeps each in-flight
 * Picasso target referenced until its load finishes.
 */
package com.sydato.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class ImageUtil {

    /**
     * Picasso holds a Target only weakly, so an anonymous target could be collected mid-load.
     * Entries leave the set in onBitmapLoaded and onBitmapFailed.
     */
    private static final Set<Target> PENDING_TARGETS = new HashSet<>();

    private static Target holdTarget(Target target) {
        PENDING_TARGETS.add(target);
        return target;
    }

    public interface ImageUriListener {
        void onFinished(Uri uri);
    }

    /**
     * A null listener ends the call silently. A null context or empty url reports null at once,
     * without loading.
     */
    public static void loadUriFromImageUrl(final Context context, String imageUrl, final ImageUriListener listener) {
        if (listener == null) {
            return;
        }

        if (context == null || TextUtils.isEmpty(imageUrl)) {
            listener.onFinished(null);
            return;
        }

        Picasso.with(context)
                .load(imageUrl)
                .into(holdTarget(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        PENDING_TARGETS.remove(this);
                        Uri localBitmapUri = getLocalBitmapUri(context, bitmap);
                        listener.onFinished(localBitmapUri);
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        PENDING_TARGETS.remove(this);
                        listener.onFinished(null);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                        listener.onFinished(null);
                    }
                }));
    }


    /**
     * Writes the bitmap to a new file named with the current time in milliseconds, and returns
     * null on an IOException. The quality argument 90 has no effect for PNG, which is lossless.
     */
    public static Uri getLocalBitmapUri(Context context, Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Resolves the color resource; with a null context, the color stays -1.
     */
    public static ColorDrawable getPlaceholderDrawable(Context context, int colorId) {
        int color = -1;
        if (context != null) {
            Resources res = context.getResources();
            color = res.getColor(colorId);
        }

        return getPlaceholderDrawable(color);
    }

    public static ColorDrawable getPlaceholderDrawable(int color) {
        return new ColorDrawable(color);
    }

    /**
     * The extra id names a float resource, used as the factor passed to ColorUtil.darken on the
     * colorId color. A null context leaves the color at -1.
     */
    public static ColorDrawable getPlaceholderDrawable(Context context, int colorId, int id) {
        int color = -1;
        if (context != null) {
            Resources resources = context.getResources();
            TypedValue typedValue = new TypedValue();
            resources.getValue(id, typedValue, true);
            float factor = typedValue.getFloat();

            color = resources.getColor(colorId);
            color = ColorUtil.darken(color, factor);
        }

        return getPlaceholderDrawable(color);
    }
}
