package com.sydato.android.repo.datasource

import com.sydato.persistence.cache.AlertFeedCache

/**
 * The alert feed of one user. Not a data class: a new instance around the same (changed) cache
 * must differ from the old one so that the state flow holding it publishes the change.
 */
class AlertFeed(val cache: AlertFeedCache)
