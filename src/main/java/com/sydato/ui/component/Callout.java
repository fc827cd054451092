package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Short highlighted message shown inside a screen, such as a notice above a button.
 */
public class Callout extends AppCompatTextView {

    public Callout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
