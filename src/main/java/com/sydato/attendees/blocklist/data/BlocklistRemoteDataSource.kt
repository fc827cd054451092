/*
 * Wraps four AttendeesApi block-list calls in handleApi, so each one answers a NetworkResult. Two
 * calls fetch the first page of a guide's BLOCKED entries. The two getMore calls fetch a later
 * page from a full URL, which the use cases take from the previous page's next link.
 */
package com.sydato.attendees.blocklist.data

import com.sydato.attendees.AttendeesApi
import com.sydato.models.BlocklistUser
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject

/**
 * The guide's block-list entries about the signed-in user: those others made against them and
 * those they made, a page at a time.
 */
class BlocklistRemoteDataSource @Inject constructor(
    private val api: AttendeesApi,
) {
    /**
     * Page one of the entries in which others blocked userId. Both ids travel as strings, and the
     * type filter is always the BLOCKED value.
     */
    suspend fun getOthersBlockedUser(guideId: String, userId: String): NetworkResult<PaginatedResponse<BlocklistUser>> =
        handleApi { api.getOthersBlockedUser(guideId, BlocklistUser.Type.BLOCKED.type, userId).execute() }

    /**
     * Page one of the entries that requestorId made against others, with the same BLOCKED filter.
     */
    suspend fun getUserBlockedOthers(guideId: String, requestorId: String): NetworkResult<PaginatedResponse<BlocklistUser>> =
        handleApi { api.getUserBlockedOthers(guideId, BlocklistUser.Type.BLOCKED.type, requestorId).execute() }

    /**
     * Retrofit's execute() is synchronous, so callers run this on an IO dispatcher, as the use
     * cases do.
     */
    suspend fun getMoreOthersBlockedUser(url: String): NetworkResult<PaginatedResponse<BlocklistUser>> =
        handleApi { api.getMoreOthersBlockedUser(url).execute() }

    /**
     * Fetches whatever page the given next URL points at.
     */
    suspend fun getMoreUserBlockedOthers(url: String): NetworkResult<PaginatedResponse<BlocklistUser>> =
        handleApi { api.getMoreUserBlockedOthers(url).execute() }
}
