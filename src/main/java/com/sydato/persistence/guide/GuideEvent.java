/*
 * Represents one schedule event whose times are kept as "yyyy-MM-dd HH:mm:ss" strings in the
 * guide's wall-clock time and turned into Joda-Time values on demand. A constructor fills only the
 * raw string fields, either from a stored row or from an ad-hoc item whose instants are converted
 * into guide-zone strings. initDates must then run before any time getter: it parses the strings,
 * drops an end that does not follow the start, reads the guide's time-zone lock from the guide
 * options and builds the interval. The user-zoned getters attach the guide zone and then express
 * the time in either the guide zone (locked) or the device default zone. update, delete and
 * refresh work only after __setDaoSession has attached a greenDAO session, and throw DaoException
 * otherwise.
 */
package com.sydato.persistence.guide;

import androidx.annotation.Nullable;

import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.GuideOptionPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.details.Details;
import com.sydato.persistence.guide.details.session.LimitedEvent;
import com.sydato.util.TimeZoneUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@SuppressWarnings("NonSerializableFieldInSerializableClass")
public class GuideEvent implements Serializable, Details, LimitedEvent {

    private Long id;

    /**
     * Also the key for the guide-option lookup that decides whether times are locked to the guide
     * zone.
     */
    private Integer guideId;
    private String name;
    private String description;
    private Boolean allowRating;
    private Boolean allowAdd;
    private Boolean deleted;
    private String lastUpdatedString;
    private String locationString;
    private String linkString;
    /**
     * Wall-clock text in FORMAT, read in the guide's time zone rather than the device's.
     */
    private String guideZonedStartTimeString;
    private String guideZonedEndTimeString;

    private String tracks;
    private Integer rank;
    private Boolean allDay;

    /**
     * Stays null until initDates parses guideZonedStartTimeString.
     */
    private LocalDateTime guideZonedStartTime;
    /**
     * Null when the end string is missing or when the parsed end is not after the start.
     */
    @Nullable private LocalDateTime guideZonedEndTime;

    /**
     * Set only by initDates, so every user-zoned getter depends on that call having run.
     */
    @Nullable private DateTimeZone guideTimeZone;

    /**
     * Built only by setInterval, at the end of initDates.
     */
    private Interval interval;

    private Integer maxCapacity;
    private Integer registeredAttendees;

    private Boolean waitlist;
    private Boolean registrationRequired;
    private String localRegistrationStartTimeString;
    private LocalDateTime localRegistrationStartTime;
    private LocalDateTime localRegistrationEndTime;

    private String imageString;
    /**
     * Transient, so a deserialized instance has no DAO until __setDaoSession is called again.
     */
    private transient GuideEventDao myDao;
    private Boolean sessionDiscussionPostingDisabled;
    private String quickInfo;

    private String localRegistrationEndTimeString;
    /**
     * A primitive, so it is false until a constructor or initDates sets it, which makes the times
     * display in the device zone.
     */
    private boolean timeZoneLocked;
    private String importId;

    /**
     * Shared by the Joda parser below and by the SimpleDateFormat in
     * convertToGuideZonedDateTimeString, so written and parsed strings match.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final DateTimeFormatter formatter = DateTimeFormat.forPattern(FORMAT);
    private transient DaoSession daoSession;
    /**
     * Produces the text an instant would have on the guide's wall clock. For example, 12:00 UTC
     * with a UTC+2 guide zone becomes the local time 14:00. toDate places that wall clock in the
     * JVM default zone, and SimpleDateFormat, also in the default zone, prints it back, giving
     * "...14:00:00".
     */
    public static String convertToGuideZonedDateTimeString(Date adHocDate,
                                                           DateTimeZone guideZone) {
        LocalDateTime guideLocalDateTime;
        DateTime adHocDateTime = new DateTime(adHocDate);
        DateTime guideDateTime = adHocDateTime.withZone(guideZone);
        guideLocalDateTime = guideDateTime.toLocalDateTime();
        Date date = guideLocalDateTime.toDate();
        SimpleDateFormat simpleDateFormat  = new SimpleDateFormat(FORMAT);
        return simpleDateFormat.format(date);
    }

    /**
     * Joda throws IllegalArgumentException when the text does not match FORMAT exactly.
     */
    public static LocalDateTime parseLocalDateTime(String dateString) {
        return formatter.parseLocalDateTime(dateString);
    }

