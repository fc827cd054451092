package com.sydato.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape filled with its paint's colour and outlined by a border of the given width and colour,
 * drawn inside the bounds so the outline is not clipped.
 */
public class ShapeDrawableWithBorder extends ShapeDrawable {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeWidth;
    private int strokeColor;

    public ShapeDrawableWithBorder(Shape shape) {
        super(shape);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        borderPaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        borderPaint.setColor(strokeColor);
        invalidateSelf();
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        if (strokeWidth <= 0) {
            return;
        }
        // The border is drawn on a shape inset by half the stroke, so the whole stroke stays inside.
        int save = canvas.save();
        float half = strokeWidth / 2f;
        canvas.translate(half, half);
        Shape inset;
        try {
            inset = shape.clone();
        } catch (CloneNotSupportedException e) {
            canvas.restoreToCount(save);
            return;
        }
        inset.resize(shape.getWidth() - strokeWidth, shape.getHeight() - strokeWidth);
        inset.draw(canvas, borderPaint);
        canvas.restoreToCount(save);
    }
}
