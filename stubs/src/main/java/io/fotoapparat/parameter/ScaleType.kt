package io.fotoapparat.parameter

// Stand-in (see io.fotoapparat.Fotoapparat): how the preview fills its view.

sealed class ScaleType {
    object CenterCrop : ScaleType()
    object CenterInside : ScaleType()
}
