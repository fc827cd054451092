/*
 * Runs CircleTransformation on a 40x20 bitmap in native graphics mode, so pixels are really drawn.
 * It checks that the centred 20x20 square is cropped and masked to a circle.
 */
package com.sydato.ui.util

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CircleTransformationTest {

    @Test
    fun cropsTheCentredSquareToACircle() {
        // Left and right quarters blue, the centred 20x20 square red.
        val source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            for (x in 10 until 30) for (y in 0 until 20) setPixel(x, y, Color.RED)
        }

        val circle = CircleTransformation().transform(source)

        assertEquals(20, circle.width)
        assertEquals(20, circle.height)
        // The centre (10,10) and (10,1), 9 pixels above it, lie inside the radius-10 circle and
        // stay red. The corners (0,0) and (19,19), about 14 away, are fully transparent.
        assertEquals(Color.RED, circle.getPixel(10, 10))
        assertEquals(Color.RED, circle.getPixel(10, 1))
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)))
        assertEquals(0, Color.alpha(circle.getPixel(19, 19)))
    }
}
