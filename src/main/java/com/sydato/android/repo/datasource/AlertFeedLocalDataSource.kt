package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.persistence.cache.AlertFeedCache
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AlertFeedLocalDataSource @Inject constructor(
    private val context: Context
) {

    private val _alertFeed = MutableStateFlow<AlertFeed?>(null)
    val alertFeed: StateFlow<AlertFeed?> = _alertFeed.asStateFlow()

    @Volatile
    private var currentUserId: Long? = null

    /**
     * Marks all alerts as read in [AlertFeedCache] and updates [_alertFeed] to show the updated state immediately.
     */
    fun markAllAsRead() {
        // Does nothing while no user is set, because the feed stays null until setCurrentUser gets
        // a non-null id.
        val cache = _alertFeed.value?.cache
        cache?.let {
            it.markAllAsRead()
            // The cache is changed in place; a new AlertFeed is assigned to publish that change.
            _alertFeed.value = AlertFeed(cache = it)
        }
    }

    /**
     * Saves the fetched alerts to [AlertFeedCache] and updates [_alertFeed] with these alerts immediately.
     */
    fun saveAlertFeed(userId: Long?, activityFeedEvents: List<ActivityFeedEvent>) {
        // The events are saved only when userId is the user that was set last.
        if (userId != null && userId == currentUserId && _alertFeed.value != null) {
            val alertFeed = _alertFeed.value
            alertFeed?.cache?.updateCache(activityFeedEvents)
            alertFeed?.cache?.updateLastTimeChecked()
            _alertFeed.value = alertFeed?.cache?.let { AlertFeed(cache = it) }
        }
    }

    /**
     * Sets the current user for the alert feed by specifying their userId.
     * If the user is logged in, we show the alerts for that user.
     * If they are not, we hide the alerts.
     */
    fun setCurrentUser(userId: Long?) {
        // Null clears the feed; toInt() keeps only the low 32 bits of larger ids.
        currentUserId = userId
        _alertFeed.value = userId?.let {
            AlertFeed(
                cache = AlertFeedCache(context, it.toInt())
            )
        }
    }
}
