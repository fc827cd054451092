/*
 * Converts guides between two shapes: utilGuideToHomeGuide copies a Guide into a persisted
 * HomeGuide, and toGuideDetails wraps a HomeGuide in a read-only GuideDetails view. A
 * GuideDownloading becomes a HomeGuideDownloading that carries only size, product identifier,
 * images, name, id and owner. Any other guide also gets dates, venue, images, access flags and
 * time zone, read from its summary and bundle. The details view reads the HomeGuide's fields on
 * each getter call, so later edits to that HomeGuide show through. The one exception is the space,
 * which is resolved once when the view is built.
 */
package com.sydato.persistence.home;

import android.text.TextUtils;

import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;
import com.sydato.persistence.guide.GuideDetails;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideDownloading;
import com.sydato.persistence.spaces.SpaceResolver;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.DateUtil;

import java.util.Date;

import org.joda.time.DateTime;

public class HomeGuideFactory {
    public static HomeGuide utilGuideToHomeGuide(Guide guide) {
        HomeGuide dbGuide;

        // A downloading guide takes its images straight from the GuideDownloading object rather
        // than from a bundle, and it takes the size, which only HomeGuideDownloading holds.
        if (guide instanceof GuideDownloading) {
            GuideDownloading downloading = (GuideDownloading) guide;

            dbGuide = new HomeGuideDownloading();

            ((HomeGuideDownloading) dbGuide).setSize(downloading.getSize());

            dbGuide.setProductIdentifier(downloading.getProductIdentifier());

            dbGuide.icon = downloading.getIcon();
            dbGuide.iconRaw = downloading.getIconRaw();
            dbGuide.cover = downloading.getCover();
        } else {
            dbGuide = new HomeGuide();
        }

        dbGuide.name = guide.getName();
        dbGuide.id = guide.getGuideId();
        // The long owner id is narrowed to int, so a value outside int range wraps; getOwnerId in
        // the details view widens it back to long.
        dbGuide.ownerId = (int)guide.getOwnerId();

        // Only non-downloading guides run this block, so a HomeGuideDownloading keeps its dates,
        // venue, flags and time zone as the new object left them.
        if (!(dbGuide instanceof HomeGuideDownloading)) {
            boolean hasEndDate = guide.getSummary().hasEndDate();
            dbGuide.isEvergreen = !hasEndDate;
            // A guide without an end date is evergreen and gets no start or end strings; a guide
            // with an end date gets both converted to builder-time strings.
            if (hasEndDate) {
                String startDate = DateUtil.dateTimeToBuilderTimeString(new DateTime(guide.getSummary().startDate));
                String endDate = DateUtil.dateTimeToBuilderTimeString(new DateTime(guide.getSummary().endDate));
                dbGuide.startDate = startDate;
                dbGuide.endDate = endDate;
            }
            dbGuide.venue = VenueFactory.fromLocation(guide.getSummary().location);

			// Uses the raw icon when one is set, otherwise the regular icon
            if (!TextUtils.isEmpty(guide.getSummary().iconRawPath)) {
                // Only one of iconRaw and icon is filled from the bundle here; the other keeps
                // whatever value the new HomeGuide had.
                dbGuide.iconRaw = guide.getBundle().getImageSet(guide.getSummary().iconRawPath);
            }
            else {
                dbGuide.icon = guide.getBundle().getImageSet(guide.getSummary().iconPath);
            }

            dbGuide.cover = guide.getBundle().getImageSet(guide.getSummary().getCoverPath());
            dbGuide.setInviteOnly(guide.getInviteOnly());
            dbGuide.setLoginRequired(guide.getLoginRequired());
            dbGuide.isPreview = guide.getIsPreview();

            dbGuide.setProductIdentifier(guide.getProductIdentifier());

            // The zone is stored by its ID string, and getStartDate and getEndDate pass it back to
            // DateUtil together with the lock flag.
            dbGuide.timezone = guide.getSummary().timeZone.getID();
            dbGuide.isTimeZoneLocked = guide.getSummary().timeZoneLocked;
        }

        return dbGuide;
    }

    public static GuideDetails toGuideDetails(final HomeGuide guide) {
        // A null preferred space leaves the choice entirely to SpaceResolver.
        return toGuideDetails(guide, null);
    }

    public static GuideDetails toGuideDetails(final HomeGuide guide, String preferredSpace) {
        // The space is resolved once, here, and captured by the anonymous class, so getSpace keeps
        // returning it even if SpacesManager changes later.
        Subspace space = new SpaceResolver(SpacesManager.get()).resolveOptimalSpace(guide, preferredSpace);

        return new GuideDetails() {
            @Override
            public Long getId() {
                return (long)guide.id;
            }

            @Override
            public String getName() {
                return guide.name;
            }

            @Override
            public ImageSet getCover() {
                return guide.cover;
            }

            @Override
            public ImageSet getIcon() {
                return guide.icon;
            }

            @Override
            public ImageSet getIconRaw() {
                return guide.iconRaw;
            }

            @Override
            public boolean isInviteOnly() {
                return guide.isInviteOnly();
            }

            @Override
            public boolean isLoginRequired() {
                return guide.isLoginRequired();
            }

            @Override
            public boolean isPreview() {
                return guide.isPreview;
            }

            @Override
            public String getDescriptionHtml() {
                return guide.descriptionHtml;
            }

            @Override
            public Date getStartDate() {
                // The stored builder-time string is turned back into a Date using the guide's
                // stored zone ID and isTimeZoneLocked, on every call.
                return DateUtil.builderTimeToDate(guide.startDate, guide.timezone, guide.isTimeZoneLocked);
            }

            @Override
            public Date getEndDate() {
                return DateUtil.builderTimeToDate(guide.endDate, guide.timezone, guide.isTimeZoneLocked);
            }

            @Override
            public com.sydato.persistence.guide.Venue getVenue() {
                // The stored venue is converted back to the persistence Venue type on every call,
                // so each call can return a new object.
                return VenueFactory.toUtilVenue(guide.venue);
            }

            @Override
            public Long getOwnerId() {
                return (long)guide.ownerId;
            }

            @Override
            public String getProductIdentifier() {
                return guide.getProductIdentifier();
            }

            @Override
            public Subspace getSpace() {
                return space;
            }
        };
    }
}
