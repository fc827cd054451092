package com.sydato.common.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Combines state flows into one state flow in [scope]; its value is [transform] of the current
 * values from the start, before anything collects.
 */
fun <A, B, R> combineStates(
    scope: CoroutineScope,
    started: SharingStarted,
    a: StateFlow<A>,
    b: StateFlow<B>,
    transform: (A, B) -> R,
): StateFlow<R> = combine(a, b, transform).stateIn(scope, started, transform(a.value, b.value))

fun <A, B, C, R> combineStates(
    scope: CoroutineScope,
    started: SharingStarted,
    a: StateFlow<A>,
    b: StateFlow<B>,
    c: StateFlow<C>,
    transform: (A, B, C) -> R,
): StateFlow<R> = combine(a, b, c, transform).stateIn(scope, started, transform(a.value, b.value, c.value))
