/*
 * Fragment base that, when attached, takes the guide from its host activity to record the product
 * identifier and guide id, and reads a numeric "id" argument. When a guide whose summary has a
 * theme is initialised, its bundled logo bitmap becomes the action bar icon.
 */
package com.sydato.module_common.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * A fragment in a module
 *
 */
public class ModuleFragment extends GuideFragment {

    protected long guideId;
    protected long argumentId;
    public String productIdentifier;

    private Drawable getIcon(Guide guide) {

        Bitmap bitmap = guide.getBundle().getBitmap("logo.png");

        if (bitmap == null) {
            return null;
        } else {
            return new BitmapDrawable(getResources(), bitmap);
        }

    }

    /**
     * Returns 0 when there are no arguments, the key is absent or the value has another type; a
     * String such as "42" is parsed to 42, and a non-numeric String throws NumberFormatException.
     */
    private long getLong(String id) {

        if (getArguments() != null && getArguments().containsKey(id)) {
            Object rawId = getArguments().get(id);
            long argumentId = 0;
            if (rawId instanceof Long) {
                argumentId = (Long) rawId;
            } else if (rawId instanceof Integer) {
                argumentId = (Integer) rawId;
            } else if (rawId instanceof String) {
                argumentId = Long.parseLong((String) rawId);
            }
            return argumentId;
        } else {
            return 0;
        }

    }

    @Override
    protected void initGuide(Guide guide) {
        super.initGuide(guide);

        if (guide != null
            && guide.getSummary() != null
            && guide.getSummary().hasTheme) {

            Drawable icon = getIcon(guide);

            // Assumes the host is an AppCompatActivity; the icon is set only when a logo exists
            // and an action bar is present.
            if (icon != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(icon);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a GuideActivity whose guide is already set, or the cast or the calls on
        // it fail.
        Guide guide = ((GuideActivity) requireActivity()).guide;
        productIdentifier = guide.getProductIdentifier();
        guideId = guide.getGuideId();
        argumentId = getLong("id");

        setHasOptionsMenu(true);
    }

}
