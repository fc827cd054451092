package com.sydato.persistence.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.TodoItem;
import com.sydato.persistence.guide.DaoMaster;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MigrateToSyncDbTest {
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    private final Application app = ApplicationProvider.getApplicationContext();
    private final DateTimeZone zone = DateTimeZone.forID("America/Chicago");

    private String guideTime(int days) {
        return LocalDateTime.now(zone).plusDays(days).toString("yyyy-MM-dd HH:mm:ss");
    }

    /** A downloaded guide (id 42) with a session tomorrow (7) and one last week (8). */
    private void downloadGuide() {
        File db = new File(new GuideBundle("prod-42", app).getDatabasePath());
        db.getParentFile().mkdirs();
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(db, null);
        com.sydato.persistence.guide.DaoSession guide = new DaoMaster(sqlite).newSession();
        DaoMaster.createAllTables(guide.getDatabase(), false);
        Guide row = new Guide(42L);
        row.setProductIdentifier("prod-42");
        row.setName("Expo");
        row.setTimezone(zone.getID());
        guide.getGuideDao().insert(row);
        guide.getGuideEventDao().insert(new GuideEvent(7L, 42, null, "Keynote", null, null, true, true, false, null, null, null,
                false, guideTime(1), null, null, 0, false, 0, 0, false, false, null, null, null));
        guide.getGuideEventDao().insert(new GuideEvent(8L, 42, null, "Past", null, null, true, true, false, null, null, null,
                false, guideTime(-7), null, null, 0, false, 0, 0, false, false, null, null, null));
        sqlite.close();
    }

    @Test
    public void legacyTasksAndAlertsMoveIntoTheSyncTables() {
        downloadGuide();
        SQLiteDatabase legacy = ((org.greenrobot.greendao.database.StandardDatabase)
                new GuidebookDatabase(app).newAppSession().getDatabase()).getSQLiteDatabase();
        legacy.execSQL("INSERT INTO tasks (product_identifier, poi_id, name, completed) VALUES (?, ?, ?, ?)",
                new Object[]{"prod-42", 301, "Visit booth", 1});
        legacy.execSQL("INSERT INTO myalerts (product_identifier, event_id, alert_time) VALUES (?, ?, ?)", new Object[]{"prod-42", "7", 15});
        legacy.execSQL("INSERT INTO myalerts (product_identifier, event_id, alert_time) VALUES (?, ?, ?)", new Object[]{"prod-42", "8", 15});
        legacy.execSQL("INSERT INTO myalerts (product_identifier, event_id, alert_time) VALUES (?, ?, ?)", new Object[]{"gone", "9", 5});
        GuideSet.initialize(app, BaseSessionState.getInstance(), Receiver.class);
        // The app's start may have loaded its guide set before this guide was on disk.
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), Receiver.class);

        Utils.migrateToSyncDb(app, BaseSessionState.getInstance(), Receiver.class);

        DaoSession session = new GuidebookDatabase(app).newAppSession();
        List<MyScheduleItem> schedule = session.getMyScheduleItemDao().queryBuilder()
                .orderAsc(com.sydato.persistence.MyScheduleItemDao.Properties.ScheduleId).list();
        assertEquals(2, schedule.size());
        assertEquals(Integer.valueOf(42), schedule.get(0).getGuideId());
        assertEquals(Long.valueOf(7), schedule.get(0).getScheduleId());
        assertEquals(Integer.valueOf(15), schedule.get(0).getPrior());
        // Only the session still ahead gets a reminder alarm.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

        TodoItem item = session.getTodoItemDao().loadAll().get(0);
        assertEquals(Long.valueOf(301), item.getContentId());
        assertTrue(item.getCompleted());
        assertEquals("Visit booth", session.getTodoItemContentDao().load(item.getId()).getTitle());
        assertEquals("Expo", session.getTodoListDetailsDao().load(item.getTodoListId()).getName());
        assertFalse(Utils.tableExists(session.getDatabase(), "tasks"));
        assertFalse(Utils.tableExists(session.getDatabase(), "myalerts"));
    }
}
