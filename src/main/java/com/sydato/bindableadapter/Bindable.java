package com.sydato.bindableadapter;

/**
 * A view that shows one item of type DATA.
 */
public interface Bindable<DATA> {
    void bindObject(DATA object);
}
