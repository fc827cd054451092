package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.common.chameleon.core.StyleUtil;

import java.util.List;

public class LinksView extends LinksViewBase {

    public LinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No substituted widget, so outside a chameleon inflater nothing tags it with the style it
        // was inflated with, which its theming reads: it records that style itself (the inflater
        // factory, where there is one, sets the same tag again).
        StyleUtil.setStyle(this, attrs.getStyleAttribute());
    }

    /**
     * Shows the given link categories; null or empty hides the view.
     */
    public void update(List<LinkCategory> categories) {
        setLinks(categories);
    }
}
