/*
 * Holds the signed-in user's attendee state in memory. Attendee records, connection types and
 * matching interests are each kept in an observable map keyed by account id, alongside a
 * blocked-id set and removed-suggestion caches keyed by guide product and user. Save methods turn
 * remote, legacy, invitation and profile models into local entries, and update methods change
 * single entries after user actions. Read methods combine the maps into flows of joined records in
 * the caller's order, so later map changes reach subscribers. reset empties the three maps but
 * leaves the blocked set and removal caches alone.
 */
package com.sydato.attendees.repo

import android.content.Context

import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.data.LocalMatchingInterests
import com.sydato.attendees.data.LocalSuggestedConnection
import com.sydato.attendees.data.RemoteAttendee
import com.sydato.attendees.data.RemoteConnectionAttendee
import com.sydato.attendees.data.RemoteProfile
import com.sydato.attendees.data.isInviteSent
import com.sydato.attendees.suggestedconnections.RemovedSuggestionsCache
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.common.flow.MutableHashMapStateFlow
import com.sydato.common.flow.combineStates
import com.sydato.models.Attendee
import com.sydato.models.Invitation
import com.sydato.models.User
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import com.sydato.models.Connection
import com.sydato.models.PaginatedResponse

/**
 * Singleton scope means every caller shares these maps; the context is used only to build
 * removed-suggestion caches.
 */
