/*
 * Builds SQL condition text, followed by an ORDER BY, that selects events falling in one guide day
 * of one guide. A guide day runs from dayStartHour on the given date to the same hour on the next
 * date. The constructor formats both bounds once, and the append helpers then add a base time
 * condition, an optional track filter and an optional My Schedule id filter in that order. Timed
 * events match when they overlap the window; events without an end match when their start lies
 * inside it. The returned strings contain no SELECT or FROM and refer to the event table as T.
 */
package com.sydato.android.network;

import com.sydato.android.parsing.SqlDateTimeFormatter;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class EventsForDateQuery {

    private final LocalDate date;
    private final String dayStartTime;
    private final String dayEndTime;
    private final long[] trackIds;
    private final int guideId;

    /**
     * Example: with dayStartHour 5 the window is 05:00 on date to 05:00 on the next date, so an
     * event starting at 02:00 the next morning is listed under date.
     */
    public EventsForDateQuery(LocalDate date, int dayStartHour, int guideId, long[] trackIds, DateTimeZone timeZone) {
        this.date = date;
        LocalDateTime dayStart = date.toLocalDateTime(new LocalTime(dayStartHour, 0));
        this.dayStartTime = dayStart.toString(SqlDateTimeFormatter.get());

        LocalDateTime dayEnd = date.plusDays(1).toLocalDateTime(new LocalTime(dayStartHour, 0));

        this.dayEndTime = dayEnd.toString(SqlDateTimeFormatter.get());
        this.trackIds = trackIds;
        this.guideId = guideId;
    }

    /**
     * An empty trackIds array means no track restriction rather than matching nothing.
     */
    private void appendBaseAndTrackWhere(StringBuilder query) {
        appendBaseWhere(query);

        if (trackIds.length > 0) {
            appendTrackString(query);
        }
    }

    private void appendBaseWhere(StringBuilder query) {
        query.append("((T.endTime is not null and ");
        appendHasEndWhere(query);
        query.append(") or (T.endTime is null and ");
        appendNoEndWhere(query);
        query.append("))");
    }

    /**
     * Strict comparisons: an event ending exactly at the day start or starting exactly at the day
     * end is left out.
     */
    private void appendHasEndWhere(StringBuilder query) {
        query.append("datetime(T.endTime) > datetime('");
        query.append(dayStartTime);
        query.append("') and ");
        query.append("datetime(T.startTime) < datetime('");
        query.append(dayEndTime);
        query.append("')");
    }

    private void appendMyScheduleWhere(StringBuilder query, MyScheduleItemDao myScheduleItemDao) {
        query.append(" and T.id in ");
        query.append(getMyScheduleItemIdSqlArray(myScheduleItemDao, guideId));
    }

    /**
     * BETWEEN includes both ends, so an event with no end that starts exactly at the day end
     * matches this day and the next one.
     */
    private void appendNoEndWhere(StringBuilder query) {
        query.append("datetime(T.startTime) between datetime('");
        query.append(dayStartTime);
        query.append("') and datetime('");
        query.append(dayEndTime);
        query.append("')");
    }

    private void appendOrderBy(StringBuilder query) {
        query.append(" order by T.startTime, T.rank, T.name, T.endTime");
    }

    /**
     * Joins ids with commas, e.g. {3, 7} gives "schedule_id in (3,7))", the two closing
     * parentheses ending the id list and the subselect.
     */
    private void appendTrackString(StringBuilder query) {
        query.append(" and T.id in (select event_id from guidebook_event_scheduletrack where schedule_id in (");

        for (int i = 0; i < trackIds.length; i++) {
            query.append(trackIds[i]);

            if (i < trackIds.length - 1) {
                query.append(",");
            }
        }

        query.append("))");
    }

    /**
     * Converts a date time in the device's default time zone into the given guide time zone.
     */
    public static LocalDateTime convertLocalDateTimeToGuideTimezone(LocalDateTime time, DateTimeZone timeZone) {
        long timeInMillis = time.toDateTime(DateTimeZone.getDefault()).toInstant().getMillis();
        return new DateTime(timeInMillis).withZone(timeZone).toLocalDateTime();
    }

    /**
     * Arrays.toString gives "[4, 9]", which becomes the SQL list "(4, 9)"; with no items the
     * result is "()".
     */
    public static String getMyScheduleItemIdSqlArray(MyScheduleItemDao myScheduleItemDao, int guideId) {
        List<MyScheduleItem> myScheduleItems = getMyScheduleItems(myScheduleItemDao, guideId);
        long[] myScheduleItemIds = new long[myScheduleItems.size()];

        for (int i = 0; i < myScheduleItems.size(); i++) {
            myScheduleItemIds[i] = myScheduleItems.get(i).getId();
        }

        String buffer = Arrays.toString(myScheduleItemIds);
        return buffer.replace('[', '(').replace(']', ')');
    }

    /**
     * Returns only the guide's items whose Hidden flag is false.
     */
    public static List<MyScheduleItem> getMyScheduleItems(MyScheduleItemDao myScheduleItemDao, int guideId){
        QueryBuilder<MyScheduleItem> query = myScheduleItemDao.queryBuilder();
        return query.where(
                query.and(
                        MyScheduleItemDao.Properties.GuideId.eq(guideId),
                        MyScheduleItemDao.Properties.Hidden.eq(Boolean.FALSE))).list();
    }

    /**
     * The My Schedule filter is appended after the time and track conditions and before ORDER BY,
     * so it joins them with AND.
     */
    private String getMyScheduleQuery(MyScheduleItemDao myScheduleItemDao) {
        final StringBuilder query = new StringBuilder();

        appendBaseAndTrackWhere(query);
        appendMyScheduleWhere(query, myScheduleItemDao);
        appendOrderBy(query);

        return query.toString();
    }

    private String getQuery() {
        final StringBuilder query = new StringBuilder();

        appendBaseAndTrackWhere(query);
        appendOrderBy(query);

        return query.toString();
    }

    public LocalDate getDate() {
        return date;
    }

    public String getFullMyScheduleQuery(MyScheduleItemDao myScheduleItemDao) {
        return "" + getMyScheduleQuery(myScheduleItemDao);
    }

    public String getFullQuery() {
        return "" + getQuery();
    }
}
