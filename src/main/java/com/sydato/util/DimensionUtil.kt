package com.sydato.util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

object DimensionUtil {

    /**
     * Density-independent pixels to whole pixels, rounded to nearest. Fragments pass their
     * (nullable) context, which must be attached.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context!!.resources.displayMetrics).roundToInt()
}