    /**
     * Needs a parsed start, the guide zone and the lock flag, which is why initDates calls it
     * last. With no end, the interval runs to the same time of day as now on the next calendar day
     * after the start. A 09:00 start built at 15:30 gets an end at 15:30 the following day.
     */
    private GuideEvent setInterval() {
        DateTime userZonedStartTime = getUserZonedStartTime();

        DateTime userZonedEndTime = getUserZonedEndTime();
        if (userZonedEndTime == null) {
            // The fallback end is placed in the same display zone as the start.
            userZonedEndTime = userZonedStartTime.toLocalDate().plusDays(1).toDateTimeAtCurrentTime(lockedGuideOrDefaultDateTimeZone());
        }

        interval = new Interval(userZonedStartTime, userZonedEndTime);
        return this;
    }

    private static boolean timeZoneLocked(Integer guideId) {
        if (guideId == null) {
            // without a guide there are no guide options, so treat the time zone as locked
            return true;

        }
        // Options are looked up by the guide id widened to long.
        GuideOptionPersistence guideOptionPersistence = Persistence.GUIDE_OPTION_PERSISTENCE.get(guideId.longValue());
        // A guide with no stored options is treated as locked, like a missing guide id.
        return guideOptionPersistence == null || guideOptionPersistence.timeZoneLocked();
    }

    @Override
    public int getType() {
        // A fixed type code that all instances of this class report.
        return 1;
    }

    @Override
    public String getLabel() {
        return null;
    }

    /**
     * Leaves every field null and the lock flag false, so initDates is still needed before any
     * time is read.
     */
    public GuideEvent() {
    }

    /**
     * Builds an event from an ad-hoc item and turns its instants into guide-zone strings in the
     * same form as stored rows. Rating, adding, registration and capacity are switched off or
     * zeroed. initDates must still be called to get parsed times.
     */
    public GuideEvent(AdHocScheduleItem adHocScheduleItem, DateTimeZone timeZone) {
        this.id = adHocScheduleItem.getId();
        this.guideId = adHocScheduleItem.getGuideId();
        this.name = adHocScheduleItem.getTitle();
        this.description = adHocScheduleItem.getDescription();
        this.allowRating = false;
        this.allowAdd = false;
        this.deleted = false;
        this.lastUpdatedString = null;
        // Prefers the address and falls back to the location name only when the address is null.
        this.locationString = adHocScheduleItem.getLocationAddress() != null ? adHocScheduleItem.getLocationAddress() : adHocScheduleItem.getLocationName();
        this.linkString = null;
        this.guideZonedStartTimeString = convertToGuideZonedDateTimeString(adHocScheduleItem.getStartTime(), timeZone);
        this.guideZonedEndTimeString = convertToGuideZonedDateTimeString(adHocScheduleItem.getEndTime(), timeZone);
        this.tracks = null;
        this.rank = 0;
        this.allDay = adHocScheduleItem.getAllDay();
        this.maxCapacity = 0;
        this.registeredAttendees = 0;
        this.waitlist = false;
        this.registrationRequired = false;
        this.localRegistrationStartTimeString = null;
        // Computed here as well, but initDates recomputes it from the same guide options.
        this.timeZoneLocked = timeZoneLocked(guideId);
        this.localRegistrationEndTimeString = null;

    }

    /**
     * Copies stored column values as they are. Parsed times, the zone, the lock flag and the
     * interval stay unset until initDates.
     */
    public GuideEvent(Long id, Integer guideId, String importId, String name, String description,
                      String imageString, Boolean allowRating, Boolean allowAdd, Boolean deleted,
                      String lastUpdatedString, String locationString, String linkString,
                      Boolean sessionDiscussionPostingDisabled, String guideZonedStartTimeString,
                      String guideZonedEndTimeString, String tracks, Integer rank, Boolean allDay,
                      Integer maxCapacity, Integer registeredAttendees, Boolean waitlist,
                      Boolean registrationRequired, String localRegistrationStartTimeString, String quickInfo,
                      String localRegistrationEndTimeString) {
        this.id = id;
        this.guideId = guideId;
        this.importId = importId;
        this.name = name;
        this.description = description;
        this.imageString = imageString;
        this.allowRating = allowRating;
        this.allowAdd = allowAdd;
        this.deleted = deleted;
        this.lastUpdatedString = lastUpdatedString;
        this.locationString = locationString;
        this.linkString = linkString;
        this.sessionDiscussionPostingDisabled = sessionDiscussionPostingDisabled;
        this.guideZonedStartTimeString = guideZonedStartTimeString;
        this.guideZonedEndTimeString = guideZonedEndTimeString;
        this.tracks = tracks;
        this.rank = rank;
        this.allDay = allDay;
        this.maxCapacity = maxCapacity;
        this.registeredAttendees = registeredAttendees;
        this.waitlist = waitlist;
        this.registrationRequired = registrationRequired;
        this.localRegistrationStartTimeString = localRegistrationStartTimeString;
        this.quickInfo = quickInfo;
        this.localRegistrationEndTimeString = localRegistrationEndTimeString;
    }

