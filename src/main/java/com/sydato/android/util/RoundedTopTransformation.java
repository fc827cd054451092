package com.sydato.android.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Rounds the top corners of a loaded image by radius px (the bottom stays square), inset by margin px.
 */
public class RoundedTopTransformation extends RoundedTransformation {

    public RoundedTopTransformation(int radius, int margin) {
        super(radius, margin);
    }

    @Override
    protected void draw(Canvas canvas, RectF rect, Paint paint) {
        super.draw(canvas, rect, paint);
        // The lower half is drawn again square, so only the top corners stay rounded.
        canvas.drawRect(new RectF(rect.left, rect.centerY(), rect.right, rect.bottom), paint);
    }
}
