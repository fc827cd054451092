/*
 * Fetches a guide's inbox messages with a blocking Retrofit call, moved onto the IO dispatcher and
 * wrapped by handleApi into a NetworkResult.
 */
package com.sydato.android.repo

import android.content.Context
import com.sydato.android.feature.inbox.data.InboxMessage
import com.sydato.android.rest.api.MessagesApi
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A guide's inbox messages from the server.
 */
class MessagesRemoteDataSource @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The API is built on first use and then reused.
     */
    private val api: MessagesApi by lazy { RetrofitProvider.newBuilderApi(MessagesApi::class.java) }

    suspend fun getMessages(guideId: Int): NetworkResult<List<InboxMessage>> = withContext(ioDispatcher) {
        // execute() blocks the thread, which is why the call sits inside
        // withContext(ioDispatcher).
        handleApi { api.getMessages(guideId).execute() }
    }
}
