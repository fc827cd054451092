/*
 * Adds nothing to AppCompatEditText. Its one constructor passes layout attributes straight
 * through, so it is inflated from XML.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the app's forms.
 */
public class ComponentEditText extends AppCompatEditText {

    public ComponentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
