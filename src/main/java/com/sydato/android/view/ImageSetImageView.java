package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for a picture that comes in several sizes.
 */
public class ImageSetImageView extends AppCompatImageView {

    public ImageSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
