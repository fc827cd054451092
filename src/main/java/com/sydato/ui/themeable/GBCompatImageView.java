/*
 * An AppCompatImageView subclass whose only addition is setTint. setTint applies one color to the
 * image through the view's tint list rather than to the drawable itself. The constructors forward
 * unchanged to the superclass.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

/**
 * Base of the themeable AppCompatImageView.
 */
public class GBCompatImageView extends AppCompatImageView {
    public GBCompatImageView(Context context) {
        super(context);
    }

    public GBCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Tints the image in every state, whatever image is set later. */
    public void setTint(@ColorInt int color) {
        // ColorStateList.valueOf gives one color for every state, so pressed or disabled states
        // never change the tint. ImageViewCompat applies it on old API levels as well.
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color));
    }
}
