/*
 * A themed layout that shows one inflated category view per LinkCategory and hides itself when the
 * list is null or empty.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sydato.ui.themeable.ChameleonGBLinearLayout;

import java.util.List;

public class LinksViewBase extends ChameleonGBLinearLayout {

    private final LayoutInflater inflater;

    public LinksViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflater is taken once from the constructor context and reused by every setLinks
        // call.
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setLinks(List<LinkCategory> types) {
        // Old category views are cleared first so that repeated calls replace the list rather than
        // add to it.
        removeAllViews();

        if (types == null || types.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        for (LinkCategory type : types) {
            LinkCategoryView categoryView = LinkCategoryView.inflate(inflater, this);
            categoryView.setCategory(type);
        }
    }
}
