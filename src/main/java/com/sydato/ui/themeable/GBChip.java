/*
 * A Chip subclass adding nothing; its one constructor, the one used by XML inflation, passes
 * straight through.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

/**
 * Base of the themeable Chip.
 */
public class GBChip extends Chip {
    public GBChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
