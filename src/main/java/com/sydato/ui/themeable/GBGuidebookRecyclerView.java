package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * GuidebookRecyclerView as the themeable layer knows it; ChameleonGBGuidebookRecyclerView themes its
 * background and dividers.
 */
public class GBGuidebookRecyclerView extends GuidebookRecyclerView {
    public GBGuidebookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
