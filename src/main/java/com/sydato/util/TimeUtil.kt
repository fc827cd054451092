/*
 * Turns a date into a short label relative to now: getLargestTimeUnit finds the largest nonzero
 * unit in the gap between now and the date, and getRelativeTimeSpanString uses that unit to choose
 * a "just now" string, a DateUtils relative span or a DateUtil localized date.
 */
package com.sydato.util

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date
import org.joda.time.Period

object TimeUtil {

    /**
     * minResolution is the smallest unit DateUtils will show, so 0 lets the span go down to
     * seconds.
     */
    private fun getFormattedDateTime(date: Date, minResolution: Long): String {
        return DateUtils.getRelativeTimeSpanString(
            date.time,
            System.currentTimeMillis(),
            minResolution
        )?.toString() ?: ""
    }

    private fun getLargestTimeUnit(date: Date): TimeUnitEnum {
        // The Period runs from now to the date, so past dates give negative fields; the loop below
        // only checks for nonzero.
        val diff = Period(Date().time, date.time)

        val dateDiff = arrayOf(
            TimeUnit(TimeUnitEnum.MS, diff.millis),
            TimeUnit(TimeUnitEnum.SEC, diff.seconds),
            TimeUnit(TimeUnitEnum.MIN, diff.minutes),
            TimeUnit(TimeUnitEnum.HOUR, diff.hours),
            TimeUnit(TimeUnitEnum.DAY, diff.days),
            TimeUnit(TimeUnitEnum.WEEK, diff.weeks),
            TimeUnit(TimeUnitEnum.MONTH, diff.months),
            TimeUnit(TimeUnitEnum.YEAR, diff.years)
        )

        // the last non-zero unit in ascending order is the largest one
        var largest = dateDiff[0]
        // For a date 3 hours 5 minutes ago, MIN and HOUR are nonzero and HOUR wins because it
        // comes later; if every field is zero, MS is kept.
        for (i in dateDiff.indices) {
            if (dateDiff[i].value != 0) {
                largest = dateDiff[i]
            }
        }
        return largest.type
    }

    fun getRelativeTimeSpanString(context: Context, date: Date?): String {
        if (date == null) {
            return ""
        }

        val cal = Calendar.getInstance()
        cal.time = date
        val inputDate = cal.time

        when (getLargestTimeUnit(inputDate)) {
            TimeUnitEnum.MS -> return context.getString(R.string.JUST_NOW)
            TimeUnitEnum.SEC -> {
                val diff = System.currentTimeMillis() - date.time
                // A negative gap means the date is in the future.
                if (diff < 0) {
                    return context.getString(R.string.JUST_NOW)
                } else {
                    return getFormattedDateTime(date, 0)
                }
            }
            TimeUnitEnum.MIN, TimeUnitEnum.HOUR, TimeUnitEnum.DAY -> return getFormattedDateTime(
                date, 0
            )
            // Week resolution makes the span read in weeks rather than days.
            TimeUnitEnum.WEEK -> return getFormattedDateTime(
                date, DateUtils.WEEK_IN_MILLIS
            )
            // Months, and everything larger under else, get a localized date instead of a relative
            // span.
            TimeUnitEnum.MONTH ->
                return DateUtil.getLocalizedDateString(
                    context, date, false
                )
            else ->
                return DateUtil.getLocalizedDateString(context, date)
        }
    }

}
