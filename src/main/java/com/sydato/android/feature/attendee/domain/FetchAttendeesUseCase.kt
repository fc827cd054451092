/*
 * startFetchingAttendees returns a cold Flow that runs on the IO dispatcher and emits one result
 * each time it is collected. Each fetched attendee is written to cache under its account id, which
 * GetAttendeesUseCase reads. fetched collects the pages of the current search. Callers pass a null
 * cursor for the first page, which clears earlier pages, then pass each Success's maybeCursor to
 * append the next page.
 */
package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.repo.AttendeesRemoteDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.models.User
import com.sydato.persistence.guideset.GuideSet
import com.sydato.rest.rest.NetworkResult
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches a page of a guide's attendees (searched by name when a query is given) and keeps them,
 * so GetAttendeesUseCase reads them back in order. Only a signed-in user may list attendees.
 */
@Singleton
class FetchAttendeesUseCase @Inject constructor(
    private val remoteDataSource: AttendeesRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * NotAllowed is emitted before any network call. Failure covers any NetworkResult.Error.
     */
    sealed class AttendeeFetchResult {
        /** The attendees fetched so far for this search, and the next page's cursor (null: no more). */
        data class Success(val cachedAttendees: List<LocalAttendee>, val maybeCursor: String?) : AttendeeFetchResult()
        data object Failure : AttendeeFetchResult()
        data object NotAllowed : AttendeeFetchResult()
    }

    /**
     * Entries are only added or overwritten, never removed, so attendees from earlier searches
     * stay readable by id.
     */
    internal val cache = ConcurrentHashMap<Long, LocalAttendee>()
    /**
     * Guarded by synchronized(fetched), because the singleton's flows may be collected from
     * several coroutines at once.
     */
    private val fetched = mutableListOf<LocalAttendee>()

    fun startFetchingAttendees(
        searchQuery: String?,
        cursor: String?,
        loginState: User?,
        currentGuide: Int,
        canSendUnfilteredRequest: Boolean,
    ): Flow<AttendeeFetchResult> = flow {
        // Example: signed in, query null and canSendUnfilteredRequest false gives NotAllowed. Any
        // non-null query passes this check.
        if (loginState == null || (searchQuery == null && !canSendUnfilteredRequest)) {
            emit(AttendeeFetchResult.NotAllowed)
            return@flow
        }
        // Null when the guide is not downloaded; the request is still sent with a null identifier.
        val productIdentifier = GuideSet.get().getDownloadedWithId(currentGuide)?.productIdentifier
        when (val result = remoteDataSource.getAttendees(searchQuery, null, cursor, productIdentifier)) {
            is NetworkResult.Success -> {
                // A null results list counts as an empty page.
                val page = result.data.results.orEmpty().map { LocalAttendee.fromRemoteAttendee(it) }
                page.forEach { cache[it.accountId] = it }
                // The copy is taken under the lock, so the emitted list does not change when later
                // pages are appended.
                val all = synchronized(fetched) {
                    if (cursor == null) fetched.clear()
                    fetched.addAll(page)
                    fetched.toList()
                }
                emit(AttendeeFetchResult.Success(all, result.data.next))
            }
            is NetworkResult.Error -> emit(AttendeeFetchResult.Failure)
        }
    }.flowOn(ioDispatcher)
}
