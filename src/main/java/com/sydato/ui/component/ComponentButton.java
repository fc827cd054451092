package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button component; layouts and code style it through button styles.
 */
public class ComponentButton extends AppCompatButton {
    public ComponentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
