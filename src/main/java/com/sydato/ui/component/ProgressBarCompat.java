/*
 * A plain ProgressBar subclass with no added behaviour. Its single constructor forwards the
 * layout's attributes unchanged.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar of a running download.
 */
public class ProgressBarCompat extends ProgressBar {

    public ProgressBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
