package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small dot separating two pieces of text on one line.
 */
public class BulletView extends View {

    public BulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
