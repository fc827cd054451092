package com.sydato.common.chameleon.core;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.sydato.common.R;
import com.sydato.common.chameleon.ChameleonStyleGraph;

/**
 * Reads and writes the chameleon style of a view: the style it was inflated with, kept as an
 * Integer tag under R.id.chameleon_style (-1 when it has none).
 */
public class StyleUtil {

    public static final int NO_STYLE = -1;

    public static int getChameleonStyle(View view) {
        Object tag = view.getTag(R.id.chameleon_style);
        return tag instanceof Integer ? (Integer) tag : NO_STYLE;
    }

    /**
     * Records style as the view's chameleon style. A theme attribute (R.attr.*) is resolved
     * through the view's theme to the style it names; an attribute the theme leaves unset gives
     * no style.
     */
    public static void setStyle(View view, int styleOrAttr) {
        Resources resources = view.getResources();
        ChameleonStyleGraph.INSTANCE.attach(resources);
        int style = styleOrAttr;
        if (isAttr(resources, styleOrAttr)) {
            TypedValue value = new TypedValue();
            style = view.getContext().getTheme().resolveAttribute(styleOrAttr, value, true)
                    && value.resourceId != 0 ? value.resourceId : NO_STYLE;
        }
        view.setTag(R.id.chameleon_style, style);
    }

    /** Gives to the chameleon style of from, so both are themed alike. */
    public static void propragateStyle(View from, View to) {
        to.setTag(R.id.chameleon_style, getChameleonStyle(from));
    }

    private static boolean isAttr(Resources resources, int id) {
        try {
            return "attr".equals(resources.getResourceTypeName(id));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
