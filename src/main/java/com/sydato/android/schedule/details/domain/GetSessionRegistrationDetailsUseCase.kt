/*
 * Works out which registration or My Schedule state to show for a session or an ad hoc item,
 * returning a RegistrationDetails variant. On the IO dispatcher, invoke loads the guide event and,
 * if it exists and adding is allowed, resolves the guide's time zone and then sends it to the
 * limited or unlimited helper. If no guide event matches the id, it looks up an ad hoc schedule
 * item instead and returns its owner, reminder, alarm and start time, or Unknown. The helpers
 * share a nullable MyScheduleItemDao from a new app session and read zoned times that initDates
 * fills in first.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.app.activity.guide.details.session.EventLimitedData
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.Persistence
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guideset.GuideSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import javax.inject.Inject

class GetSessionRegistrationDetailsUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager
) {

    /**
     * isMeeting only matters on the ad hoc path, where it picks the lookup by builder ID and the
     * alarm text variant.
     */
    suspend operator fun invoke(sessionId: Long, guideId: Long, isMeeting: Boolean) =
        withContext(ioDispatcher) {
            // appSession is treated as nullable, so every DAO taken from it is passed on as
            // nullable.
            GuidebookDatabase(context).newAppSession().let { appSession ->
                Persistence.GUIDE_SESSION[guideId].guideEventDao.load(sessionId)?.let { session ->
                    if (!isAddToMyScheduleEnabled(session, appSession?.myScheduleItemDao))
                        // Returning here skips the time zone lookup and all registration checks.
                        return@withContext RegistrationDetails.AddToMyScheduleDisabled

                    // The guide must be in the downloaded GuideSet; if it is not, the !! throws a
                    // NullPointerException.
                    val tz = GuideSet.get().getDownloadedWithId(guideId.toInt())!!.summary.dateTimeZone
                    // This runs before either helper, because they read the userZoned start and
                    // registration times of the session.
                    session.initDates(tz)
                    val sessionId = session.id
                    val myScheduleItemDao = appSession?.myScheduleItemDao

                    // ScheduleUtil.isLimitedEvent alone decides which helper builds the state.
                    return@withContext if (ScheduleUtil.isLimitedEvent(session)) getRegistrationStateForLimited(
                        sessionId,
                        session,
                        myScheduleItemDao
                    ) else getRegistrationStateForUnlimited(sessionId, session, myScheduleItemDao)
                } ?: run {
                    // Not a guide session: look it up as an ad hoc schedule item
                    val guide = Persistence.GUIDE_SESSION[guideId].guideDao.load(guideId)
                    val applicationContext = context.applicationContext
                    // The same sessionId is used as the key for both lookups: a builder ID for
                    // meetings, and an ad hoc item id otherwise.
                    val adhocItem = if (isMeeting)
                        ScheduleUtilKotlin.getAdHocScheduleItemFromBuilderID(
                            applicationContext,
                            guide.id,
                            sessionId // meeting id
                        ) else ScheduleUtilKotlin.getAdHocScheduleItem(applicationContext, guide.id, sessionId)
                    if (adhocItem != null) {
                        val alarmText =
                            if (ScheduleUtilKotlin.shouldShowAdHocAlarm(context, adhocItem.id, guideId))
                                ScheduleUtil.getAlarmText(sessionId, guideId, context, isMeeting, true)
                            else null

                        val adhocParticipantName =
                            ScheduleUtilKotlin.getAdHocScheduleItemOwner(context, adhocItem)
                        // This is true exactly when alarm text was produced, so the flag and the
                        // text always agree.
                        val shouldShowAlarm = alarmText != null
                        val reminderMinutesBefore = adhocItem.reminderMinutesBefore
                        // The ad hoc start time is taken into the guide's own time zone before it
                        // is made local, while sessions use the zone from the GuideSet summary.
                        val adhocStartTime =
                            DateTime(adhocItem.startTime).withZone(guide.dateTimeZone).toLocalDateTime()
                        RegistrationDetails.AdhocAddedToMySchedule(
                            adhocParticipantName,
                            reminderMinutesBefore,
                            alarmText,
                            shouldShowAlarm,
                            adhocStartTime
                        )
                    } else
                        RegistrationDetails.Unknown
                }
            }
        }

    /**
     * All three conditions must hold: the event allows adding, it is not a preset schedule entry,
     * and My Schedule is enabled.
     */
    private fun isAddToMyScheduleEnabled(
        session: GuideEvent,
        myScheduleItemDao: MyScheduleItemDao?
    ): Boolean {
        return session.allowAdd &&
                !ScheduleUtil.isPresetSchedule(session.id, myScheduleItemDao) &&
                ScheduleUtil.isMyScheduleEnabled()
    }

    /**
     * For sessions without limits, the only split is whether the session is already in My
     * Schedule, and if not, whether registration has opened yet.
     */
    private fun getRegistrationStateForUnlimited(
        sessionId: Long,
        session: GuideEvent,
        myScheduleItemDao: MyScheduleItemDao?
    ): RegistrationDetails {
        val eventLimitedData = EventLimitedData(session)
        if (ScheduleUtil.isAddedToMySchedule(context, sessionId)) {
            // This becomes the sessionIsInFuture flag, comparing the current instant with the
            // session's zoned start.
            val sessionIsInFuture = DateTime.now().isBefore(session.userZonedStartTime)
            val alarmText =
                getAlarmText(session, myScheduleItemDao)
            val sessionStartTime: LocalDateTime =
                session.userZonedLocalStartTime ?: LocalDateTime.now()

            return RegistrationDetails.UnlimitedAddedToMySchedule(
                alarmText = alarmText,
                sessionIsInFuture = sessionIsInFuture,
                sessionStartTime = sessionStartTime
            )
        } else {
            val registrationStartTime = eventLimitedData.eventRegistrationTime
            // With no registration time, registration counts as open. A registration time tomorrow
            // is not before now, so the result is UnlimitedRegistrationNotOpen.
            val registrationNotOpen =
                if (registrationStartTime != null) !registrationStartTime.isBeforeNow else false
            // If a zoned time is missing, the current local time is used instead, so the returned
            // state always carries a time.
            return if (!registrationNotOpen) RegistrationDetails.UnlimitedNotAddedToMySchedule(
                session.userZonedLocalStartTime
                    ?: LocalDateTime.now()
            ) else RegistrationDetails.UnlimitedRegistrationNotOpen(
                session.userZonedLocalRegistrationStartTime
                    ?: LocalDateTime.now()
            )
        }
    }

    /**
     * States are checked in a fixed order: waitlisted, registered, open for registration (full or
     * not), not yet open, and then closed.
     */
    private fun getRegistrationStateForLimited(
        sessionId: Long,
        session: GuideEvent,
        myScheduleItemDao: MyScheduleItemDao?
    ): RegistrationDetails {
        val eventLimitedData = EventLimitedData(session)
        val isLoggedIn = currentUserManager.isLoggedIn
        // A logged-out user is never treated as added, so the waitlist and registration checks are
        // skipped and evaluation moves on to the canRegister branch.
        val isAddedToMySchedule = if (isLoggedIn) {
            ScheduleUtil.isAddedToMySchedule(
                context, sessionId
            )
        } else false
        val onWaitlist = isAddedToMySchedule && ScheduleUtil.isOnWaitlist(context, sessionId)
        val isRegistered =
            isAddedToMySchedule && ScheduleUtil.isRegistered(context, sessionId)
        // Waitlist is tested before registration, so a session that reports both gives
        // LimitedWaitlisted.
        return if (onWaitlist) {
            RegistrationDetails.LimitedWaitlisted
        } else if (isRegistered) {
            val sessionIsInFuture =
                DateTime.now()
                    .isBefore(session.userZonedStartTime)
            val alarmText =
                getAlarmText(session, myScheduleItemDao)
            val sessionStartTime: LocalDateTime =
                session.userZonedLocalStartTime
                    ?: LocalDateTime.now()
            RegistrationDetails.LimitedRegistered(
                isFull = eventLimitedData.isEventFull,
                alarmText = alarmText,
                sessionStartTime = sessionStartTime,
                sessionIsInFuture = sessionIsInFuture
            )
        } else if (eventLimitedData.canRegister) {
            // For a full session, the waitList flag alone chooses which of the two full states is
            // returned.
            if (eventLimitedData.isEventFull) {
                if (eventLimitedData.waitList)
                    RegistrationDetails.LimitedSessionFullWithWaitlistAvailable
                else
                    RegistrationDetails.LimitedSessionFullWithNoWaitlistAvailable
            } else {
                // Open spaces are reported only when a positive maximum capacity is set. A
                // capacity of 0 gives null, so no count is shown.
                val openSpaces =
                    if (eventLimitedData.getMaxCapacity() > 0)
                        eventLimitedData.openSpaces
                    else null

                RegistrationDetails.LimitedNotRegistered(openSpaces = openSpaces)
            }
        } else if (eventLimitedData.isEventInFuture && !eventLimitedData.isEventRegistrationOver) {
            val sessionStartTime: LocalDateTime =
                session.userZonedLocalRegistrationStartTime
                    ?: LocalDateTime.now()
            val openNow =
                eventLimitedData.isRegistrationOpeningToday
            // Despite the local name, the value passed here is the zoned registration start time,
            // with the current time as a fallback.
            RegistrationDetails.LimitedRegistrationNotOpen(
                registrationStartTime = sessionStartTime,
                openNow = openNow
            )
        } else {
            RegistrationDetails.LimitedRegistrationClosed
        }
    }

    /**
     * This is used by both the registered and added-to-schedule states. It always passes isMeeting
     * as false and uses the DAO overload rather than the guideId one used for ad hoc items.
     */
    private fun getAlarmText(
        session: GuideEvent,
        myScheduleItemDao: MyScheduleItemDao?
    ): String {
        val sessionId = session.id
        val isMeeting = false
        return ScheduleUtil.getAlarmText(sessionId, myScheduleItemDao, context, isMeeting, true)
    }
}
