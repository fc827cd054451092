package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin divider line between rows and sections; its height and color come from the layout.
 */
public class Keyline extends View {

    public Keyline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
