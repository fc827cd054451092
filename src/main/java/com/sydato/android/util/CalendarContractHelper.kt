/*
 * Builds an ACTION_INSERT intent on the calendar events URI with the event's details and starts
 * it. The calendar app does the saving, not this code.
 */
package com.sydato.android.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.util.Log

/**
 * Hands an event to the device's calendar app, which lets the user confirm and save it.
 */
object CalendarContractHelper {

    @JvmStatic
    fun handleAddToDeviceCalendar(
        context: Context,
        title: String?,
        description: String?,
        locationName: String?,
        isAllDay: Boolean,
        startMillis: Long?,
        endMillis: Long?
    ) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, locationName)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, isAllDay)
        // Start and end times are added only when known; null values are left out rather than put
        // as extras.
        startMillis?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        endMillis?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        // If no app handles the insert, startActivity throws ActivityNotFoundException. The
        // exception is only logged at debug level, and the caller is not told.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.d("Guidebook", "No calendar app to add the event to " + e)
        }
    }
}
