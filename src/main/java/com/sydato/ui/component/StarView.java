package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Star badge marking a person, such as the owner of a meeting.
 */
public class StarView extends AppCompatImageView {

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
