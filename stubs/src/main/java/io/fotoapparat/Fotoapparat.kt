package io.fotoapparat

// Stand-in for the camera library Fotoapparat (io.fotoapparat:fotoapparat is not served to this
// build). Only the members the app calls. There is no camera device here: the "camera" sees the
// picture file that the setting sydato.camera.picture (a system property, set by tests or the
// start command) names. While started, the picture it names at that moment is delivered to the
// frame processor as NV21 preview frames (its luminance, neutral chroma) about 30 times a second,
// as a camera sees whatever it is pointed at; while no picture is set, no frame is delivered.
// Capabilities are reported as absent (no flash).

import android.content.Context
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.Frame
import io.fotoapparat.result.PendingResult
import io.fotoapparat.view.CameraView
import java.io.File
import javax.imageio.ImageIO

class Fotoapparat(
    context: Context,
    view: CameraView,
    scaleType: ScaleType = ScaleType.CenterCrop,
    cameraConfiguration: CameraConfiguration = CameraConfiguration(),
) {
    @Volatile
    private var configuration = cameraConfiguration

    @Volatile
    private var preview: Thread? = null

    /** Starts delivering frames of the picture set. */
    fun start() {
        stop()
        preview = Thread({
            try {
                while (!Thread.currentThread().isInterrupted) {
                    try {
                        pictureFrame()?.let { configuration.frameProcessor?.invoke(it) }
                    } catch (e: RuntimeException) {
                        // A frame the processor fails on is dropped; the preview goes on.
                    }
                    Thread.sleep(FRAME_MILLIS)
                }
            } catch (e: InterruptedException) {
                // stopped
            }
        }, "fotoapparat-preview").apply { isDaemon = true; start() }
    }

    fun stop() {
        preview?.interrupt()
        preview = null
    }

    fun updateConfiguration(newConfiguration: CameraConfiguration) {
        configuration = newConfiguration
    }

    /** Without a camera there are no capabilities: the callback receives null. */
    fun getCapabilities(): PendingResult<Capabilities> = PendingResult(null)

    companion object {
        /** The system property naming the picture the camera sees. */
        const val PICTURE_PROPERTY = "sydato.camera.picture"

        private const val FRAME_MILLIS = 33L

        private var lastPicture: Pair<String, Long>? = null
        private var lastFrame: Frame? = null

        /** The picture set now as one NV21 frame (even width and height); null when none is set or readable. */
        @Synchronized
        private fun pictureFrame(): Frame? {
            val path = System.getProperty(PICTURE_PROPERTY)
            if (path.isNullOrEmpty()) return null
            val file = File(path)
            val picture = path to file.lastModified()
            if (picture != lastPicture) {
                lastPicture = picture
                lastFrame = readFrame(file)
            }
            return lastFrame
        }

        private fun readFrame(file: File): Frame? {
            val image = try {
                if (file.isFile) ImageIO.read(file) else null
            } catch (e: java.io.IOException) {
                null
            } ?: return null
            val width = image.width and 1.inv()
            val height = image.height and 1.inv()
            val nv21 = ByteArray(width * height * 3 / 2) { 128.toByte() }
            for (y in 0 until height) for (x in 0 until width) {
                val rgb = image.getRGB(x, y)
                val luma = (299 * (rgb shr 16 and 0xff) + 587 * (rgb shr 8 and 0xff) + 114 * (rgb and 0xff)) / 1000
                nv21[y * width + x] = luma.toByte()
            }
            return Frame(Resolution(width, height), nv21, 0)
        }
    }
}
