/*
 * An AppCompatRatingBar subclass that adds no behaviour. Its three constructors forward unchanged,
 * covering creation in code and inflation from XML with or without a default style attribute.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Base of the themeable AppCompatRatingBar.
 */
public class GBRatingBar extends AppCompatRatingBar {
    public GBRatingBar(Context context) {
        super(context);
    }

    public GBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
