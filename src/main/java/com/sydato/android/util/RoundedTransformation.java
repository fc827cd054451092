/*
 * A Picasso transformation that copies the source into a new transparent ARGB_8888 bitmap of the
 * same size, painting it through a clamped BitmapShader into a rectangle inset by margin on every
 * side. draw() decides the shape filled inside that rectangle, and subclasses override it. key()
 * names the result for Picasso's cache.
 */
package com.sydato.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds all corners of a loaded image by radius px, inset by margin px.
 */
public class RoundedTransformation implements Transformation {

    private final int radius;
    private final int margin;

    public RoundedTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Example: a 100×80 source with margin 4 is drawn into (4,4)-(96,76), and the 4 px border
        // around it stays transparent.
        draw(canvas, new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), paint);
        // Picasso expects the source to be recycled when a different bitmap is returned, and the
        // check keeps the returned bitmap from being recycled.
        if (source != output) {
            source.recycle();
        }
        return output;
    }

    /** Draws the image's shape into the rectangle. */
    protected void draw(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public String key() {
        // The key holds the subclass name, so rounded and top-rounded results with equal radius
        // and margin are cached apart.
        return getClass().getSimpleName() + "(radius=" + radius + ", margin=" + margin + ")";
    }
}
