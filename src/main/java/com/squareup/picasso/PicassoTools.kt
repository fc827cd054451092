package com.squareup.picasso

/**
 * Picasso keeps its memory cache package-private; this helper lives in Picasso's package to empty
 * it (e.g. after a guide update replaced the images behind the same file URIs).
 */
object PicassoTools {
    @JvmStatic
    fun clearCache(picasso: Picasso) {
        picasso.cache.clear()
    }
}
