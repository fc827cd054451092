/*
 * Looks up one guide event by id in that guide's own database. The event DAO is cached for the
 * last product identifier, so consecutive lookups for the same guide reuse one database session,
 * and a change of guide opens a new one. A corrupt database is reported along with the guide and
 * event ids, and the lookup returns null.
 */
package com.sydato.persistence.migration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.util.CrashlyticsUtil;

public class DaoGuideEventProvider implements GuideEventProvider {
    private final Context context;

    /**
     * lastProductId and guideEventDao form a one-entry cache and are always replaced together in
     * getGuideEvent.
     */
    private String lastProductId = null;

    private GuideEventDao guideEventDao = null;

    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;

    public DaoGuideEventProvider(final Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // Holding the application context keeps this long-lived provider from retaining a caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    @Override
    public GuideEvent getGuideEvent(GuideProvider guideProvider, long eventId) {
        // On the first call lastProductId is null, so the comparison fails and the guide's
        // database is opened.
        if (!guideProvider.getProductIdentifier().equals(lastProductId)) {
            String guidebookDatabasePath = guideProvider.getDatabasePath();
            GuideDatabase database = new GuideDatabase(guidebookDatabasePath, context, eventAlarmReceiver);
            guideEventDao = database.getSession().getGuideEventDao();

            lastProductId = guideProvider.getProductIdentifier();
        }

        try {
            // unique() returns null when no event has this id, which callers treat as a missing
            // event.
            return (GuideEvent) guideEventDao.queryBuilder().where(GuideEventDao.Properties.Id.eq(eventId)).unique();
        } catch (SQLiteDatabaseCorruptException dbCorruptException) {
            dbCorruptException.printStackTrace();
            // The report uses the cached DAO's database, which the block above has just set to
            // this guide's database.
            CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideEventDao.getDatabase(), dbCorruptException, guideProvider.getGuideId(), eventId);
            return null;
        }
    }

}
