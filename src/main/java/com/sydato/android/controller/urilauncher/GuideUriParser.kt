/*
 * Turns gb-style guide links, either guide/{guideId}/{module} or
 * space/{spaceUid}/guide/{guideId}/{module}, into a GuideUri. The GuideUri holds the space, guide
 * id, module, every query parameter and the raw string. The GBUriParser base checks scheme and
 * host first, so a bad link fails with ParseException before any segment is read.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.util.Util
import com.sydato.util.router.UriLauncher

@StabilityInferred(parameters = 0)
internal class GuideUriParser(val context: Context) : GBUriParser(context) {
    /**
     * Returns an empty string instead of throwing when the link does not parse.
     */
    fun getModuleFromUrl(urlString: String): String {
        return try {
            val guideUri = parse(urlString)
            guideUri.module
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Parse a url into [GuideUri] wrapper.
     * @throws ParseException
     */
    @Throws(ParseException::class)
    fun parse(uriString: String): GuideUri {
        // guide URIs:
        // gb://guide/{guideId}/{module}?query_param=value
        // gb://space/{spaceUid}/guide/{guideId}/{module}?query_param=value

        val sourceUri = Uri.parse(uriString)

        // Host and Scheme must match
        assertValidHostAndScheme(sourceUri)

        val spaceUid: String?
        val guideId: Int
        val module: String?

        when (sourceUri.host) {
            "guide" -> {
                spaceUid = null
                guideId = sourceUri.pathSegments.getOrNull(0)?.let(Util::parseId) ?: -1

                module = sourceUri.pathSegments.getOrNull(1)
            }

            "space" -> {
                spaceUid = sourceUri.pathSegments.getOrNull(0)
                guideId = sourceUri.pathSegments.getOrNull(2)?.let(Util::parseId) ?: -1

                module = sourceUri.pathSegments.getOrNull(3)
            }

            else -> throw UriLauncher.ValidationException("Format not allowed")
        }

        val params = GuideUri.Parameters()

        for (key in Util.getQueryParameterNames(sourceUri)) {
            // getQueryParameter returns the first decoded value, so a repeated key keeps only its
            // first value.
            params.put(key, sourceUri.getQueryParameter(key))
        }

        return GuideUri(spaceUid, guideId, module, params, uriString)
    }
}
