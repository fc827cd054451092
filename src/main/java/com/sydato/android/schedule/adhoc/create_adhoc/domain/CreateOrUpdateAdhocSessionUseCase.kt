package com.sydato.android.schedule.adhoc.create_adhoc.domain

import android.content.Context
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuestListItem
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.sync.Edges
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import javax.inject.Inject

/**
 * Saves the ad hoc session form: a new AdHocScheduleItem owned by the signed-in user, or the
 * stored one with eventId changed in place; then sends the change up (signed-in users only).
 * Guests are carried by the meeting on the server; no invitation call exists in this app yet.
 */
class CreateOrUpdateAdhocSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentUserManager: CurrentUserManager,
) {

    suspend operator fun invoke(
        eventId: Long?,
        title: String,
        description: String,
        isAllDay: Boolean,
        startDate: LocalDateTime,
        endDate: LocalDateTime?,
        minutesBefore: Int?,
        conferenceLink: String,
        location: AdhocSelectLocation?,
        builderId: Long?,
        meetingId: Long?,
        guests: List<AdhocGuestListItem>,
        guideId: Int,
        productIdentifier: String,
    ): AdHocScheduleItem = withContext(ioDispatcher) {
        val edge = Edges.get(context, BaseSessionState.getInstance()).buildAdHocScheduleItemEdge()
        val dao = edge.dao
        val item = eventId?.let { dao.load(it) } ?: AdHocScheduleItem().apply {
            ownerId = currentUserManager.currentUserIdAsLong
        }
        item.guideId = guideId
        item.title = title
        item.description = description
        item.allDay = isAllDay
        // Stored in the device zone, as GetAdhocSessionDetailsUseCase reads them back.
        item.startTime = startDate.toDate()
        item.endTime = (endDate ?: startDate).toDate()
        item.reminderMinutesBefore = minutesBefore
        item.externalLink = conferenceLink.ifEmpty { null }
        item.locationName = location?.name
        item.locationLat = location?.lat?.toDouble()
        item.locationLon = location?.lng?.toDouble()
        item.builderId = builderId
        item.meetingId = meetingId?.toInt()
        item.updated = System.currentTimeMillis()
        dao.insertOrReplace(item)
        edge.syncUp()
        item
    }
}
