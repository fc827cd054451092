/*
 * Parses and formats dates and times for display, converting between several string forms (a
 * builder form with six fraction digits and an offset, space- and T-separated ISO-like forms, Joda
 * ISO timestamps), java.util.Date, Calendar and Joda types. Formatting goes through
 * SimpleDateFormat instances created once in this object and shared by every caller. Several
 * methods set a time zone on one of those instances before use, and that zone stays on it for
 * later calls. Display text comes from these fixed patterns, from Android's DateUtils with the
 * flag sets declared here, or from locale-aware formats, and Korean and Japanese locales get their
 * own patterns. iso8601ToDate, both iso8601WithT_ToDate overloads, builderTimeToDate and
 * getLocalizedDate return null on failure, while parseIsoTimestamp falls back to the current time.
 */
package com.sydato.util

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import androidx.annotation.StringRes
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

object DateUtil {
    /**
     * The quoted 'Z' is matched as a literal letter, not read as a zone, so the parsed instant
     * depends on the time zone currently set on this formatter; month and day accept one or two
     * digits.
     */
    val iso8601WithT_Formatter: DateFormat = SimpleDateFormat("yyyy'-'M'-'d'T'HH:mm:ss'Z'")
    @JvmField
    val builderDateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSSSSSZ")

    @JvmStatic
    fun builderTimeToDate(builderTime: String?, timeZone: String?, isTimezoneLocked: Boolean): Date? {
        var builderTimeDate: Date? = null
        if (!TextUtils.isEmpty(builderTime)) {
            try {
                var dt = DateTime(builderTimeStringToDateTime(builderTime))
                if (isTimezoneLocked) {
                    dt = dt.withZone(DateTimeZone.forID(timeZone))
                }
                builderTimeDate = dt.toLocalDateTime().toDate()
            } catch (e: Exception) {
                Log.v("Guidebook", e.toString())
            }

        }
        return builderTimeDate
    }

    @JvmStatic
    fun builderTimeStringToDateTime(time: String?): DateTime {
        // Throws IllegalArgumentException when the text does not match builderDateTimeFormat;
        // builderTimeToDate catches that.
        return builderDateTimeFormat.parseDateTime(time)
    }

    @JvmStatic
    fun dateTimeToBuilderTimeString(dt: DateTime?): String {
        // Prints dt's fields in its own zone together with that zone's numeric offset, the inverse
        // of builderTimeStringToDateTime.
        return builderDateTimeFormat.print(dt)
    }

    /**
     * Space-separated form with no zone field; iso8601ToDate sets the zone before each parse.
     */
    private val iso8601Formatter = SimpleDateFormat("yyyy'-'M'-'d HH:mm:ss")

    /**
     * Starts as the JVM's short time format; initializeTimeFormatter replaces it with Android's
     * format, which follows the user's 12/24-hour setting.
     */
    private var timeFormatter: DateFormat? = DateFormat.getTimeInstance(DateFormat.SHORT)

    /**
     * These formatters use the default locale in effect when the object is first used;
     * getDateTimeRangeString and getDateTimeString change the zone of several of them, and that
     * zone then applies to other callers too.
     */
    private val dateFormat = SimpleDateFormat("E MMM d,")
    private val dayFormat = SimpleDateFormat("E")
    private val monthFormat = SimpleDateFormat("MMM")
    private val dateNumFormat = SimpleDateFormat("d")
    /**
     * Korean and Japanese patterns: dotted year, month and day, and 24-hour time.
     */
    private val dateKoJa = SimpleDateFormat("yyyy. M. d.")
    private val timeKoJa = SimpleDateFormat("H:mm")
    /**
     * Compact day key for isToday and isSameDay; equal strings mean the same calendar day in the
     * default zone.
     */
    private val ymdFormat = SimpleDateFormat("yyyyMMdd")

    /**
     * Flag sets for DateUtils: names with DAY add the abbreviated weekday, YEAR forces the year,
     * and TIME adds the time of day; DATE_DAY_YEAR_NO_DAY_OF_WEEK_FLAGS and DATE_YEAR_FLAGS carry
     * the same bits.
     */
    private const val DATE_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
    const val DATE_YEAR_FULL_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR

