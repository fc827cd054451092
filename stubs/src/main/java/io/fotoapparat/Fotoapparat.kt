package io.fotoapparat

// Stand-in for the camera library Fotoapparat (io.fotoapparat:fotoapparat is not served to this
// build). Only the members the app calls. There is no camera behind it: start() opens nothing, no
// preview frame is ever delivered to the frame processor, and capabilities are reported as absent.

import android.content.Context
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PendingResult
import io.fotoapparat.view.CameraView

class Fotoapparat(
    context: Context,
    view: CameraView,
    scaleType: ScaleType = ScaleType.CenterCrop,
    cameraConfiguration: CameraConfiguration = CameraConfiguration(),
) {
    private var configuration = cameraConfiguration

    /** No camera is opened: no frames follow. */
    fun start() {}

    fun stop() {}

    fun updateConfiguration(newConfiguration: CameraConfiguration) {
        configuration = newConfiguration
    }

    /** Without a camera there are no capabilities: the callback receives null. */
    fun getCapabilities(): PendingResult<Capabilities> = PendingResult(null)
}
