package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

// Stand-in (see io.fotoapparat.Fotoapparat): one NV21 preview frame (made from the picture the stand-in camera sees).

class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)
