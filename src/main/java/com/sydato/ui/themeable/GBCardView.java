/*
 * A CardView subclass with no behaviour of its own. Its constructors pass straight to CardView, so
 * it can be built in code or inflated from XML, with or without a default style attribute.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Base of the themeable CardView.
 */
public class GBCardView extends CardView {
    public GBCardView(Context context) {
        super(context);
    }

    public GBCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
