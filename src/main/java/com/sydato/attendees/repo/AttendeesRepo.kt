/*
 * Coordinates a remote data source and a local data source for attendees, connections, invitations
 * and blocks. Most suspend methods switch to the IO dispatcher, call the remote side, and write
 * the answer or a new connection state into the local store only when the call succeeds. The
 * non-suspend methods read or edit only the local store and return its Flows. So callers fetch
 * first, getting a page cursor and account ids, and then observe the local Flows for those ids. A
 * coroutine started at construction keeps the local blocklist in step with the signed-in user.
 */
package com.sydato.attendees.repo

import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.attendees.data.RemoteAttendee
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.RemoteProfile
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Attendee
import com.sydato.models.BlocklistUser
import com.sydato.models.Connection
import com.sydato.models.Interest
import com.sydato.models.Invitation
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Being a singleton means the init collector below is started once for the injected instance, not
 * once per caller.
 */
@Singleton
class AttendeesRepo @Inject constructor(
    private val remoteDataSource: AttendeesRemoteDataSource,
    private val localDataSource: AttendeesLocalDataSource,
    private val blocklistRepository: BlocklistRepository,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager
) {

    init {
        // GlobalScope is not tied to any lifecycle, so this collection runs for as long as the
        // process does.
        GlobalScope.launch(ioDispatcher) {
            currentUserManager.currentUserFlow.collect { currentUser ->
                if (currentUser != null) {
                    // The blocklist is fetched again on every non-null emission, for example after
                    // a sign-in. A null emission leaves the stored blocklist as it was.
                    val blocklist = blocklistRepository.getBlocklist()
                    // Entries are converted with toInt because the local store keys attendees by
                    // Int account id.
                    val blocklistedIds = blocklist.map { it.toInt() }

                    localDataSource.updateBlocklistInDB(blocklistedIds)
                }
            }
        }
    }

    /**
     * Returns null when the remote call fails. Otherwise the fresh list is saved first and the
     * local Flow is returned, so the Flow's first value already includes it.
     */
    suspend fun fetchSuggestedConnections(
        scope: CoroutineScope?, productIdentifier: String?
    ): Flow<List<Connection>>? = withContext(ioDispatcher) {
        // Stays null unless the remote call succeeds
        var result: Flow<List<Connection>>? = null

        remoteDataSource.getSuggestedConnections(productIdentifier).onSuccess {
            localDataSource.saveSuggestedConnections(it)

            result = localDataSource.getSuggestedConnections(scope)
        }

        result
    }

    suspend fun fetchConnections(
        searchQuery: String? = null,
        interests: List<Interest>? = null,
        pageCursor: String? = null,
        guideId: Long? = null
    ): NetworkResult<PagedAccountIds> = withContext(ioDispatcher) {
        // On success only the cursor and the account ids go back to the caller. The full records
        // are saved locally, to be read through getAttendees or getAttendeesWithConnectionType.
        when (val connectionsResult = remoteDataSource.getConnections(
            searchQuery, interests, pageCursor, guideId
        )) {
            is NetworkResult.Success -> {
                localDataSource.saveConnections(connectionsResult.data.results)
                NetworkResult.Success(PagedAccountIds(
                    next = connectionsResult.data.next,
                    accountIds = connectionsResult.data.results.map { it.accountId }
                ))
            }
            is NetworkResult.Error -> {
                // A new Error is built because the result type changes from the remote payload to
                // PagedAccountIds.
                NetworkResult.Error(connectionsResult.error)
            }
        }
    }

    suspend fun getInterests(guideId: Long?) = withContext(ioDispatcher) {
        remoteDataSource.getInterests(guideId)
    }

    suspend fun fetchAttendees(
        query: String?, interests: List<Interest>?, pageCursor: String?, productIdentifier: String?
    ): NetworkResult<PagedAccountIds> = withContext(ioDispatcher) {
        // addAttendeeIfMissing leaves attendees that are already stored untouched, so a search
        // page does not overwrite richer local records.
        remoteDataSource.getAttendees(query, interests, pageCursor, productIdentifier).onSuccess { data ->
            data.results.forEach { localDataSource.addAttendeeIfMissing(it) }
        }.run {
            // onSuccess hands back the original result, so this when sees the remote Success or
            // Error. A missing results list maps to an empty id list.
            when (this) {
                is NetworkResult.Error -> NetworkResult.Error(this.error)
                is NetworkResult.Success -> NetworkResult.Success(PagedAccountIds(
                    next = data.next,
                    accountIds = data.results?.map { it.accountId } ?: listOf()
                ))
            }
        }
    }

    suspend fun getProfileDetails(
        userId: Int,
        productIdentifier: String?,
        guideId: Long?
    ): NetworkResult<RemoteProfile> = withContext(ioDispatcher) {
        // guideId is not sent to the server. It is used only to tag the saved profile locally.
        remoteDataSource.getProfileDetails(userId, productIdentifier).onSuccess {
            localDataSource.saveProfileDetails(it, guideId)
        }
    }

    suspend fun reportUser(userId: Int, guideId: Long?) = withContext(ioDispatcher) {
        remoteDataSource.reportUser(userId, guideId)
    }

    suspend fun blockUser(accountId: Int, guideId: Long?): NetworkResult<BlocklistUser> = withContext(ioDispatcher) {
        remoteDataSource.blockUser(accountId, guideId).onSuccess {
            // The state is set to BLOCKED before removeAttendeeIfUnused runs, so that check sees
            // the new state.
            localDataSource.updateConnectionState(accountId, ConnectionState.BLOCKED)
            localDataSource.removeAttendeeIfUnused(accountId)
        }
    }

    suspend fun unblockUser(accountId: Int, blockListId: Int) = withContext(ioDispatcher) {
        // The server is addressed by the blocklist entry id, while the local row is found by the
        // account id.
        remoteDataSource.unblockUser(blockListId).onSuccess {
            localDataSource.updateConnectionState(accountId, ConnectionState.NONE)
            localDataSource.removeAttendeeIfUnused(accountId)
        }
    }

    suspend fun sendConnectRequest(
        accountId: Long,
        connectionMethod: String?,
        message: String? = null,
        guideId: Long
    ): NetworkResult<Invitation> = withContext(ioDispatcher) {
        // accountId is a Long here, unlike the Int ids in the other methods. After success the
        // attendee is marked REQUESTED and dropped from the suggestions. With CONNECTED_INSTANTLY
        // the state ends as ACCEPTED, and with any other method it stays REQUESTED.
        remoteDataSource.sendInvitation(accountId, connectionMethod, message, guideId).onSuccess {
            localDataSource.updateConnectionState(accountId, ConnectionState.REQUESTED)
            localDataSource.removeSuggestedConnection(accountId)

            // Move attendee to connections
            if (connectionMethod == Connection.Method.CONNECTED_INSTANTLY) {
                localDataSource.updateConnectionState(accountId, ConnectionState.ACCEPTED)
            }
        }
    }

    suspend fun cancelConnectRequest(accountId: Int, invitationId: Long) = withContext(ioDispatcher) {
        withContext(ioDispatcher) {
            remoteDataSource.cancelConnectRequest(invitationId).onSuccess {
                localDataSource.updateConnectionState(accountId, ConnectionState.NONE)
            }
        }
    }

    /**
     * The server is addressed by the connection id, while the local state is reset by the account
     * id.
     */
    suspend fun removeConnection(connectionId: Long, accountId: Int) = withContext(ioDispatcher) {
        remoteDataSource.removeConnection(connectionId).onSuccess {
            localDataSource.updateConnectionState(accountId, ConnectionState.NONE)
        }
    }

    /**
     * Reads the local store only and makes no network call.
     */
    fun getAttendees(orderedAccountIds: List<Int>): Flow<List<LocalAttendee?>> {
        return localDataSource.getAttendees(orderedAccountIds)
    }

    fun getAttendeeWithConnectionType(
        accountId: Int,
        scope: CoroutineScope
    ): Flow<Attendee?> {
        return localDataSource.getAttendeeWithConnectionType(accountId, scope)
    }

    /**
     * Only success or failure is reported. The saved invitations are read through
     * getReceivedConnectRequestsAsFlow.
     */
    suspend fun fetchReceivedConnectRequests(): NetworkResult<Unit> = withContext(ioDispatcher) {
        when (val receivedRequests = remoteDataSource.getInvitations()) {
            is NetworkResult.Success -> {
                localDataSource.saveInvitations(receivedRequests.data)
                NetworkResult.Success(Unit)
            }
            is NetworkResult.Error -> {
                NetworkResult.Error(receivedRequests.error)
            }
        }
    }

    suspend fun acceptConnectRequest(
        accountId: Int,
        invitationId: Long,
        connectionMethod: String?
    ): NetworkResult<Connection> = withContext(ioDispatcher) {
        // The invitation is removed and the attendee state becomes ACCEPTED before
        // removeAttendeeIfUnused runs.
        remoteDataSource.acceptConnectRequest(invitationId, connectionMethod).onSuccess {
            localDataSource.updateConnectionState(accountId, ConnectionState.ACCEPTED)
            localDataSource.removeInvitation(invitationId)
            localDataSource.removeAttendeeIfUnused(accountId)
        }
    }

    suspend fun declineConnectRequest(accountId: Int, invitationId: Long) = withContext(ioDispatcher) {
        // Unlike cancel or remove, declining changes no connection state. It deletes the
        // invitation and possibly the attendee.
        remoteDataSource.declineConnectRequest(invitationId).onSuccess {
            localDataSource.removeInvitation(invitationId)
            localDataSource.removeAttendeeIfUnused(accountId)
        }
    }

    fun getAttendeesWithConnectionType(
        orderedAccountIds: List<Int>,
        scope: CoroutineScope
    ): Flow<List<Attendee?>> {
        return localDataSource.getAttendeesWithConnectionType(orderedAccountIds, scope)
    }

    /**
     * The legacy attendees are saved on the caller's thread before the Flow is built, so the query
     * over their ids can match them.
     */
    fun getAttendeesWithConnectionTypeFromLegacyAttendees(
        attendeeList: List<Attendee>,
        scope: CoroutineScope
    ): Flow<List<Attendee?>> {
        localDataSource.saveLegacyAttendees(attendeeList)
        return localDataSource.getAttendeesWithConnectionType(
            attendeeList.map { it.id }, scope
        )
    }

    fun getReceivedConnectRequestsAsFlow(
        currentGuideIdToFilterBy: Long? = null,
        scope: CoroutineScope,
        currentUserId: Long
    ): Flow<List<Attendee>> {
        // currentGuideIdToFilterBy defaults to null. currentUserId is passed through to the local
        // query unchanged.
        return localDataSource.getInvitations(currentGuideIdToFilterBy, scope, currentUserId)
    }

    /**
     * This removes the suggestion only from the local store and makes no remote call.
     */
    fun removeSuggestedConnection(accountId: Int, legacyUserId: String, guide: Guide) {
        localDataSource.removedSuggestedConnection(accountId, legacyUserId, guide)
    }
}
