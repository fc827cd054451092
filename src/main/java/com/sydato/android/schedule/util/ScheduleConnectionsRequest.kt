package com.sydato.android.schedule.util

import android.content.Context
import com.sydato.android.network.LegacyAccountApi
import com.sydato.android.repo.ScheduleRepo
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches again, in the background, which of the user's connections hold the guide's sessions on
 * their schedules (kept per guide by ScheduleRepo).
 */
class ScheduleConnectionsRequest(context: Context, private val guide: Guide) {
    private val context: Context = context.applicationContext

    fun queue() {
        val repo = ScheduleRepo(Dispatchers.IO, RetrofitProvider.newBuilderApi(LegacyAccountApi::class.java), context)
        CoroutineScope(Dispatchers.IO).launch { repo.refreshScheduleConnections(guide, true) }
    }
}