    /**
     * Only the id is set, so only the DAO methods and getId are meaningful until other fields are
     * filled.
     */
    public GuideEvent(Long id) {
        this.id = id;
    }

    /**
     * Returns this so the call can be chained after a constructor. It is repeatable: calling it
     * again with another zone re-derives every time value and the interval.
     */
    public GuideEvent initDates(DateTimeZone guideTimeZone) {
        this.guideTimeZone = guideTimeZone;

        if (guideZonedEndTimeString != null) {
            guideZonedEndTime = parseLocalDateTime(guideZonedEndTimeString);
        } else {
            guideZonedEndTime = null;
        }

        // Unlike the end time, the start time is not cleared when its string is null, so it keeps
        // any earlier parsed value.
        if (guideZonedStartTimeString != null) {
            guideZonedStartTime = parseLocalDateTime(guideZonedStartTimeString);
        }

        // an end time that is not after the start time is dropped
        if (guideZonedEndTime != null && !guideZonedEndTime.isAfter(guideZonedStartTime)) {
            // For example, a start and end both at 10:00 leave no end, so setInterval then uses
            // its next-day fallback.
            guideZonedEndTime = null;
        }

        if (this.localRegistrationStartTimeString != null) {
            this.localRegistrationStartTime = parseLocalDateTime(localRegistrationStartTimeString);
        } else {
            this.localRegistrationStartTime = null;
        }

        if (this.localRegistrationEndTimeString != null) {
            this.localRegistrationEndTime = parseLocalDateTime(localRegistrationEndTimeString);
        } else {
            this.localRegistrationEndTime = null;
        }

        // Refreshed before setInterval because the interval's display zone depends on this flag.
        timeZoneLocked = timeZoneLocked(guideId);

        setInterval();
        return this;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getGuideId() {
        return this.guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    @Override
    public String getImportId() {
        return this.importId;
    }

    public void setImportId(String importId) {
        this.importId = importId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getImageString() {
        return this.imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    @Override
    public Boolean getAllowRating() {
        return this.allowRating;
    }

    public void setAllowRating(Boolean allowRating) {
        this.allowRating = allowRating;
    }

    @Override
    public Boolean getAllowAdd() {
        return this.allowAdd;
    }

    @Override
    public Boolean getDeleted() {
        return this.deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setAllowAdd(Boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    @Override
    public String getLastUpdatedString() {
        return this.lastUpdatedString;
    }

    public void setLastUpdatedString(String lastUpdatedString) {
        this.lastUpdatedString = lastUpdatedString;
    }

    @Override
    public String getLocationString() {
        return this.locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    @Override
    public String getLinkString() {
        return this.linkString;
    }

    public void setLinkString(String linkString) {
        this.linkString = linkString;
    }

    public Boolean getSessionDiscussionPostingDisabled() {
        return this.sessionDiscussionPostingDisabled;
    }

    public void setSessionDiscussionPostingDisabled(Boolean sessionDiscussionPostingDisabled) {
        this.sessionDiscussionPostingDisabled = sessionDiscussionPostingDisabled;
    }

    public String getGuideZonedStartTimeString() {
        return this.guideZonedStartTimeString;
    }

    public void setGuideZonedStartTimeString(String guideZonedStartTimeString) {
        this.guideZonedStartTimeString = guideZonedStartTimeString;
    }

    public String getGuideZonedEndTimeString() {
        return this.guideZonedEndTimeString;
    }

    public void setGuideZonedEndTimeString(String guideZonedEndTimeString) {
        this.guideZonedEndTimeString = guideZonedEndTimeString;
    }

    public String getTracks() {
        return this.tracks;
    }

    public void setTracks(String tracks) {
        this.tracks = tracks;
    }

    public Integer getRank() {
        return this.rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Boolean getAllDay() {
        return this.allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public LocalDateTime getGuideZonedStartTime() { return guideZonedStartTime; }

    @Override
    public @Nullable LocalDateTime getGuideZonedEndTime() {
        return guideZonedEndTime;
    }

    @Override
    public DateTime getUserZonedStartTime() {
        // withZone keeps the instant and changes only the zone: 14:00 at UTC+2 shown on a device
        // in UTC reads 12:00. When locked, the display zone is the guide zone, so the wall clock
        // stays as stored.
        DateTime userZonedStartTime = TimeZoneUtil.addTimeZoneToDateTime(guideZonedStartTime, guideTimeZone).withZone(lockedGuideOrDefaultDateTimeZone());
        return userZonedStartTime;
    }

    @Override
    public @Nullable DateTime getUserZonedEndTime() {
        DateTime userZonedEndTime = null;
        if (guideZonedEndTime != null) {
            userZonedEndTime = TimeZoneUtil.addTimeZoneToDateTime(guideZonedEndTime, guideTimeZone).withZone(lockedGuideOrDefaultDateTimeZone());
        }
        return userZonedEndTime;
    }

    public @Nullable LocalDateTime getUserZonedLocalEndTime() {
        // The null check comes first because getUserZonedEndTime returns null when there is no
        // end.
        return guideZonedEndTime != null ? getUserZonedEndTime().toLocalDateTime() : null;
    }

    @Override
    public @Nullable LocalDateTime getUserZonedLocalRegistrationStartTime() {
        // Checks the parsed field first so that getUserZonedRegistrationStartTime is never
        // dereferenced while it returns null.
        return localRegistrationStartTime != null ? getUserZonedRegistrationStartTime().toLocalDateTime() : null;
    }

    public LocalDateTime getUserZonedLocalStartTime() {
        // Returns null before initDates has parsed a start.
        return guideZonedStartTime != null ? getUserZonedStartTime().toLocalDateTime() : null;
    }

    @Override
    public @Nullable DateTime getUserZonedRegistrationEndTime() {
        DateTime userZonedRegistrationEndTime = null;
        if (localRegistrationEndTime != null) {
            // The registration wall clock is treated like the event times: it is read in the guide
            // zone and shown in the display zone.
            userZonedRegistrationEndTime = TimeZoneUtil.addTimeZoneToDateTime(localRegistrationEndTime, guideTimeZone).withZone(lockedGuideOrDefaultDateTimeZone());
        }
        return userZonedRegistrationEndTime;
    }

    @Override
    public @Nullable DateTime getUserZonedRegistrationStartTime() {
        DateTime userZonedRegistrationStartTime = null;
        if (localRegistrationStartTime != null) {
            userZonedRegistrationStartTime = TimeZoneUtil.addTimeZoneToDateTime(localRegistrationStartTime, guideTimeZone).withZone(lockedGuideOrDefaultDateTimeZone());
        }
        return userZonedRegistrationStartTime;
    }

    /**
     * Null until initDates has run.
     */
    public Interval getInterval() {
        return interval;
    }

    @Override
    public Integer getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(Integer maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    @Override
    public Integer getRegisteredAttendees() {
        return registeredAttendees;
    }

    public void setRegisteredAttendees(Integer registeredAttendees) {
        this.registeredAttendees = registeredAttendees;
    }

    @Override
    public Boolean getWaitlist() { return waitlist; }

    public void setWaitlist(Boolean waitlist) {this.waitlist = waitlist;}

    public String getLocalRegistrationStartTimeString() {
        return localRegistrationStartTimeString;
    }

    public void setLocalRegistrationStartTimeString(String localRegistrationStartTimeString) {
        this.localRegistrationStartTimeString = localRegistrationStartTimeString;
    }

    @Override
    public String getQuickInfo() {
        return quickInfo;
    }

    public void setQuickInfo(String quickInfo) {
        this.quickInfo = quickInfo;
    }

    public void setRegistrationRequired(Boolean registrationRequired) {
        this.registrationRequired = registrationRequired;
    }

    @Override
    public Boolean getRegistrationRequired() { return registrationRequired; }

    public String getLocalRegistrationEndTimeString() {
        return localRegistrationEndTimeString;
    }

    public void setLocalRegistrationEndTimeString(String localRegistrationEndTimeString) {
        this.localRegistrationEndTimeString = localRegistrationEndTimeString;
    }

    public boolean isTimeZoneLocked() {
        return timeZoneLocked;
    }

    public void setTimeZoneLocked(boolean timeZoneLocked) {
        this.timeZoneLocked = timeZoneLocked;
    }

    public @Nullable DateTimeZone lockedGuideOrDefaultDateTimeZone() {
        // Nullable because guideTimeZone is null before initDates. When unlocked, this returns the
        // JVM default zone at the moment of the call, so a later change to the device zone shifts
        // every user-zoned time.
        return timeZoneLocked ? guideTimeZone : DateTimeZone.getDefault();
    }

    @Override
    public String toString() {
        // Shows only the id, which reads "null" for an unsaved event.
        return String.valueOf(id);
    }

    /**
     * Passing null detaches the entity, after which update, delete and refresh throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGuideEventDao() : null;
    }

    public void update() {
        // The DAO calls below need an attached session, so this check runs before each of them.
        __throwIfDetached();
        myDao.update(this);
    }

    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * myDao is null for new, deserialized or detached instances, and this check turns that into a
     * DaoException instead of a NullPointerException.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
