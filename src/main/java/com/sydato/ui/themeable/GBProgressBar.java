/*
 * A ProgressBar subclass with no behaviour of its own. All four constructor forms are passed
 * through, so it inflates from XML with a style attribute, a style resource or neither.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Base of the themeable ProgressBar.
 */
public class GBProgressBar extends ProgressBar {
    public GBProgressBar(Context context) {
        super(context);
    }

    public GBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lets callers name a style resource to fall back on when defStyleAttr is 0 or unresolved.
     */
    public GBProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
