package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

// Stand-in (see io.fotoapparat.Fotoapparat): flash selectors pick a mode among those supported.

typealias FlashSelector = Iterable<Flash>.() -> Flash?

fun off(): FlashSelector = { firstOrNull { it == Flash.Off } }

fun torch(): FlashSelector = { firstOrNull { it == Flash.Torch } }
