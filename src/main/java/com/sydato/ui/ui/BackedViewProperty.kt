package com.sydato.ui.ui

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in a field (for values a view can't be asked for, such as a colour filter) and
 * set on the view whenever it is written.
 */
class BackedViewProperty<V : View, T>(
    private val getView: () -> V,
    private val setValue: (V, T) -> Unit,
    defaultValue: T,
) : ReadWriteProperty<Any, T> {
    private var value: T = defaultValue

    override fun getValue(thisRef: Any, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
        setValue(getView(), value)
    }
}