    const val DATE_DAY_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
    const val DATE_DAY_TIME_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_TIME
    const val DATE_DAY_YEAR_FLAGS = DATE_DAY_FLAGS or DateUtils.FORMAT_SHOW_YEAR
    const val DATE_DAY_YEAR_NO_DAY_OF_WEEK_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
    const val DATE_YEAR_FLAGS = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
    const val DATE_DAY_YEAR_TIME_FLAGS = DATE_DAY_YEAR_FLAGS or DateUtils.FORMAT_SHOW_TIME
    const val TIME_FLAGS = DateUtils.FORMAT_SHOW_TIME
    private const val DATE_TIME_YEAR_FLAGS = DATE_FLAGS or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME

    @JvmStatic
    fun formatDate(context: Context, date: Date, flags: Int, @StringRes todayStringRes: Int): String {
        return if (isToday(date)) {
            context.getString(todayStringRes)
        } else DateUtils.formatDateTime(context.applicationContext, date.time, flags)
    }

    @JvmStatic
    fun formatDateRange(context: Context, start: Date, end: Date, flags: Int): String {
        // The end is passed one second later, so an end of 17:00:00.000 goes in as 17:00:01.000
        // and the range's end bound lies after the given end.
        return DateUtils.formatDateRange(context.applicationContext, start.time, end.time + 1000, flags)
    }

    @JvmStatic
    fun formatDateTime(context: Context, date: Date, flags: Int): String {
        return DateUtils.formatDateTime(context.applicationContext, date.time, flags)
    }

    @JvmStatic
    fun formatTime(context: Context?, date: Date): String {
        // Delegates to getLocalizedDateString with the year shown, so the result is the localized
        // date text.
        return getLocalizedDateString(context, date)
    }

    @JvmStatic
    fun getDateString(date: Date): String {

        // Date.year counts from 1900 in the default zone, hence the +1900 below; the result reads
        // as MMM d yyyy followed by a trailing space.
        @Suppress("DEPRECATION")
        val year = date.year
        var returnVal = monthFormat.format(date)
        returnVal += " " + dateNumFormat.format(date)
        returnVal += " " + (year + 1900) + " "

        return returnVal
    }

    @JvmStatic
    fun getDateTimeRangeString(startDate: Date, endDate: Date, tz: TimeZone?, newLine: Boolean): String {
        if (timeFormatter == null) {
            throw IllegalStateException("Cannot be called before DateUtil.initialize")
        }

        // Day, month and year come from tz, or from the default zone when tz is null, and decide
        // whether the end repeats its date and year.
        val startCal = Calendar.getInstance(tz ?: TimeZone.getDefault())
        startCal.time = startDate
        val endCal = Calendar.getInstance(tz ?: TimeZone.getDefault())
        endCal.time = endDate

        val d1 = startCal[Calendar.DAY_OF_MONTH]

        val d2 = endCal[Calendar.DAY_OF_MONTH]

        val y1 = startCal[Calendar.YEAR] - 1900

        val y2 = endCal[Calendar.YEAR] - 1900

        val m1 = startCal[Calendar.MONTH]

        val m2 = endCal[Calendar.MONTH]
        var returnVal = ""

        timeFormatter!!.timeZone = tz
        monthFormat.timeZone = tz
        dateFormat.timeZone = tz
        dayFormat.timeZone = tz
        dateNumFormat.timeZone = tz

        // Output shape: the same day gives E MMM d, t1 - t2; different days give E MMM d, t1 - E
        // MMM d, t2, with a newline after the dash when newLine is set; different years add the
        // year after each date, as E MMM d, yyyy, t1 - E MMM d, yyyy, t2.
        returnVal += dayFormat.format(startDate)
        returnVal += " " + monthFormat.format(startDate)
        returnVal += " " + dateNumFormat.format(startDate)
        if (y1 != y2) {
            returnVal += ", " + (y1 + 1900)
        }
        returnVal += ", " + timeFormatter!!.format(startDate) + " "
        // Equal instants get no dash, so the same time appears twice with only spaces between.
        if (startDate != endDate) {
            returnVal += "-"
        }
        if (newLine && (d1 != d2 || m1 != m2 || y1 != y2)) {
            returnVal += "\n"
        }
        // The end date is written only when day, month or year differ, the same test that decides
        // the newline.
        if (d1 != d2 || m1 != m2 || y1 != y2) {
            returnVal += " " + dayFormat.format(endDate)
            returnVal += " " + monthFormat.format(endDate)
            returnVal += " " + dateNumFormat.format(endDate)
            returnVal += ","
        }
        if (y1 != y2) {
            returnVal += " " + (y2 + 1900) + ","
        }
        returnVal += " " + timeFormatter!!.format(endDate)

        return returnVal
    }

