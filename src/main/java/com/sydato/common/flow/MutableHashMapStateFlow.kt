package com.sydato.common.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A hash map whose every change publishes a new copy of the whole map on [stateFlow], so
 * collectors see each update.
 */
class MutableHashMapStateFlow<K, V> {
    private val _stateFlow = MutableStateFlow<Map<K, V>>(emptyMap())
    val stateFlow: StateFlow<Map<K, V>> = _stateFlow.asStateFlow()

    operator fun get(key: K): V? = _stateFlow.value[key]

    operator fun set(key: K, value: V) = add(key, value)

    fun add(key: K, value: V) {
        synchronized(this) { _stateFlow.value = _stateFlow.value + (key to value) }
    }

    fun containsKey(key: K): Boolean = _stateFlow.value.containsKey(key)

    fun remove(key: K) {
        synchronized(this) { _stateFlow.value = _stateFlow.value - key }
    }

    fun clear() {
        synchronized(this) { _stateFlow.value = emptyMap() }
    }

    /** Removes the entries whose value [predicate] accepts. */
    fun clear(predicate: (V) -> Boolean) {
        synchronized(this) { _stateFlow.value = _stateFlow.value.filterValues { !predicate(it) } }
    }

    val values: Collection<V> get() = _stateFlow.value.values
}
