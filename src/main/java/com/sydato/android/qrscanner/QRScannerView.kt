/*
 * Runs a camera preview that looks for barcodes and hands decoded results to a listener.
 * Fotoapparat feeds preview frames to ZxingFrameProcessor, which passes every tenth one to
 * processFrameWithZXing while scanning is on. That method cuts a square region chosen by the
 * cropper out of the luminance data and decodes it with ZXing. A decoded string is first parsed as
 * an identity scan; if the parser rejects it, it is turned into an intent through UriLauncher. On
 * success the listener is called, the device vibrates and an analytics event is sent. Size and
 * inset changes rebuild the cropper and reposition ScannerOverlayView, so refreshCropper must have
 * run before the first frame is decoded.
 */
package com.sydato.android.qrscanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.identity.util.IdentityScanParser
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.util.DimensionUtil
import com.sydato.util.router.UriLauncher

import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch

import com.google.zxing.common.HybridBinarizer

import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.parameter.Flash
import io.fotoapparat.preview.Frame
import io.fotoapparat.view.CameraView

import java.io.ByteArrayOutputStream

open class QRScannerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Receives scan results: onIdentityScanned is delivered on the main thread through
     * runOnUiThread, while onIntentScanned is called on the thread that ran processFrameWithZXing.
     */
    interface Listener {
        fun onIdentityScanned(result: IdentityScanResult)
        fun onIntentScanned(intent: Intent)
    }

    var listener: Listener? = null
    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Length of the haptic pulse in milliseconds, used by both API branches of vibrate.
     */
    private val vibrateDuration = 50L

    /**
     * A percent value between 0 and 1 specifying how wide the cropping rect will be
     */
    private val cropWidthPercent: Float = 0.75f
    private val scanParser = IdentityScanParser()

    private val cameraView: CameraView
    private val overlayView: ScannerOverlayView
    private val hintText: AppCompatTextView
    private val debugView: ImageView
    private val fotoapparat: Fotoapparat
    /**
     * Held as a var so toggleFlash can replace it with a copy that changes only the flash mode and
     * keeps the same frame processor for later updates.
     */
    private var configuration = CameraConfiguration(
            frameProcessor = ZxingFrameProcessor(),
            flashMode = off()
    )

    private val debugKey = "debugScannerFraming"
    private val debugFraming: Boolean = getDebugScannerFraming()
    /**
     * Setting either inset moves the overlay's viewfinder and rebuilds the cropper, so the decoded
     * region picks up the same insets.
     */
    var insetTop: Int = 0
        set(value) {
            field = value
            overlayView.insetTop = insetTop
            refreshCropper()
        }

    var insetBottom: Int = 0
        set(value) {
            field = value
            overlayView.insetBottom = insetBottom

            // Lifts the hint above the bottom inset by using the inset as its bottom margin;
            // reassigning layoutParams makes the change take effect.
            val params = hintText.layoutParams as LayoutParams
            params.bottomMargin = insetBottom
            hintText.layoutParams = params
            refreshCropper()
        }

    var scanning: Boolean = false
    var flashEnabled = false
    /**
     * Value sent as scan_type for identity scans; subclasses can override it.
     */
    open val identityScanType: String
        get() = "connection"

    /**
     * Built by refreshCropper on size and inset changes and read by processFrameWithZXing, so no
     * frame may be decoded before the first of these runs.
     */
    private lateinit var cropper: Cropper

    init {
        cameraView = createCameraView()
        overlayView = createOverlayView()
        hintText = createHintText()
        debugView = createDebugView()

        // Added in this order so the overlay draws over the preview, the hint draws over both, and
        // the debug preview, when present, sits on top.
        addView(cameraView)
        addView(overlayView)
        addView(hintText)
        if (debugFraming) {
            addView(debugView)
        }

        // Created after the views because it needs cameraView, and it starts from the current
        // configuration: this view's frame processor with the flash off.
        fotoapparat = Fotoapparat(
                context = context,
                view = cameraView,
                scaleType = ScaleType.CenterCrop,
                cameraConfiguration = configuration
        )
    }

    private fun createCameraView(): CameraView {
        val cameraView = CameraView(context)
        cameraView.layoutParams = createLayoutParams()
        return cameraView
    }

    private fun createDebugView(): ImageView {
        val debugView = ImageView(context)
        debugView.scaleType = ImageView.ScaleType.FIT_CENTER
        // A 200dp square with 8dp margins in the bottom-end corner; the red background shows
        // wherever FIT_CENTER leaves space around the bitmap.
        val width = DimensionUtil.dpToPx(context, 200f)
        val margin = DimensionUtil.dpToPx(context, 8f)
        debugView.layoutParams = FrameLayout.LayoutParams(width, width)
        (debugView.layoutParams as MarginLayoutParams).setMargins(margin, margin, margin, margin)
        (debugView.layoutParams as LayoutParams).gravity = Gravity.END or Gravity.BOTTOM
        debugView.setBackgroundColor(Color.RED)
        return debugView
    }

    private fun createHintText(): AppCompatTextView {
        val themedContext = ContextThemeWrapper(context, R.style.Text_Scanner)
        val hintText = AppCompatTextView(themedContext)
        hintText.setText(R.string.QR_SCANNER_HINT)
        hintText.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // 16dp converted to pixels by hand from the display density.
        val padding = (16 * resources.displayMetrics.density).toInt()
        hintText.setPadding(padding, padding, padding, padding)

        val layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        hintText.layoutParams = layoutParams
        return hintText
    }

    private fun createLayoutParams() =
            LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            )

    private fun createOverlayView(): ScannerOverlayView {
        val overlayView = ScannerOverlayView(context)
        overlayView.layoutParams = createLayoutParams()
        return overlayView
    }

    val viewfinderFramingRect: RectF
        get() = overlayView.viewfinderFramingRect

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshCropper()
    }

    /**
     * Sets scanning only after start, so frames delivered earlier are counted by the processor but
     * never decoded.
     */
    open fun startCamera() {
        fotoapparat.start()
        scanning = true
    }

    /**
     * Clears scanning first so no further frames are decoded, and turns the torch off before
     * stopping so flashEnabled is false on the next start.
     */
    fun stopCamera() {
        scanning = false
        if (flash) {
            toggleFlash()
        }
        fotoapparat.stop()
    }

    private fun fireMetricsEvent(scanType: String) {
        AnalyticsTrackerUtil.trackEvent(
                TrackerEventBuilder()
                        .setEvent("CodeScanned")
                        .addProperty("scan_type", scanType)
                        .build()
        )
    }

    /**
     * Tries to turn the text into an intent. Any downloadExtras are replaced with a copy whose
     * download method is scan. Text containing http anywhere is reported as url, anything else as
     * gburl. If UriLauncher finds no handler, the result is dropped silently: there is no
     * vibration or callback, and scanning goes on.
     */
    private fun onPossibleGbUrl(result: String) {
        try {
            val intent = UriLauncher.getIntent(result, context)
            if (intent.hasExtra("downloadExtras")) {
                val extras = intent.getParcelableExtra<DownloadExtras>("downloadExtras")
                intent.putExtra("downloadExtras", extras?.buildUpon()?.downloadMethod("scan")?.build())
            }
            if (result.contains("http")) {
                fireMetricsEvent("url")
            } else {
                fireMetricsEvent("gburl")
            }
            vibrate()
            listener?.onIntentScanned(intent)
        } catch (e: UriLauncher.LauncherNotFoundException) {
            //no-op
        }
    }

    /**
     * Identity parsing is tried first. A null result does nothing, and only a ParseException falls
     * through to the URL path. The context must be an Activity for the cast used to reach the main
     * thread.
     */
    private fun onScanResult(result: String) {
        try {
            val identity = scanParser.parse(result)
            if (null != identity) {
                vibrate()
                (context as Activity).runOnUiThread {
                    listener?.onIdentityScanned(identity)
                    fireMetricsEvent(identityScanType)
                }
            }
        } catch (e: IdentityScanParser.ParseException) {
            onPossibleGbUrl(result)
        }
    }

    /**
     * Decodes every tenth preview frame while scanning is on
     */
    inner class ZxingFrameProcessor : (Frame) -> Unit {
        /**
         * Counts down once per frame. For example, frames 1 to 9 take it from 9 down to 1, and
         * frame 10 reaches 0, is decoded if scanning is on, and resets the counter to 10. Frames
         * 10, 20, 30 and so on are checked, and frames arriving while scanning is off still count
         * down.
         */
        var count = 10

        override fun invoke(frame: Frame) {
            count--
            if (scanning && count == 0) {
                processFrameWithZXing(frame)
            }
            if (count <= 0) count = 10
        }
    }

    private fun processFrameWithZXing(frame: Frame) {
        // The NV21 buffer begins with the Y plane, which PlanarYUVLuminanceSource reads as
        // luminance. It uses the data width and height from cropData, limited to the square of
        // side cropSize at offsetX, offsetY.
        val image = YuvImage(frame.image, ImageFormat.NV21, frame.size.width, frame.size.height, null)
        val cropData = cropper.crop(frame)
        val source = PlanarYUVLuminanceSource(image.yuvData, cropData.width, cropData.height, cropData.offsetX, cropData.offsetY, cropData.cropSize, cropData.cropSize, false)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        try {
            if (debugFraming) {
                renderDebugFrame(frame, cropData)
            }

            // A fresh MultiFormatReader per frame tries every format it supports;
            // NotFoundException only means no code was found in this frame.
            val result = MultiFormatReader().decode(binaryBitmap).text
            onScanResult(result)
        } catch (exception: NotFoundException) {
            //no-op
        }
    }

    private fun refreshCropper() {
        // Passes the view height before the width, together with the same insets given to the
        // overlay.
        cropper = Cropper(height, width, cropWidthPercent)
        cropper.insetTop = this.insetTop
        cropper.insetBottom = this.insetBottom
    }

    /**
     * Compresses the same crop square to JPEG at quality 100 and decodes it back to a bitmap. It
     * then posts the bitmap to the UI thread, rotated by 360 minus the frame rotation.
     */
    private fun renderDebugFrame(frame: Frame, cropped: Cropper.CropData) {
        val image = YuvImage(frame.image, ImageFormat.NV21, frame.size.width, frame.size.height, null)
        val tmp = ByteArrayOutputStream()
        image.compressToJpeg(Rect(cropped.offsetX, cropped.offsetY, cropped.offsetX + cropped.cropSize, cropped.offsetY + cropped.cropSize), 100, tmp)
        val jdata = tmp.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(jdata, 0, jdata.size)
        post {
            debugView.setImageBitmap(bitmap)
            debugView.rotation = 360f - frame.rotation
        }
    }

    private fun vibrate() {
        // VibrationEffect exists from API 26; older devices use the deprecated duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrateDuration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(vibrateDuration)
        }
    }

    /**
     * Reads flash before flashEnabled is flipped, so the new mode is torch when the flash was off
     * and off when it was on.
     */
    open fun toggleFlash() {
        configuration = configuration.copy(
            flashMode = if (flash) off() else torch()
        )

        flashEnabled = !flashEnabled
        fotoapparat.updateConfiguration(configuration)
    }

    /**
     * Answers asynchronously once capabilities arrive: false when none are returned, otherwise
     * whether any supported flash mode is Torch.
     */
    fun deviceHasFlash(callback: (Boolean) -> Unit) {
        fotoapparat
                .getCapabilities()
                .whenAvailable { capabilities ->
                    if (null == capabilities) {
                        callback(false)
                        return@whenAvailable
                    }

                    callback(capabilities.flashModes.any { it is Flash.Torch })
                }
    }

    val flash: Boolean
        get() = flashEnabled

    private fun getDebugScannerFraming(): Boolean = false
}