    @JvmStatic
    fun getDateTimeString(date: Date?, tz: TimeZone?): String {
        if (timeFormatter == null) {
            throw IllegalStateException("Cannot be called before DateUtil.initialize")
        }
        // timeFormatter is locked while its time zone is set and it formats.
        synchronized(timeFormatter!!) {
            // dateFormat is given tz here as well, so both parts use the same zone.
            dateFormat.timeZone = tz
            timeFormatter!!.timeZone = tz
            // dateFormat's pattern already ends in a comma, so the result reads E MMM d, followed
            // by the time.
            return dateFormat.format(date) + " " + timeFormatter!!.format(date)
        }
    }


    @JvmStatic
    fun getDaysBetween(startTime: LocalDateTime, endTime: LocalDateTime, hourOffset: Int): Int {
        // Both times are shifted back by hourOffset so days turn over at that hour: with offset 4,
        // 23:00 on one day and 02:00 the next become 19:00 and 22:00 of the same day, giving 0
        // instead of 1; an end before the start gives a negative count.
        return Days.daysBetween(startTime.minusHours(hourOffset).toLocalDate(), endTime.minusHours(hourOffset).toLocalDate()).days
    }

    @JvmStatic
    fun getGuideDateString(date: Date?, timeZone: TimeZone?): String {
        // A formatter is built on each call, so setting its zone affects no other method.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        simpleDateFormat.timeZone = timeZone
        return simpleDateFormat.format(date)
    }

    @JvmStatic
    fun getLocalizedDate(c: Context, dateString: String?): Date? {
        var date: Date? = null
        try {
            // Korean and Japanese locales parse the date-only dotted pattern in the default zone;
            // others need yyyy-MM-dd HH:mm:ss, read with the configuration locale.
            date = if (LocaleUtil.isKoreanOrJapanese(c)) {
                dateKoJa.parse(dateString)
            } else {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", c.resources.configuration.locale)
                format.parse(dateString)
            }
        } catch (e: ParseException) {
        } catch (e: NullPointerException) {
        }

        // A ParseException or NullPointerException leaves date null; other exceptions propagate to
        // the caller.
        return date
    }

    @JvmStatic
    fun getLocalizedTimeString(c: Context?, d: Date?): String {
        // Korean and Japanese always get 24-hour H:mm; other locales follow Android's time format
        // for c.
        return if (LocaleUtil.isKoreanOrJapanese(c)) {
            timeKoJa.format(d)
        } else android.text.format.DateFormat.getTimeFormat(c).format(d)
    }

    @JvmStatic
    fun isInNextHour(date: Date?): Boolean {
        var isBetweenNowAndNextHour = false

        if (date != null) {
            val now = Date()
            // A null date stays false; for example, a date 30 minutes ahead gives 1,800,000 ms and
            // true, exactly 3,600,000 ms is still true, and one millisecond in the past gives -1
            // and false.
            val diffInMs = date.time - now.time

            // The millisecond difference must lie between now and one hour ahead.
            isBetweenNowAndNextHour = diffInMs in 0..TimeUnit.HOURS.toMillis(1)
        }

        return isBetweenNowAndNextHour
    }


    @JvmStatic
    fun isToday(date: Date?): Boolean {
        // Compares yyyyMMdd keys in the default zone, so any time on the current local day
        // matches.
        return ymdFormat.format(java.util.Date()) == ymdFormat.format(date)
    }

    /*
      function returns either a date object or null
     */
    @JvmStatic
    fun iso8601ToDate(dateStr: String?, tz: TimeZone?): Date? {
        // Empty or null text returns null before the shared formatter's zone is touched.
        if (TextUtils.isEmpty(dateStr)) {
            return null
        }
        iso8601Formatter.timeZone = tz
        try {
            // DateFormat.parse(String) may stop before the end of the text, so characters after
            // the seconds are ignored; a mismatch is logged and null is returned.
            return iso8601Formatter.parse(dateStr)
        } catch (e: Exception) {
            Log.v("Guidebook", e.toString())
        }

        return null
    }

    /*
     function returns either a date object or null
     */
    @JvmStatic
    fun iso8601WithT_ToDate(dateStr: String?, tz: TimeZone?): Date? {
        // The zone stays on this shared public formatter and is also what the one-argument
        // overload parses with.
        iso8601WithT_Formatter.timeZone = tz

        try {
            return iso8601WithT_Formatter.parse(dateStr)
        } catch (e: Exception) {
            Log.v("Guidebook", e.toString())
        }

        return null
    }

