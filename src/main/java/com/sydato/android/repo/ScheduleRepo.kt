/*
 * Fetches a guide's schedule connections through LegacyAccountApi on the IO dispatcher. The last
 * good answer is kept per guide id in a map shared by every instance for the life of the process.
 * Without forceRefresh, a cached entry is returned with no network call.
 */
package com.sydato.android.repo

import android.content.Context
import com.google.gson.JsonArray
import com.sydato.android.network.LegacyAccountApi
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The schedules of the user's connections in a guide (which sessions they hold), kept per guide
 * once fetched; a forced refresh fetches again.
 */
class ScheduleRepo @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val legacyAccountApi: LegacyAccountApi,
    private val context: Context,
) {
    suspend fun refreshScheduleConnections(guide: Guide, forceRefresh: Boolean): JsonArray? = withContext(ioDispatcher) {
        val guideId = guide.guideId
        if (!forceRefresh && scheduleConnections.containsKey(guideId)) {
            return@withContext scheduleConnections[guideId]
        }
        val response = runCatching { legacyAccountApi.getScheduleConnections(guideId).execute() }.getOrNull()
        // A thrown call, a non-2xx response or a null body leaves the cache untouched and returns
        // the earlier entry, which is null if none exists.
        val connections = response?.takeIf { it.isSuccessful }?.body() ?: return@withContext scheduleConnections[guideId]
        scheduleConnections[guideId] = connections
        connections
    }

    companion object {
        /**
         * This is a concurrent map because refreshes for several guides can overlap on the IO
         * dispatcher.
         */
        private val scheduleConnections = java.util.concurrent.ConcurrentHashMap<Int, JsonArray>()
    }
}
