package com.sydato.persistence.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.guideset.guide.Guide;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around downloaded guides. The date each guide was last opened is kept in shared
 * preferences, keyed by product identifier.
 */
public class GuideUtil {
    private static final String OPEN_DATES = "guide_open_dates";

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