    @JvmStatic
    fun parseIsoTimestamp(dateTimeString: String?): Date {
        return try {
            // Parses with Joda's ISO date-time formatter; any failure prints the stack trace and
            // returns the current time, so the result is never null.
            ISODateTimeFormat.dateTime().parseDateTime(dateTimeString).toDate();
        } catch (e: Exception) {
            e.printStackTrace()
            Date()
        }
    }

    /**
     * Zeroes the time fields in the calendar's own zone, giving local midnight of its day; it
     * mutates the calendar passed in.
     */
    private fun removeTime(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }


    fun getDateRange(startCal: Calendar, endCal: Calendar): Int {
        var startCal = startCal
        var endCal = endCal
        // Cloned first so the caller's calendars keep their times.
        startCal = startCal.clone() as Calendar
        removeTime(startCal)
        endCal = endCal.clone() as Calendar
        removeTime(endCal)

        val diff = endCal.timeInMillis - startCal.timeInMillis // result in millis
        // Counts days inclusively with rounding: the same day gives 0 + 1 = 1, two days apart
        // gives 2 + 1 = 3, and a 23-hour day across a clock change rounds 0.958 to 1, giving 2.
        return (Math.round(diff / TimeUnit.DAYS.toMillis(1).toDouble()) + 1).toInt()
    }

    /**
     * Creates a new calendar in GMT with the default locale.
     */
    val gMTCalendar: Calendar
        get() = GregorianCalendar(TimeZone.getTimeZone("GMT"), Locale.getDefault())

    fun getLocalizedDateString(c: Context?, d: Date): String {
        return getLocalizedDateString(c, d, true)
    }

    /**
     * Korean and Japanese always get the dotted pattern with year, ignoring showYear; otherwise
     * showYear picks Android's short date format or DateUtils with FORMAT_SHOW_DATE only.
     */
    fun getLocalizedDateString(c: Context?, d: Date, showYear: Boolean): String {
        return if (LocaleUtil.isKoreanOrJapanese(c)) {
            dateKoJa.format(d)
        } else if (showYear) {
            android.text.format.DateFormat.getDateFormat(c).format(d)
        } else {
            DateUtils.formatDateTime(c, d.time, DateUtils.FORMAT_SHOW_DATE)
        }
    }

    /**
     * Creates a new calendar from a calendar that is set to the same date in GMT.
     */
    fun getSameDateInGMT(cal: Calendar): Calendar {
        val gmtCal = gMTCalendar
        // Copies year, month and day as seen in cal's zone, so 23:30 on day 5 in a zone behind GMT
        // becomes GMT midnight of day 5, not the day 6 its instant falls on in GMT.
        gmtCal.set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
        // set(year, month, day) keeps the new calendar's current time of day, so removeTime is
        // needed to reach midnight.
        removeTime(gmtCal)
        return gmtCal
    }

    fun initializeTimeFormatter(c: Context?) {
        // Should run with a Context before getDateTimeString or getDateTimeRangeString for their
        // times to follow the device's 12/24-hour setting.
        timeFormatter = android.text.format.DateFormat.getTimeFormat(c)
    }

    fun isSameDay(thisDate: Date?, targetDate: Date?): Boolean {
        // Both dates become yyyyMMdd keys in the default zone; equal keys mean the same local day
        // whatever the time.
        val thisDayString = ymdFormat.format(thisDate)
        val targetDayString = ymdFormat.format(targetDate)
        return thisDayString.compareTo(targetDayString) == 0
    }


    /**
     * Returns a GMT calendar set to midnight of the date of [localDate].
     */
    fun localDateToGMTCalendar(localDate: LocalDate): Calendar {
        val localCal = Calendar.getInstance()
        // LocalDate.toDate() gives midnight of that date in the default zone, whose fields are
        // then copied into GMT.
        localCal.time = localDate.toDate()

        return getSameDateInGMT(localCal)
    }

    @JvmStatic
    fun iso8601WithT_ToDate(dateStr: String?): Date? {
        try {
            // Uses whatever zone the shared formatter last received from the two-argument
            // overload, or the default zone if none was set.
            return iso8601WithT_Formatter.parse(dateStr)
        } catch (e: Exception) {
            Log.v("Guidebook", e.toString())
        }

        return null
    }

}
