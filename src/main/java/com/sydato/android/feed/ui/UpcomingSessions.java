/*
 * Builds the data for the feed's upcoming-sessions card from the guide's own database. load walks
 * every session and drops deleted ones and those with no guide-zone start. It keeps those whose
 * end, or start when there is no end, is after now, sorts them by guide-zone start and then by
 * rank, and keeps only the ones starting on the same guide-zone day as the first. row turns each
 * kept session into a ScheduleRowData with its header, time texts, location text and My Schedule
 * state, read from the app database.
 */
package com.sydato.android.feed.ui;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.model.DescriptionProvider;
import com.sydato.android.model.Header;
import com.sydato.android.model.HeaderProvider;
import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.model.StartTimeStringProvider;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventLocation;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guideset.guide.Guide;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The feed's session card of upcoming sessions (card type 9): the open guide's sessions not over
 * yet that start on the first day such a session starts, in start order, as schedule rows.
 */
final class UpcomingSessions {
    static final int CARD_TYPE = 9;

    /** The day the rows are on (guide zone); null when no session is upcoming. */
    final LocalDate date;
    /**
     * Never null: when no session is upcoming, this is an empty list and date is null.
     */
    final List<ScheduleRowData> rows;

    private UpcomingSessions(LocalDate date, List<ScheduleRowData> rows) {
        this.date = date;
        this.rows = rows;
    }

    /** Reads the guide's database; run it off the main thread. */
    static UpcomingSessions load(Context context, Guide guide) {
        DateTimeZone tz = guide.getSummary().dateTimeZone;
        DaoSession session = guide.getDatabase(context).getSession();
        List<GuideEvent> upcoming = new ArrayList<>();
        for (GuideEvent event : session.getGuideEventDao().loadAll()) {
            // A null deleted flag counts as not deleted; sessions with no guide-zone start string
            // are skipped before initDates is called.
            if (Boolean.TRUE.equals(event.getDeleted()) || event.getGuideZonedStartTimeString() == null) {
                continue;
            }
            // Called before any zoned time of the event is read below.
            event.initDates(tz);
            DateTime end = event.getUserZonedEndTime() != null ? event.getUserZonedEndTime() : event.getUserZonedStartTime();
            // Strictly after now, so a session ending exactly now is dropped;
            // ScheduleRecyclerAdapter.getNowPosition still counts such a row as not over.
            if (end.isAfterNow()) {
                upcoming.add(event);
            }
        }
        if (upcoming.isEmpty()) {
            return new UpcomingSessions(null, Collections.<ScheduleRowData>emptyList());
        }
        // Equal starts are ordered by rank, with a null rank treated as 0; Collections.sort is
        // stable, so ties in both keep the database order.
        Collections.sort(upcoming, (a, b) -> {
            int byStart = a.getGuideZonedStartTime().compareTo(b.getGuideZonedStartTime());
            return byStart != 0 ? byStart : Integer.compare(rank(a), rank(b));
        });
        // The day comes from the earliest start. A session that started on an earlier day and is
        // still running makes that earlier day the card's day.
        LocalDate date = upcoming.get(0).getGuideZonedStartTime().toLocalDate();
        // My Schedule items come from the app database, not the guide database read above.
        MyScheduleItemDao myScheduleItemDao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        List<ScheduleRowData> rows = new ArrayList<>();
        for (GuideEvent event : upcoming) {
            // Rows keep the sorted order; sessions starting on any other day are left out.
            if (event.getGuideZonedStartTime().toLocalDate().equals(date)) {
                rows.add(row(context, guide, session, myScheduleItemDao, event, date, tz));
            }
        }
        return new UpcomingSessions(date, rows);
    }

    private static int rank(GuideEvent event) {
        return event.getRank() != null ? event.getRank() : 0;
    }

    private static ScheduleRowData row(Context context, Guide guide, DaoSession session, MyScheduleItemDao myScheduleItemDao,
                                       GuideEvent event, LocalDate date, DateTimeZone tz) {
        LocalDateTime start = event.getGuideZonedStartTime();
        LocalDateTime end = event.getGuideZonedEndTime();
        // The header, start text and end text each come from a provider factory built with the
        // card's day and 0, in the same way.
        Header header = new HeaderProvider.Factory(date, 0, context).get(event).get(start, end, date, tz);
        String startText = new StartTimeStringProvider.Factory(date, 0, context).get(event).get(start, end, date, tz);
        String endText = new DescriptionProvider.Factory(date, 0, context).get(event).get(start, end, date, tz);
        List<GuideEventLocation> locations = session.getGuideEventLocationDao().queryBuilder()
                .where(GuideEventLocationDao.Properties.EventId.eq(event.getId())).list();
        // More than one location gives the MULTIPLE_LOCATIONS string; no location, or a single one
        // whose location is null, gives null; otherwise the single location's name.
        String locationText = locations.size() > 1 ? context.getString(R.string.MULTIPLE_LOCATIONS)
                : locations.isEmpty() || locations.get(0).getLocation() == null ? null : locations.get(0).getLocation().getName();
        MyScheduleItem myScheduleItem = null;
        // Of this session's My Schedule items, the last one in query order that is not hidden is
        // kept; hidden items don't make the session count as added.
        for (MyScheduleItem item : myScheduleItemDao.queryBuilder()
                .where(MyScheduleItemDao.Properties.ScheduleId.eq(event.getId())).list()) {
            if (!Boolean.TRUE.equals(item.getHidden())) {
                myScheduleItem = item;
            }
        }
        boolean added = myScheduleItem != null;
        // The dates are in the user zone and the texts in the guide zone. A null name becomes an
        // empty string. Add is allowed only when the session allows it and My Schedule is enabled.
        return new ScheduleRowData(
                guide.getGuideId(),
                event.getId(),
                rank(event),
                event.getName() != null ? event.getName() : "",
                event.getUserZonedStartTime().toDate(),
                event.getUserZonedEndTime() != null ? event.getUserZonedEndTime().toDate() : null,
                startText,
                endText,
                added ? ScheduleUtil.getAlarmText(event.getId(), myScheduleItemDao, context, false, true) : null,
                null,
                header.text,
                header.id,
                "",
                new EventLimitedData(event),
                added,
                Boolean.TRUE.equals(event.getAllDay()),
                false,
                Boolean.TRUE.equals(event.getAllowAdd()) && ScheduleUtil.isMyScheduleEnabled(),
                locationText,
                ScheduleUtil.isPresetSchedule(event.getId(), myScheduleItemDao),
                false,
                false,
                event,
                null,
                null,
                myScheduleItem);
    }
}
