package com.sydato.common.presenter_utils

import androidx.annotation.StringRes

/**
 * Text lookup for presenters, so they can run without Android resources behind them.
 */
interface Strings {
    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
}
