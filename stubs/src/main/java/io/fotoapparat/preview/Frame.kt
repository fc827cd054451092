package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

// Stand-in (see io.fotoapparat.Fotoapparat): one NV21 preview frame. The stand-in never makes one.

class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)
