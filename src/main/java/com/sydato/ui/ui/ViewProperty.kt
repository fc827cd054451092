package com.sydato.ui.ui

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that lives on a view: reading asks the view, writing sets it on the view.
 */
class ViewProperty<V : View, T>(
    private val getView: () -> V,
    private val getValue: (V) -> T,
    private val setValue: (V, T) -> Unit,
) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = getValue(getView())

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = setValue(getView(), value)
}
