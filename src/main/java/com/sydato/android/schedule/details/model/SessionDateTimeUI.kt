/*
 * Builds the texts of the date and time callout for a guide session or an ad hoc session. Both
 * factory methods read the same four fields and share one private formatter. Times follow the
 * device's 12- or 24-hour setting, which is read on every call, and dates and times are formatted
 * with Joda-Time patterns.
 */
package com.sydato.android.schedule.details.model

import android.content.Context
import android.text.format.DateFormat
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetails
import com.sydato.android.app.activity.guide.details.session.domain.SessionDetails
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * Texts of the session date and time callout; a null text is not shown.
 */
data class SessionDateTimeUI(
    val leftText: String?,
    val rightText: String?,
    val leftTextBold: String?,
    val rightTextBold: String?,
    val shouldShowDivider: Boolean,
) {
    companion object {
        fun fromSessionDetails(context: Context, sessionDetails: SessionDetails): SessionDateTimeUI? =
            from(context, sessionDetails.isAllDay, sessionDetails.startLocalDateTime, sessionDetails.endLocalDateTime)

        fun fromAdhocSessionDetails(context: Context, sessionDetails: AdhocSessionDetails): SessionDateTimeUI? =
            from(context, sessionDetails.isAllDay, sessionDetails.startLocalDateTime, sessionDetails.endLocalDateTime)

        /**
         * Dates go in bold, times beside them. A session within one day shows its date and its time
         * range; one spanning days shows start and end on either side of the divider. No start, no
         * callout.
         */
        private fun from(context: Context, isAllDay: Boolean, start: LocalDateTime?, end: LocalDateTime?): SessionDateTimeUI? {
            start ?: return null
            // Joda-Time pattern giving the full weekday name, the full month name and the day of
            // the month. The names follow the default locale.
            val date = DateTimeFormat.forPattern("EEEE, MMMM d")
            // h:mm a gives a time such as 9:05 AM, and HH:mm gives 09:05.
            val time = DateTimeFormat.forPattern(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a")
            // endDay holds the end only when it falls on a different calendar day from the start.
            // An end on the same day, or no end at all, gives null.
            val endDay = end?.takeIf { it.toLocalDate() != start.toLocalDate() }
            // Same-day example in 24-hour mode: a start of 9:00 and an end of 10:30 give the left
            // text 09:00 – 10:30 under the bold date. With no end, the left text is only 09:00.
            return when {
                // The all-day check comes first, so an all-day session never shows times. A second
                // date and the divider appear only when the end falls on another day.
                isAllDay -> SessionDateTimeUI(
                    leftText = context.getString(R.string.ALL_DAY_EVENT),
                    rightText = null,
                    leftTextBold = start.toString(date),
                    rightTextBold = endDay?.toString(date),
                    shouldShowDivider = endDay != null,
                )

                // Example: a start of 23:00 with an end of 01:00 the next day shows each side's
                // date in bold above its time, with the divider between them.
                endDay != null -> SessionDateTimeUI(
                    leftText = start.toString(time),
                    rightText = endDay.toString(time),
                    leftTextBold = start.toString(date),
                    rightTextBold = endDay.toString(date),
                    shouldShowDivider = true,
                )

                else -> SessionDateTimeUI(
                    leftText = start.toString(time) + (end?.let { " – " + it.toString(time) } ?: ""),
                    rightText = null,
                    leftTextBold = start.toString(date),
                    rightTextBold = null,
                    shouldShowDivider = false,
                )
            }
        }
    }
}
