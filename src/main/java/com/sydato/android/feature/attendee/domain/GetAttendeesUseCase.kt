package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.data.LocalAttendee
import javax.inject.Inject

/**
 * The fetched attendees with the given account ids, in that order.
 */
class GetAttendeesUseCase @Inject constructor(
    private val fetchAttendeesUseCase: FetchAttendeesUseCase,
) {
    /** A read of the kept attendees; listen hands the result to its callback. */
    class Attendees(private val read: () -> List<LocalAttendee>) {
        fun listen(callback: (Result<List<LocalAttendee>>) -> Unit) = callback(runCatching(read))
    }

    operator fun invoke(searchQuery: String?, guideId: Int, cursor: String?, orderedAccountIds: List<Int>) =
        Attendees { orderedAccountIds.mapNotNull { fetchAttendeesUseCase.cache[it.toLong()] } }
}
