/*
 * Exposes the attendee, invitation, connection, profile, interest, block/report and
 * suggested-connection requests of AttendeesApi as suspend functions that each return a
 * NetworkResult. Every method builds any request body or query strings from its arguments, calls
 * execute() on the API request inside handleApi, and returns what handleApi produces. The two list
 * queries are paged. A null cursor requests the first page with filters applied, and a non-null
 * cursor requests only the next page. The class keeps no state besides the injected api, so calls
 * can come in any order.
 */
package com.sydato.attendees.repo

import okhttp3.ResponseBody
import com.sydato.attendees.AcceptInvitationPayload
import com.sydato.attendees.AttendeesApi
import com.sydato.attendees.InvitationRequestBody
import com.sydato.attendees.blocklist.data.BlockPayload
import com.sydato.attendees.blocklist.data.ReportPayload
import com.sydato.attendees.data.RemoteAttendee
import com.sydato.attendees.data.RemoteConnectionAttendee
import com.sydato.attendees.data.RemoteProfile
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.models.BlocklistUser
import com.sydato.models.Connection
import com.sydato.models.Interest
import com.sydato.models.Invitation
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AttendeesRemoteDataSource @Inject constructor(
    private val api: AttendeesApi,
) {
    // ===== Invitations =====
    suspend fun getInvitations(): NetworkResult<List<Invitation>> = handleApi { api.getInvitations().execute() }

    /**
     * InvitationRequestBody takes guideId second, unlike this method's parameter order, so a
     * change to that constructor must be matched here.
     */
    suspend fun sendInvitation(accountId: Long, connectionMethod: String?, message: String?, guideId: Long): NetworkResult<Invitation> =
        handleApi { api.sendInvitation(InvitationRequestBody(accountId, guideId, connectionMethod, message)).execute() }

    suspend fun acceptConnectRequest(invitationId: Long, connectionMethod: String?): NetworkResult<Connection> =
        handleApi { api.acceptInvitation(invitationId, AcceptInvitationPayload(connectionMethod)).execute() }

    /**
     * Declining goes through the same cancelInvitation request as cancelling, keyed only by the
     * invitation id.
     */
    suspend fun declineConnectRequest(invitationId: Long): NetworkResult<ResponseBody> =
        cancelConnectRequest(invitationId)

    suspend fun cancelConnectRequest(invitationId: Long): NetworkResult<ResponseBody> =
        handleApi { api.cancelInvitation(invitationId).execute() }

    // ===== Connections =====
    suspend fun getConnections(
        searchQuery: String?,
        interests: List<Interest>?,
        pageCursor: String?,
        guideId: Long?,
    ): NetworkResult<PaginatedResponse<RemoteConnectionAttendee>> =
        handleApi {
            // The search text, interests and guideId apply only to the first page. Once a cursor
            // exists they are ignored and getMoreConnections sends just the cursor.
            if (pageCursor == null) {
                val guideIdString = guideId?.toString()
                // Blank inputs are turned into null before the request. For example, "" becomes
                // null and interests with ids 3 and 7 become "3,7", while an empty list becomes
                // null.
                val q = searchQuery?.takeIf { it.isNotEmpty() }
                val interestString = interests?.takeIf { it.isNotEmpty() }
                    ?.joinToString(separator = ",") { it.id.toString() }
                api.getConnections(q, interestString, guideIdString).execute()
            } else {
                api.getMoreConnections(pageCursor).execute()
            }
        }

    suspend fun removeConnection(connectionId: Long): NetworkResult<ResponseBody> =
        handleApi { api.removeConnection(connectionId).execute() }

    // ===== Attendees =====
    suspend fun getAttendees(
        query: String?,
        interests: List<Interest>?,
        pageCursor: String?,
        productIdentifier: String?,
    ): NetworkResult<PaginatedResponse<RemoteAttendee>> =
        handleApi {
            if (pageCursor == null) {
                // Emptiness is checked after joining here. An empty list joins to "", which the
                // takeIf below turns into null, the same result as in getConnections.
                val interestString = interests?.joinToString(separator = ",") { it.id.toString() }
                // productIdentifier is passed through unchanged, null included.
                api.getPagedAttendees(
                    productIdentifier,
                    query?.takeIf { it.isNotEmpty() },
                    interestString?.takeIf { it.isNotEmpty() },
                ).execute()
            } else {
                api.getMoreAttendees(pageCursor).execute()
            }
        }

    // ===== Profile & Interests =====
    suspend fun getProfileDetails(userId: Int, productIdentifier: String?): NetworkResult<RemoteProfile> =
        handleApi { api.getProfileDetails(userId, productIdentifier).execute() }

    /**
     * A null guideId stays null and is not converted to a string.
     */
    suspend fun getInterests(guideId: Long?): NetworkResult<List<Interest>> =
        handleApi { api.getInterests(guideId?.toString()).execute() }

    // ===== Block / Report =====
    suspend fun reportUser(userId: Int, guideId: Long?): NetworkResult<ResponseBody> =
        handleApi { api.reportUser(ReportPayload(guideId, userId)).execute() }

    /**
     * ReportPayload above and BlockPayload here both take guideId before userId.
     */
    suspend fun blockUser(userId: Int, guideId: Long?): NetworkResult<BlocklistUser> =
        handleApi { api.blockUser(BlockPayload(guideId, userId)).execute() }

    /**
     * This takes the block-list entry id, not the user id that blockUser takes.
     */
    suspend fun unblockUser(blockListId: Int): NetworkResult<ResponseBody> =
        handleApi { api.unblockUser(blockListId).execute() }

    // ===== Suggested Connections =====
    suspend fun getSuggestedConnections(productIdentifier: String?): NetworkResult<PaginatedResponse<SuggestedConnection>> =
        handleApi { api.getSuggestedConnections(productIdentifier).execute() }
}
