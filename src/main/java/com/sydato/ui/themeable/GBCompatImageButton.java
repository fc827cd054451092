/*
 * An AppCompatImageButton subclass with no behaviour of its own. Its three constructors forward
 * unchanged, covering creation in code and inflation from XML with or without a default style
 * attribute.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Base of the themeable AppCompatImageButton.
 */
public class GBCompatImageButton extends AppCompatImageButton {
    public GBCompatImageButton(Context context) {
        super(context);
    }

    public GBCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
