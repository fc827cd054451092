package io.fotoapparat.parameter

// Stand-in (see io.fotoapparat.Fotoapparat): a size in pixels.

data class Resolution(val width: Int, val height: Int)
