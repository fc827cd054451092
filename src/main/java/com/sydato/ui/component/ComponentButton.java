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

    private android.content.res.ColorStateList defaultColors;

    /** A destructive action shows in the danger colour. */
    public void setDanger(boolean danger) {
        if (defaultColors == null) {
            defaultColors = getTextColors();
        }
        if (danger) {
            setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), com.sydato.android.R.color.danger_primary));
        } else {
            setTextColor(defaultColors);
        }
    }

    /** While loading, the button (when disable is set) takes no clicks. */
    public void setLoading(boolean loading, boolean disable) {
        if (disable) {
            setEnabled(!loading);
        }
    }
}
