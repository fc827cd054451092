package com.sydato.bindableadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a row view that binds its own item. Throws ClassCastException when the view is not
 * Bindable.
 */
public class BindableViewHolder<DATA, VIEW extends View & Bindable<DATA>> extends RecyclerView.ViewHolder {

    private final Bindable<DATA> bindable;

    @SuppressWarnings("unchecked")
    public BindableViewHolder(@NonNull View itemView) {
        super(itemView);
        bindable = (Bindable<DATA>) itemView;
    }

    public void bindObject(DATA object) {
        bindable.bindObject(object);
    }

    /** Tags the row view, e.g. with its adapter position. */
    public void setTag(Object tag) {
        itemView.setTag(tag);
    }
}
