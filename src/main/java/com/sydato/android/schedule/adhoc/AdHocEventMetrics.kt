package com.sydato.android.schedule.adhoc

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder

/**
 * Analytics of ad hoc sessions (meetings).
 */
class AdHocEventMetrics {

    /** How the conference link was followed: opened by a tap or copied by a long press. */
    enum class Method(val value: String) {
        TAPPED("tapped"),
        COPIED("copied"),
    }

    /** The builder id is sent only when the session has one. */
    fun onExternalLinkFollowed(guideId: Long, builderId: Long?, method: Method) {
        val builder = TrackerEventBuilder()
            .setEvent("AdhocExternalLinkFollowed")
            .addProperty("guide_id", guideId)
            .addProperty("method", method.value)
        if (builderId != null) {
            builder.addProperty("builder_id", builderId)
        }
        AnalyticsTrackerUtil.trackEvent(builder.build())
    }
}
