package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class LinksView extends LinksViewBase {

    public LinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given link categories; null or empty hides the view.
     */
    public void update(List<LinkCategory> categories) {
        setLinks(categories);
    }
}
