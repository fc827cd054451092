/*
 * A FloatingActionButton subclass that adds no behaviour. Its three constructors pass through
 * unchanged, so it works in code and in XML layouts, with or without a default style attribute.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base of the themeable FloatingActionButton.
 */
public class GBFloatingActionButton extends FloatingActionButton {
    public GBFloatingActionButton(Context context) {
        super(context);
    }

    public GBFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
