package com.sydato.android.manager

import com.sydato.android.repo.datasource.AlertFeedLocalDataSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The badge numbers of the own-profile tabs: the unread alerts of the signed-in user's alert feed
 * and the connection requests waiting for an answer.
 */
@Singleton
class BadgeNotificationManager @Inject constructor(
    alertFeedLocalDataSource: AlertFeedLocalDataSource,
) {

    val uiState: Flow<BadgeNotificationUiState> = alertFeedLocalDataSource.alertFeed.map { alertFeed ->
        BadgeNotificationUiState(mailBadgeNotificationNumber = alertFeed?.cache?.unreadCount ?: 0)
    }

    data class BadgeNotificationUiState(
        val mailBadgeNotificationNumber: Int = 0,
        val connectionBadgeNotificationNumber: Int = 0,
    )
}
