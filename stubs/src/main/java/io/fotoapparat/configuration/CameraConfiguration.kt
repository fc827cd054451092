package io.fotoapparat.configuration

import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.FlashSelector
import io.fotoapparat.selector.off

// Stand-in (see io.fotoapparat.Fotoapparat): the settings the app changes.

data class CameraConfiguration(
    val flashMode: FlashSelector = off(),
    val frameProcessor: ((Frame) -> Unit)? = null,
)
