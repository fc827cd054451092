/*
 * Robolectric tests of QRScannerView's frame decoding and what it reports to its Listener. scanner
 * builds the view in a fresh activity, collects identity results and scanned intents into two
 * lists, and starts the camera. frameOf paints text as a QR code into a synthetic NV21 frame. The
 * first test feeds that frame straight to the ZxingFrameProcessor: nine frames report nothing and
 * the tenth reports the badge. The second test points the fixture camera at nothing, plain text
 * and a badge in turn, and expects only the badge to be reported.
 */
package com.sydato.android.qrscanner

import android.app.Activity
import android.content.Intent
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sydato.android.admin.StaffFixtures
import com.sydato.android.app.FromStart.settle
import com.sydato.models.scanning.IdentityScanResult
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Preview frames are decoded one in ten; a badge the camera sees is reported as an identity, other text or no code is not. */
@RunWith(RobolectricTestRunner::class)
class QRScannerViewTest {

    private val identities = mutableListOf<IdentityScanResult>()
    private val intents = mutableListOf<Intent>()

    private fun scanner(): QRScannerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = QRScannerView(activity, Robolectric.buildAttributeSet().build())
        view.listener = object : QRScannerView.Listener {
            override fun onIdentityScanned(result: IdentityScanResult) { identities += result }
            override fun onIntentScanned(intent: Intent) { intents += intent }
        }
        view.insetTop = 0
        view.startCamera()
        return view
    }

    /** An NV21 frame (grey chroma) showing text as a QR code in its middle. */
    private fun frameOf(text: String): Frame {
        // A 240 by 240 code is centred in a 400 by 400 frame with an offset of (400 - 240) / 2 =
        // 80, so pixel (80, 80) maps to module (0, 0) and x or y from 320 on falls outside.
        val size = 400
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        // NV21 holds a full-size luma plane followed by interleaved chroma at half that size, 400
        // * 400 * 3 / 2 = 240000 bytes; filling everything with 128 leaves the chroma neutral.
        val image = ByteArray(size * size * 3 / 2) { 128.toByte() }
        for (y in 0 until size) for (x in 0 until size) {
            val mx = x - (size - matrix.width) / 2
            val my = y - (size - matrix.height) / 2
            val dark = mx in 0 until matrix.width && my in 0 until matrix.height && matrix.get(mx, my)
            // Only the luma plane is written: 0 for dark modules and 255 for the rest, including
            // the margin around the code.
            image[y * size + x] = if (dark) 0 else 255.toByte()
        }
        return Frame(Resolution(size, size), image, 0)
    }

    @Test
    fun tenthFrameWithABadgeReportsTheAttendee() {
        val view = scanner()
        val processor = view.ZxingFrameProcessor()
        val frame = frameOf("BADGE:id=12&first_name=Ada&last_name=Lee")

        // Nine identical frames yield nothing; the tenth is decoded and reported exactly once.
        repeat(9) { processor(frame) }
        assertTrue(identities.isEmpty())
        processor(frame)

        assertEquals(1, identities.size)
        assertEquals("12", identities[0].attendeeId)
        assertEquals("Ada", identities[0].firstName)
        // The decoded text is kept whole as rawResult, while the id and first name are parsed out
        // of it.
        assertEquals("BADGE:id=12&first_name=Ada&last_name=Lee", identities[0].rawResult)
    }

    /** The camera (its stand-in) sees a picture; the view decodes what it shows. */
    @Test
    fun aPictureWithoutACodeOrWithOtherTextReportsNothingAndABadgeTheAttendee() {
        try {
            // Null points the camera at no picture, and the view must report nothing while it sees
            // nothing.
            StaffFixtures.pointCameraAt(null)
            val view = scanner()
            // settle is used here only to wait: its result is ignored, and its condition turns
            // true after about one second of preview.
            val aSecond = System.currentTimeMillis() + 1000
            settle { System.currentTimeMillis() > aSecond }
            StaffFixtures.pointCameraAt("just some words")
            val another = System.currentTimeMillis() + 1000
            settle { System.currentTimeMillis() > another }
            // Neither an empty picture nor text that is no badge produced an identity or an
            // intent.
            assertTrue(identities.isEmpty() && intents.isEmpty())

            StaffFixtures.pointCameraAt("BADGE:id=12&first_name=Ada&last_name=Lee")
            assertTrue(settle { identities.isNotEmpty() })
            assertEquals("Ada", identities[0].firstName)
            view.stopCamera()
        } finally {
            StaffFixtures.cameraOff()
        }
    }
}
