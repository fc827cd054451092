package com.sydato.persistence.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.Persistence;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.HomeGuide;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around downloaded guides. The date each guide was last opened is kept in shared
 * preferences, keyed by product identifier.
 */
public class GuideUtil {
    private static final String OPEN_DATES = "guide_open_dates";
    private static final String BUNDLE_DATES = "guide_bundle_dates";

    private GuideUtil() {
    }

    public static SharedPreferences getOpenDateSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(OPEN_DATES, Context.MODE_PRIVATE);
    }

    /**
     * When the guide was last opened (or downloaded); the epoch when never.
     */
    public static DateTime getLastOpenDate(Context context, Guide guide) {
        return new DateTime(getOpenDateSharedPreferences(context).getLong(guide.getProductIdentifier(), 0L));
    }

    public static void setGuideLastOpenDate(Context context, Guide guide, DateTime date) {
        getOpenDateSharedPreferences(context).edit().putLong(guide.getProductIdentifier(), date.getMillis()).apply();
    }

    public static void refreshGuideLastOpenDate(Context context, Guide guide) {
        setGuideLastOpenDate(context, guide, DateTime.now());
    }

    /**
     * When the guide's bundle was saved (downloaded or updated), which opening the guide leaves as
     * it is; the last open date for a guide saved before bundle dates were kept.
     */
    public static DateTime getBundleDate(Context context, Guide guide) {
        SharedPreferences dates = context.getApplicationContext().getSharedPreferences(BUNDLE_DATES, Context.MODE_PRIVATE);
        return dates.contains(guide.getProductIdentifier())
                ? new DateTime(dates.getLong(guide.getProductIdentifier(), 0L)) : getLastOpenDate(context, guide);
    }

    public static void setBundleDate(Context context, Guide guide, DateTime date) {
        context.getApplicationContext().getSharedPreferences(BUNDLE_DATES, Context.MODE_PRIVATE).edit()
                .putLong(guide.getProductIdentifier(), date.getMillis()).apply();
    }

    /**
     * The downloaded guide of this space that was opened last, or null when none was ever opened.
     */
    public static HomeGuide getLastOpenedGuide(String spaceUid) {
        GuideSet guides = GuideSet.forSpace(spaceUid);
        if (guides == null) {
            return null;
        }
        SharedPreferences openDates = getOpenDateSharedPreferences(Persistence.getApplication());
        Guide lastOpened = null;
        long lastOpenDate = 0L;
        for (Guide guide : guides.getGuides()) {
            long openDate = openDates.getLong(guide.getProductIdentifier(), 0L);
            if (openDate > lastOpenDate) {
                lastOpenDate = openDate;
                lastOpened = guide;
            }
        }
        if (lastOpened == null) {
            return null;
        }
        HomeGuide homeGuide = new HomeGuide();
        homeGuide.id = lastOpened.getGuideId();
        homeGuide.name = lastOpened.getName();
        homeGuide.ownerId = (int) lastOpened.getOwnerId();
        homeGuide.setProductIdentifier(lastOpened.getProductIdentifier());
        return homeGuide;
    }

    /**
     * The guide's menu items with this purpose, in menu order (by rank); empty without a guide.
     */
    public static List<GuideMenuItem> getMenuItemsWithPurpose(Context context, Guide guide, String purpose) {
        if (guide == null) {
            return new ArrayList<>();
        }
        return guide.getDatabase(context).getSession().getGuideMenuItemDao().queryBuilder()
                .where(GuideMenuItemDao.Properties.Purpose.eq(purpose))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .list();
    }
}
