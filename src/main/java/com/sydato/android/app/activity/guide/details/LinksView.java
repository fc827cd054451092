package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.common.chameleon.core.StyleUtil;

import java.util.List;

public class LinksView extends LinksViewBase {

    public LinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No substituted widget, so outside a chameleon inflater nothing gives it the chameleon
        // style its theming reads: it starts with none, as the inflater factory tags an unstyled
        // view (the factory, where there is one, sets the tag again after construction).
        setTag(com.sydato.common.R.id.chameleon_style, StyleUtil.NO_STYLE);
        // One category under the other: side by side, the first (as wide as the view) pushed the
        // others out of sight.
        setOrientation(VERTICAL);
    }

    /**
     * Shows the given link categories; null or empty hides the view.
     */
    public void update(List<LinkCategory> categories) {
        setLinks(categories);
    }
}
