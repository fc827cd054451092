package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Check mark shown over an item that is already selected or downloaded.
 */
public class CheckmarkView extends AppCompatImageView {

    public CheckmarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
