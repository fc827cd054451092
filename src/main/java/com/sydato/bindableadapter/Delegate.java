package com.sydato.bindableadapter;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Ties a data class to the view class that shows it and the layout that view is inflated from.
 * The layout resource doubles as the adapter view type.
 */
public class Delegate<DATA, VIEW extends View> {
    private final Class<DATA> dataClass;
    private final Class<VIEW> viewClass;
    @LayoutRes
    private final int layoutResource;

    public Delegate(Class<DATA> dataClass, Class<VIEW> viewClass, @LayoutRes int layoutResource) {
        this.dataClass = dataClass;
        this.viewClass = viewClass;
        this.layoutResource = layoutResource;
    }

    public Class<DATA> getDataClass() {
        return dataClass;
    }

    public Class<VIEW> getViewClass() {
        return viewClass;
    }

    @LayoutRes
    public int getLayoutResource() {
        return layoutResource;
    }

    /**
     * Called once for each row view the adapter inflates for this delegate, before it is bound;
     * delegates that hand a view more than its item override it.
     */
    public void onViewCreated(VIEW view) {
    }
}
