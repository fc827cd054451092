package io.fotoapparat.result

// Stand-in (see io.fotoapparat.Fotoapparat): a result that is already known.

class PendingResult<T>(private val value: T?) {
    fun whenAvailable(callback: (T?) -> Unit) {
        callback(value)
    }
}
