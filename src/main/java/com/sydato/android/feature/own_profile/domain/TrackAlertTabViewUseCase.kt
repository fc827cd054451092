/*
 * Each call sends one event named AlertsTabView through AnalyticsTrackerUtil and sets nothing
 * else.
 */
package com.sydato.android.feature.own_profile.domain

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import javax.inject.Inject

/**
 * Tracks one view of the alerts tab.
 */
class TrackAlertTabViewUseCase @Inject constructor() {

    operator fun invoke() {
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder().setEvent("AlertsTabView").build())
    }
}
