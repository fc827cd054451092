package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * User avatar clipped to a circle.
 */
public class CircularUserImageView extends RoundedImageView {

    public CircularUserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
