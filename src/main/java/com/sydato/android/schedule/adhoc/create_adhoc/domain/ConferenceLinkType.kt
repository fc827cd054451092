/*
 * Lists link kinds, each pairing a domain string with a drawable resource id.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import com.sydato.android.R

enum class ConferenceLinkType(val domain: String, val imageResId: Int) {
    /**
     * VALID carries an empty domain, while INVALID and EMPTY use their own names as domain.
     */
    VALID("", R.drawable.ic_stream_24),
    VALID_GOOGLE_MEET("meet.google.com", R.drawable.ic_google_meet_24),
    VALID_ZOOM("zoom.us", R.drawable.ic_zoom_24),
    INVALID("INVALID", R.drawable.ic_stream_24),
    EMPTY("EMPTY", R.drawable.ic_stream_24)
}
