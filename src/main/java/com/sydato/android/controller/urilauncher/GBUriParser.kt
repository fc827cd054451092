package com.sydato.android.controller.urilauncher

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Base for parsers that check URIs against the default hosts and schemes
 */
@StabilityInferred(parameters = 0)
internal abstract class GBUriParser(context: Context) {
    private val allowedHosts = GBUriUtil.getDefaultHosts(context)
    private val allowedSchemes = GBUriUtil.getDefaultSchemes(context)

    /**
     * Accepts only the default schemes and the guide or space hosts. A null scheme or host is
     * compared as "null" and fails.
     */
    protected fun assertValidHostAndScheme(uri: Uri) {
        // Host and Scheme must match
        if (!allowedSchemes.contains(uri.scheme.toString())) {
            throw ParseException("Scheme not allowed")
        }

        if (!allowedHosts.contains(uri.host.toString())) {
            throw ParseException("Host not allowed for: $uri")
        }
    }

    /**
     * Unchecked, so callers must catch it explicitly, as CheckInUriLauncher and getModuleFromUrl
     * do.
     */
    internal class ParseException(detailMessage: String) : RuntimeException(detailMessage)
}
