/*
 * Gathers every page of the entries in which other users blocked a user, following each page's
 * next link until it is null. The work runs on the injected IO dispatcher because the data
 * source's calls block. A single failed page makes the whole answer null, so callers get either
 * every entry or none.
 */
package com.sydato.attendees.blocklist.domain

import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.models.BlocklistUser
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The entries in which other users blocked [userId] in the guide, every page; null when a page
 * fails.
 */
class GetOthersBlockedUserUseCase @Inject constructor(
    private val blocklistRemoteDataSource: BlocklistRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Example: page one has 2 results and a next link, and page two has 1 result and no next. The
     * loop adds 2, then 1, breaks, and returns 3 entries.
     */
    suspend operator fun invoke(guideId: Long, userId: Int): List<BlocklistUser>? = withContext(ioDispatcher) {
        val entries = mutableListOf<BlocklistUser>()
        var page = blocklistRemoteDataSource.getOthersBlockedUser(guideId.toString(), userId.toString())
        while (true) {
            // Any result that is not a Success, or a Success with null data, ends the call with
            // null and drops the entries already gathered.
            val data = (page as? NetworkResult.Success)?.data ?: return@withContext null
            // A null results list counts as an empty page.
            entries += data.results.orEmpty()
            // break leaves the loop without a call when next is null. Otherwise the new page
            // replaces the old one and is checked at the top.
            page = blocklistRemoteDataSource.getMoreOthersBlockedUser(data.next ?: break)
        }
        entries
    }
}
