package com.sydato.android.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

/** What a view looks like on screen, for tests in Robolectric's NATIVE graphics mode (real pixels). */
object Screenshot {

    /**
     * The spread of luminance (0 to 1) over the pixels where [view] sits, drawn with its window
     * behind it: 0 when nothing there stands out from what is behind it.
     */
    fun contrast(view: View): Double {
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val luminances = (at[0] until (at[0] + view.width).coerceAtMost(root.width)).flatMap { x ->
            (at[1] until (at[1] + view.height).coerceAtMost(root.height)).map { y -> Color.luminance(bitmap.getPixel(x, y)).toDouble() }
        }
        return if (luminances.isEmpty()) 0.0 else luminances.max() - luminances.min()
    }
}
