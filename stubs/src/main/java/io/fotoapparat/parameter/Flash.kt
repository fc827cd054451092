package io.fotoapparat.parameter

// Stand-in (see io.fotoapparat.Fotoapparat): the flash modes used by the app.

sealed class Flash {
    object Off : Flash()
    object Torch : Flash()
}
