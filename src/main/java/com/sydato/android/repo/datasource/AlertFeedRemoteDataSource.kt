/*
 * Runs the synchronous Retrofit Call for the alert feed inside handleApi. The list of events or
 * the error comes back as a NetworkResult.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.rest.api.AlertsApi
import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject

/** The signed-in user's alert feed from the server. */
class AlertFeedRemoteDataSource @Inject constructor(
    private val api: AlertsApi,
) {
    suspend fun getAlerts(): NetworkResult<List<ActivityFeedEvent>> = handleApi { api.getAlerts().execute() }
}
