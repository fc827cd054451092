package com.sydato.persistence.guideset.guide;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideDatabase;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * What the app shows about a downloaded guide before opening it, read from the guide row of the
 * guide's database.
 */
public class GuideSummary {
    public String productIdentifier;
    public String id;
    public String name;
    public long ownerId;
    public Date startDate;
    public Date endDate;
    public DateTimeZone dateTimeZone;
    public TimeZone timeZone;
    public boolean timeZoneLocked;
    public boolean loginRequired;
    public boolean inviteOnly;
    public boolean isPreview;
    public boolean hasTheme;
    public String iconPath;
    public String iconRawPath;
    public boolean allowNotes;
    private String coverPath;
    /**
     * The venue, from the guide database's venue row; null when it has none.
     */
    public Location location;
    /**
     * Comma-separated host suffixes web pages of this guide may open; empty or null allows all.
     * The guide database keeps none, so it is null unless set by whoever builds the summary.
     */
    public String allowedDomains;

    public GuideSummary() {
    }

    /**
     * Reads the summary of the downloaded guide with this product identifier.
     */
    public GuideSummary(String productIdentifier, Context context, Class<? extends BroadcastReceiver> eventReminderReceiver) {
        this(new GuideDatabase(new GuideBundle(productIdentifier, context).getDatabasePath(), context, eventReminderReceiver));
        this.productIdentifier = productIdentifier;
    }

    private GuideSummary(GuideDatabase database) {
        List<com.sydato.persistence.guide.Guide> rows = database.getSession().getGuideDao().loadAll();
        if (rows.isEmpty()) {
            throw new IllegalStateException("Guide database has no guide row: " + database.getPath());
        }
        com.sydato.persistence.guide.Guide row = rows.get(0);
        productIdentifier = row.getProductIdentifier();
        id = String.valueOf(row.getId());
        name = row.getName();
        ownerId = row.getOwnerId() != null ? row.getOwnerId() : 0;
        dateTimeZone = row.getDateTimeZone();
        timeZone = dateTimeZone.toTimeZone();
        startDate = row.getStartDate() != null ? new DateTime(row.getStartDate(), dateTimeZone).toDate() : null;
        endDate = row.getEndDate() != null ? new DateTime(row.getEndDate(), dateTimeZone).toDate() : null;
        timeZoneLocked = Boolean.TRUE.equals(row.getTimeZoneLocked());
        loginRequired = Boolean.TRUE.equals(row.getLoginRequired());
        inviteOnly = Boolean.TRUE.equals(row.getInviteOnly());
        isPreview = Boolean.TRUE.equals(row.getIsPreview());
        hasTheme = Boolean.TRUE.equals(row.getHasTheme());
        iconPath = row.getIcon();
        iconRawPath = row.getIconRaw();
        coverPath = row.getCover();
        allowNotes = Boolean.TRUE.equals(row.getAllowNotes());
        location = readVenue(database);
        // Everything is read: the connection closes rather than stay open for every guide summed up.
        database.getSession().getDatabase().close();
    }

    private static Location readVenue(GuideDatabase database) {
        com.sydato.persistence.guide.GuideVenue venue;
        try {
            venue = database.getSession().getGuideVenueDao().queryBuilder().limit(1).unique();
        } catch (android.database.sqlite.SQLiteException e) {
            // A bundle made before guides carried a venue has no venue table.
            return null;
        }
        if (venue == null) {
            return null;
        }
        return new Location(venue.getName(),
                venue.getLatitude() == null ? 0 : venue.getLatitude(),
                venue.getLongitude() == null ? 0 : venue.getLongitude(),
                venue.getAddress(), venue.getCity(), venue.getState(),
                venue.getZoom() == null ? 0 : venue.getZoom());
    }

    public boolean hasEndDate() {
        return endDate != null;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
