/*
 * Implements Strings by delegating to Resources; the formatted variant spreads formatArgs into
 * getString, which formats them into the string.
 */
package com.sydato.common.presenter_utils

import android.content.res.Resources

/**
 * [Strings] read from the app's resources.
 */
class ResourceStrings(private val resources: Resources) : Strings {
    override fun getString(resId: Int): String = resources.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)
}
