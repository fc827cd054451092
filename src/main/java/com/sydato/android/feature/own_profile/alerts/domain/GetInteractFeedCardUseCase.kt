package com.sydato.android.feature.own_profile.alerts.domain

import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.models.feed.card.FeedCard
import javax.inject.Inject

/** The feed card (post or comment) an alert is about; null for an alert about none. */
class GetInteractFeedCardUseCase @Inject constructor() {
    operator fun invoke(alert: ActivityFeedEvent): FeedCard? = alert.card
}
