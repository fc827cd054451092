package io.fotoapparat.capability

import io.fotoapparat.parameter.Flash

// Stand-in (see io.fotoapparat.Fotoapparat): what a camera supports; only the flash modes.

class Capabilities(val flashModes: Set<Flash>)
