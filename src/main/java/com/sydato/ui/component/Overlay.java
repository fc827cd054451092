package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Layer drawn over the content beneath it.
 */
public class Overlay extends View {

    public Overlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
