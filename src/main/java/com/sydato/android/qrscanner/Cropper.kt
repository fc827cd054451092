package com.sydato.android.qrscanner

import io.fotoapparat.preview.Frame
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Finds the square of a preview frame that lies under the scanner's viewfinder. The view shows the
 * frame center-cropped and turned by the frame's rotation; the square is cropWidthPercent of the
 * view's shorter side (between the insets), centered in the band between the insets, like the
 * overlay's viewfinder.
 */
class Cropper(private val viewHeight: Int, private val viewWidth: Int, private val cropWidthPercent: Float) {

    var insetTop: Int = 0
    var insetBottom: Int = 0

    /**
     * width and height are the full frame's, the offsets and cropSize the square's, in frame
     * pixels.
     */
    data class CropData(val width: Int, val height: Int, val offsetX: Int, val offsetY: Int, val cropSize: Int)

    fun crop(frame: Frame): CropData {
        val rawWidth = frame.size.width
        val rawHeight = frame.size.height
        val quarterTurn = frame.rotation % 180 != 0
        // The frame as the view shows it.
        val shownWidth = if (quarterTurn) rawHeight else rawWidth
        val shownHeight = if (quarterTurn) rawWidth else rawHeight

        val bandHeight = viewHeight - insetTop - insetBottom
        val cropSize: Int
        val centerX: Float
        val centerY: Float
        if (viewWidth <= 0 || bandHeight <= 0) {
            // Not laid out yet: the middle of the frame.
            cropSize = (cropWidthPercent * min(rawWidth, rawHeight)).roundToInt()
            centerX = rawWidth / 2f
            centerY = rawHeight / 2f
        } else {
            // Center crop: the frame is scaled until it covers the view.
            val scale = max(viewWidth.toFloat() / shownWidth, viewHeight.toFloat() / shownHeight)
            val side = cropWidthPercent * min(viewWidth, bandHeight)
            val shownX = shownWidth / 2f
            val shownY = shownHeight / 2f + (insetTop - insetBottom) / 2f / scale
            cropSize = min((side / scale).roundToInt(), min(rawWidth, rawHeight))
            when ((frame.rotation % 360 + 360) % 360) {
                90 -> { centerX = shownY; centerY = rawHeight - shownX }
                180 -> { centerX = rawWidth - shownX; centerY = rawHeight - shownY }
                270 -> { centerX = rawWidth - shownY; centerY = shownX }
                else -> { centerX = shownX; centerY = shownY }
            }
        }
        val offsetX = (centerX - cropSize / 2f).roundToInt().coerceIn(0, rawWidth - cropSize)
        val offsetY = (centerY - cropSize / 2f).roundToInt().coerceIn(0, rawHeight - cropSize)
        return CropData(rawWidth, rawHeight, offsetX, offsetY, cropSize)
    }
}
