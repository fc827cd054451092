package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Header text above a list of rows.
 */
public class ComponentRowHeaderTextView extends AppCompatTextView {

    public ComponentRowHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
