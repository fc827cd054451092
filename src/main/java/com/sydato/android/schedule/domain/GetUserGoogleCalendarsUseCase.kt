/*
 * Lists the writable calendars of one account type by querying the platform calendar provider on
 * the IO dispatcher. Rows are kept only when their account type is GOOGLE_ACCOUNT_TYPE and their
 * access level is at least contributor. The level bound is passed as a string argument. Each row
 * becomes a UserCalendar, with a null display name or account name read as empty. A null cursor or
 * a SecurityException both give an empty list, not an error.
 */
package com.sydato.android.schedule.domain

import android.content.Context
import android.provider.CalendarContract
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The device's Google calendars the user may write to (read through the calendar provider; none
 * without the calendar permission or provider).
 */
class GetUserGoogleCalendarsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    data class UserCalendar(val id: Long, val name: String, val accountName: String)

    suspend operator fun invoke(): List<UserCalendar> = withContext(ioDispatcher) {
        val calendars = mutableListOf<UserCalendar>()
        try {
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                ),
                "${CalendarContract.Calendars.ACCOUNT_TYPE} = ? AND ${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?",
                arrayOf(GOOGLE_ACCOUNT_TYPE, CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()),
                null,
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // The column indexes 0 to 2 follow the projection order: id, display name,
                    // account name.
                    calendars.add(UserCalendar(cursor.getLong(0), cursor.getString(1).orEmpty(), cursor.getString(2).orEmpty()))
                }
            }
        } catch (e: SecurityException) {
            // no calendar permission: no calendars
        }
        calendars
    }

    companion object {
        const val GOOGLE_ACCOUNT_TYPE = "com.google"
    }
}
