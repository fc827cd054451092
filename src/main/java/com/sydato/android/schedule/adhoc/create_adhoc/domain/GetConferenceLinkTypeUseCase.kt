package com.sydato.android.schedule.adhoc.create_adhoc.domain

import android.net.Uri
import android.util.Patterns
import javax.inject.Inject

/**
 * Classifies a meeting's conference link: EMPTY for a blank link, INVALID when it is not a web
 * address, the Meet or Zoom type when its host is (a subdomain of) their domain, VALID otherwise.
 */
class GetConferenceLinkTypeUseCase @Inject constructor() {

    operator fun invoke(link: String): ConferenceLinkType {
        val trimmed = link.trim()
        if (trimmed.isEmpty()) {
            return ConferenceLinkType.EMPTY
        }
        if (!Patterns.WEB_URL.matcher(trimmed).matches()) {
            return ConferenceLinkType.INVALID
        }
        // A link typed without a scheme still names its host once one is added.
        val withScheme = if (trimmed.contains("://")) trimmed else "https://$trimmed"
        val host = Uri.parse(withScheme).host?.lowercase() ?: return ConferenceLinkType.INVALID
        return listOf(ConferenceLinkType.VALID_GOOGLE_MEET, ConferenceLinkType.VALID_ZOOM)
            .firstOrNull { host == it.domain || host.endsWith("." + it.domain) }
            ?: ConferenceLinkType.VALID
    }
}