@Singleton
class AttendeesLocalDataSource @Inject constructor(
    private val context: Context,
) {
    /**
     * Attendee records by account id; the joined read flows skip ids that have no entry here.
     */
    val attendeeCache: MutableHashMapStateFlow<Int, LocalAttendee> = MutableHashMapStateFlow()
    /**
     * Connection state per account id; read methods that join this map use NoConnection when an id
     * has no entry.
     */
    val connectionTypeCache: MutableHashMapStateFlow<Int, ConnectionType> = MutableHashMapStateFlow()
    /**
     * Interests shared with the user per suggested account; an entry here is what lets an account
     * appear in the suggestion flows.
     */
    val matchingInterestsCache: MutableHashMapStateFlow<Int, LocalMatchingInterests> = MutableHashMapStateFlow()
    /**
     * Plain, non-observable map whose entries are created lazily in removedSuggestedConnection and
     * are never removed, not even by reset.
     */
    private val removeSuggestedConnectionCacheMap = mutableMapOf<ProductIdentifierUserIdKey, RemovedSuggestionsCache>()

    /**
     * Pairs the guide's product identifier with the legacy user id, so removal lists stay separate
     * per guide and user.
     */
    data class ProductIdentifierUserIdKey(
        val productIdentifier: String,
        val legacyUserId: String,
    )

    /**
     * Reads the global signed-in user on every call, so callers follow sign-in changes; null when
     * nobody is signed in.
     */
    private fun getCurrentAccountId(): Int? {
        return GlobalsUtil.CURRENT_USER?.id
    }

    /**
     * Returns null if either part is missing; removedSuggestedConnection then records nothing,
     * while isSuggestedConnectionRemoved treats the suggestion as removed.
     */
    private fun getRemovedSuggestedConnectionCacheKey(productIdentifier: String?, legacyUserId: String?): ProductIdentifierUserIdKey? {
        if (productIdentifier == null || legacyUserId == null) return null
        return ProductIdentifierUserIdKey(productIdentifier, legacyUserId)
    }

    // region Read Access
    fun getAttendees(orderedAccountIds: List<Int>): Flow<List<LocalAttendee?>> =
        attendeeCache.stateFlow
            .map { attendeeMap ->
                orderedAccountIds.map { accountId ->
                    attendeeMap[accountId]
                }
            }

    /**
     * Keeps the caller's order and skips ids with no cached attendee; the list is recomputed from
     * both maps while subscribed.
     */
    fun getAttendeesWithConnectionType(
        orderedAccountIds: List<Int>,
        scope: CoroutineScope,
    ): StateFlow<List<LocalAttendeeWithConnectionType>> =
        combineStates(scope, SharingStarted.WhileSubscribed(), attendeeCache.stateFlow, connectionTypeCache.stateFlow) { attendeeMap, connectionMap ->
            orderedAccountIds.mapNotNull { accountId ->
                attendeeMap[accountId]?.let {
                    LocalAttendeeWithConnectionType(
                        attendee = it,
                        connectionType = connectionMap[accountId] ?: ConnectionType.NoConnection,
                    )
                }
            }
        }

    /**
     * Yields null until the attendee is cached, then the joined record, with NoConnection when no
     * state is stored.
     */
    fun getAttendeeWithConnectionType(accountId: Int, scope: CoroutineScope): StateFlow<LocalAttendeeWithConnectionType?> =
        combineStates(scope, SharingStarted.WhileSubscribed(), attendeeCache.stateFlow, connectionTypeCache.stateFlow) { attendeeMap, connectionMap ->
            attendeeMap[accountId]?.let { localAttendee ->
                LocalAttendeeWithConnectionType(localAttendee, connectionMap[accountId] ?: ConnectionType.NoConnection)
            }
        }

    /**
     * Only received requests count: they are filtered to one guide when an id is given, sorted by
     * last name, the user's own id is dropped, and the rest are joined to cached attendees.
     * Example: requests from 5 (Young, guide 1) and 7 (Adams, guide 2) give only 5 for filter 1,
     * and 7 then 5 for null.
     */
    fun getInvitations(
        currentGuideIdToFilterBy: Long?,
        scope: CoroutineScope,
        currentUserId: Long,
    ): StateFlow<List<LocalAttendeeWithConnectionType>> =
        combineStates(scope, SharingStarted.WhileSubscribed(), attendeeCache.stateFlow, connectionTypeCache.stateFlow) { attendeeMap, connectionMap ->
            connectionMap.values
                .filterIsInstance<ConnectionType.RequestReceived>()
                .filter { connectionType -> currentGuideIdToFilterBy == null || connectionType.connectionGuideId == currentGuideIdToFilterBy }
                .sortedBy { it.lastName }
                .filterNot { it.attendeeId == currentUserId }
                .map { it.attendeeId.toInt() }
                .mapNotNull { attendeeId ->
                    attendeeMap[attendeeId]?.let {
                        LocalAttendeeWithConnectionType(
                            attendee = it,
                            connectionType = connectionMap[attendeeId] ?: ConnectionType.NoConnection,
                        )
                    }
                }
        }

    /**
     * An account needs both a cached attendee and a matching-interests entry to appear, so
     * dropping its interests hides it even while the attendee stays cached.
     */
    fun getSuggestedConnections(
        orderedAccountIds: List<Int>,
        scope: CoroutineScope,
    ): StateFlow<List<LocalSuggestedConnection>> =
        combineStates(scope, SharingStarted.WhileSubscribed(), attendeeCache.stateFlow, matchingInterestsCache.stateFlow, connectionTypeCache.stateFlow) { attendeeMap, matchingInterestsMap, connectionMap ->
            orderedAccountIds.mapNotNull { accountId ->
                val attendee = attendeeMap[accountId] ?: return@mapNotNull null
                val matchingInterests = matchingInterestsMap[accountId] ?: return@mapNotNull null

                // Null interests become an empty list, so the suggestion is still listed.
                LocalSuggestedConnection(
                    attendee = attendee,
                    matchingInterests = matchingInterests.interests ?: emptyList(),
                    connectionType = connectionMap[accountId] ?: ConnectionType.NoConnection,
                )
            }
        }
    // endregion

    // region Update
    fun acceptConnectRequest(accountId: Int) {
        connectionTypeCache[accountId] = ConnectionType.Connected
    }

    /**
     * Does nothing for an uncached account, so blocking never creates a partial record; otherwise
     * it replaces the entry with a copy flagged as blocked.
     */
    fun onAccountBlocked(accountId: Int) {
        if (!attendeeCache.containsKey(accountId)) {
            return
        }
        attendeeCache.add(accountId, attendeeCache[accountId]!!.copy(isBlocked = true))
    }

    fun onAccountUnblocked(accountId: Int) {
        if (!attendeeCache.containsKey(accountId)) {
            return
        }
        attendeeCache.add(accountId, attendeeCache[accountId]!!.copy(isBlocked = false))
    }

    /**
     * Same effect as removeConnection: the state returns to NoConnection and the attendee record
     * stays cached.
     */
    fun removeConnectRequest(accountId: Int) {
        connectionTypeCache[accountId] = ConnectionType.NoConnection
    }

    fun removeConnection(accountId: Int) {
        connectionTypeCache[accountId] = ConnectionType.NoConnection
    }

    /**
     * Records the dismissal for the guide's product and this legacy user, then drops the account's
     * interests so suggestion flows lose it; returns before either step when the guide has no
     * product identifier.
     */
    fun removedSuggestedConnection(accountId: Int, legacyUserId: String, currentGuide: Guide) {
        val cacheKey = getRemovedSuggestedConnectionCacheKey(currentGuide.productIdentifier, legacyUserId) ?: return

        // Creates the removal cache for a key on first use.
        if (!removeSuggestedConnectionCacheMap.containsKey(cacheKey)) {
            removeSuggestedConnectionCacheMap[cacheKey] = RemovedSuggestionsCache(context)
        }

        removeSuggestedConnectionCacheMap[cacheKey]!!.addToRemovedSuggestions(legacyUserId)
        matchingInterestsCache.remove(accountId)
    }

    /**
     * Clears only the three observable maps; blocked ids and removed-suggestion caches persist.
     */
    fun reset() {
        attendeeCache.clear()
        connectionTypeCache.clear()
        matchingInterestsCache.clear()
    }

    /**
     * Always overwrites each attendee with the fresh record. isConnection true sets Connected;
     * false downgrades only a Connected entry to NoConnection, so pending requests survive.
     * Example: account 9 holding RequestSent with isConnection false stays RequestSent.
     */
    fun saveAttendees(attendees: List<RemoteAttendee>) {
        attendees.forEach { remoteAttendee ->
            attendeeCache[remoteAttendee.accountId] = LocalAttendee.fromRemoteAttendee(remoteAttendee)

            if (remoteAttendee.isConnection) {
                connectionTypeCache[remoteAttendee.accountId] = ConnectionType.Connected
            } else if (connectionTypeCache.containsKey(remoteAttendee.accountId) && connectionTypeCache[remoteAttendee.accountId] == ConnectionType.Connected) {
                connectionTypeCache[remoteAttendee.accountId] = ConnectionType.NoConnection
            }
        }
    }

    /**
     * A null list is a no-op; an already cached attendee record is kept, but the account is always
     * marked Connected.
     */
    fun saveConnections(connections: List<RemoteConnectionAttendee>?) {
        connections?.forEach { remoteConnectionAttendee ->
            if (!attendeeCache.containsKey(remoteConnectionAttendee.accountId)) {
                attendeeCache[remoteConnectionAttendee.accountId] =
                    LocalAttendee.fromRemoteConnectionAttendee(remoteConnectionAttendee)
            }

            connectionTypeCache[remoteConnectionAttendee.accountId] = ConnectionType.Connected
        }
    }

    /**
     * Saves one invitation from the current user's side: as invitee, the inviter gets
     * RequestReceived; otherwise the invitee gets RequestSent. Unlike saveInvitations it adds no
     * attendee record.
     */
    fun saveInvitation(invitation: Invitation, currentUserId: Long) {
        val isInviteReceivedByUser = currentUserId.toInt() == invitation.invitee!!.id
        val otherPerson: User? = if (isInviteReceivedByUser) {
            invitation.inviter
        } else {
            invitation.invitee
        }

        connectionTypeCache[otherPerson!!.id] = if (isInviteReceivedByUser) {
            ConnectionType.RequestReceived(
                id = invitation.id,
                message = invitation.message,
                connectionGuideId = invitation.connectionGuide?.id?.toLong(),
                lastName = otherPerson.lastName,
                attendeeId = otherPerson.id.toLong(),
            )
        } else {
            ConnectionType.RequestSent(id = invitation.id)
        }
    }

    /**
     * Replaces all pending requests by first removing every RequestReceived and RequestSent entry,
     * so requests missing from this list vanish while Connected and NoConnection entries stay.
     */
    fun saveInvitations(invitations: List<Invitation>) {
        connectionTypeCache.clear {
            it is ConnectionType.RequestReceived || it is ConnectionType.RequestSent
        }

        invitations.forEach { invitation ->
            val currentUserId = getCurrentAccountId()

            // If the current user sent the invitation the invitee is saved, otherwise the inviter.
            val otherPerson = if (currentUserId != null && currentUserId == invitation.inviter!!.id) {
                invitation.invitee!!
            } else {
                invitation.inviter!!
            }

            // Adds an unblocked record only when none is cached, so existing data is not
            // overwritten.
            if (!attendeeCache.containsKey(otherPerson.id)) {
                attendeeCache[otherPerson.id] = LocalAttendee.fromLegacyAttendee(otherPerson, false)
            }

            // Direction follows the invitee: an invitee other than the current user means sent.
            // Example: for user 3, invitation 10 from 3 to 8 stores 8 as RequestSent(10), and from
            // 8 to 3 stores 8 as RequestReceived(10). With nobody signed in, the inviter is stored
            // as RequestSent.
            connectionTypeCache[otherPerson.id] = if (invitation.invitee!!.id != getCurrentAccountId()) {
                ConnectionType.RequestSent(id = invitation.id)
            } else {
                ConnectionType.RequestReceived(
                    id = invitation.id,
                    message = invitation.message,
                    connectionGuideId = invitation.connectionGuide?.id?.toLong(),
                    lastName = otherPerson.lastName,
                    attendeeId = otherPerson.id.toLong(),
                )
            }
        }
    }

    /**
     * Overwrites unconditionally with unblocked records, so an isBlocked flag set earlier is lost
     * for these ids.
     */
    fun saveLegacyAttendees(attendees: List<Attendee>) {
        attendees.forEach { attendee ->
            attendeeCache[attendee.id] = LocalAttendee.fromLegacyAttendee(attendee, isBlocked = false)
        }
    }

    /**
     * Always overwrites the attendee from the profile; connection state changes only when someone
     * is signed in.
     */
    fun saveProfileDetails(profile: RemoteProfile, currentGuideId: Long?) {
        attendeeCache[profile.accountId] = LocalAttendee.fromRemoteProfile(profile)

        getCurrentAccountId()?.let { userId ->
            when {
                // An invitation takes precedence over a connection; connectionGuideId comes from
                // the caller's current guide, not from the invitation.
                profile.invitation != null -> {
                    val invitation = profile.invitation
                    connectionTypeCache[profile.accountId] =
                        if (invitation.isInviteSent(userId)) {
                            ConnectionType.RequestSent(id = invitation.id)
                        } else {
                            ConnectionType.RequestReceived(
                                id = invitation.id,
                                message = invitation.message,
                                connectionGuideId = currentGuideId,
                                lastName = profile.lastName,
                                attendeeId = profile.accountId.toLong(),
                            )
                        }
                }
                profile.connection != null -> {
                    connectionTypeCache[profile.accountId] = ConnectionType.Connected
                }
                else -> {
                    // A profile with neither an invitation nor a connection resets any earlier
                    // state to NoConnection.
                    connectionTypeCache[profile.accountId] = ConnectionType.NoConnection
                }
            }
        }
    }

    /**
     * A null list is a no-op; adds any missing attendee record and replaces the interests for each
     * suggestion.
     */
    fun saveSuggestedConnections(suggestedConnections: List<SuggestedConnection>?) {
        suggestedConnections?.forEach { suggestedConnection ->
            if (!attendeeCache.containsKey(suggestedConnection.user.id)) {
                attendeeCache[suggestedConnection.user.id] = LocalAttendee.fromLegacyAttendee(suggestedConnection.user, false)
            }

            matchingInterestsCache[suggestedConnection.user.id] = LocalMatchingInterests(suggestedConnection.matchingInterests)
        }
    }
    // endregion

    fun isSuggestedConnectionRemoved(legacyUserId: String, productIdentifier: String?): Boolean {
        // Returns true when the product identifier is missing, so such suggestions count as
        // removed, and false when nothing was recorded for this guide and user.
        val cacheKey = getRemovedSuggestedConnectionCacheKey(productIdentifier, legacyUserId)
        if (cacheKey == null) {
            return true
        }

        if (!removeSuggestedConnectionCacheMap.containsKey(cacheKey)) {
            return false
        }

        // Looks the legacy user id up in the removal list kept under its own key.
        return removeSuggestedConnectionCacheMap[cacheKey]!!.removedSuggestions!!.contains(legacyUserId)
    }

    // region Members the repo calls
    /** Accounts blocked either way: kept out of the cache, so lists drop them. */
    private val _blockedAccountIds = MutableStateFlow<Set<Int>>(emptySet())
    val blockedAccountIds: StateFlow<Set<Int>> = _blockedAccountIds.asStateFlow()

    /** The server's blocklist of the signed-in user (both ways) replaces the one held. */
    fun updateBlocklistInDB(blocklistedIds: List<Int>) {
        // Replaces the set outright, then evicts each listed id from the attendee cache; their
        // connection types are left in place.
        _blockedAccountIds.value = blocklistedIds.toSet()
        blocklistedIds.forEach { attendeeCache.remove(it) }
    }

    /** Caches a listed attendee unless it is cached already or blocked. */
    fun addAttendeeIfMissing(remoteAttendee: RemoteAttendee) {
        // Unlike saveAttendees, this never overwrites a record and never touches connection state;
        // blocked ids are skipped.
        if (!attendeeCache.containsKey(remoteAttendee.accountId) && remoteAttendee.accountId !in _blockedAccountIds.value) {
            attendeeCache[remoteAttendee.accountId] = LocalAttendee.fromRemoteAttendee(remoteAttendee)
        }
    }

    /**
     * Remembers this page's ids in order so the Connection flow lists only them, then stores
     * attendees and interests; null results clear the ids.
     */
    fun saveSuggestedConnections(page: PaginatedResponse<SuggestedConnection>) {
        suggestedConnectionIds = page.results.orEmpty().map { it.user.id }
        saveSuggestedConnections(page.results)
    }

    /**
     * Not observable: the Connection flow reads it only when the attendee or interests map emits.
     */
    private var suggestedConnectionIds: List<Int> = emptyList()

    /** The suggestions last saved, each as a connection to be made with its user. */
    fun getSuggestedConnections(scope: CoroutineScope?): Flow<List<Connection>> =
        combine(attendeeCache.stateFlow, matchingInterestsCache.stateFlow) { attendeeMap, interestsMap ->
            suggestedConnectionIds.filter { interestsMap.containsKey(it) }.mapNotNull { id ->
                attendeeMap[id]?.let { attendee -> Connection().apply { user = LocalAttendeeWithConnectionType(attendee, ConnectionType.NoConnection) } }
            }
        }

    /**
     * Narrows the Long id to Int, so values outside the Int range wrap.
     */
    fun updateConnectionState(accountId: Long, state: ConnectionState) = updateConnectionState(accountId.toInt(), state)

    fun updateConnectionState(accountId: Int, state: ConnectionState) {
        when (state) {
            ConnectionState.NONE -> {
                connectionTypeCache[accountId] = ConnectionType.NoConnection
                // NONE also unblocks the account.
                _blockedAccountIds.value = _blockedAccountIds.value - accountId
            }
            // The invitation's id comes with the next fetch of the invitations.
            ConnectionState.REQUESTED -> connectionTypeCache[accountId] = ConnectionType.RequestSent(id = 0L)
            // Same as acceptConnectRequest: the state becomes Connected.
            ConnectionState.ACCEPTED -> acceptConnectRequest(accountId)
            // BLOCKED resets the state and adds the id to the blocked set, so addAttendeeIfMissing
            // skips it later; the cached record is left as it is.
            ConnectionState.BLOCKED -> {
                connectionTypeCache[accountId] = ConnectionType.NoConnection
                _blockedAccountIds.value = _blockedAccountIds.value + accountId
            }
        }
    }

    /** Drops a cached attendee the user has no connection or request with (the next fetch brings it back if listed). */
    fun removeAttendeeIfUnused(accountId: Int) {
        // A Connected or pending-request entry keeps the record. Example: RequestSent keeps it,
        // while a missing entry or NoConnection removes it.
        val type = connectionTypeCache[accountId]
        if (type == null || type == ConnectionType.NoConnection) {
            attendeeCache.remove(accountId)
        }
    }

    /**
     * Hides the account from both suggestion flows but records nothing in the removal cache,
     * unlike removedSuggestedConnection.
     */
    fun removeSuggestedConnection(accountId: Long) {
        matchingInterestsCache.remove(accountId.toInt())
    }

    /** Forgets the request with this invitation id, whichever way it went. */
    fun removeInvitation(invitationId: Long) {
        // Matches either request type by id and leaves Connected entries alone; a placeholder
        // RequestSent(0) from REQUESTED matches only id 0.
        connectionTypeCache.clear {
            it is ConnectionType.RequestReceived && it.id == invitationId || it is ConnectionType.RequestSent && it.id == invitationId
        }
    }
    // endregion
}
