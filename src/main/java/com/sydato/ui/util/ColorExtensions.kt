package com.sydato.ui.util

import androidx.annotation.ColorInt

/** This colour shifted by [amount] (0..1): darker when it is bright, lighter when it is dark; alpha kept. */
@ColorInt
fun @receiver:ColorInt Int.lightenOrDarkenBy(amount: Float): Int =
    ColorUtil.lightenOrDarkenColorByAmount(this, amount, true)
