/*
 * Builds guide 4242 on disk with four sessions on the same day and registers it with the guide
 * set. Each test then holds some sessions in My Schedule with a status through hold before calling
 * ScheduleUtil. The first test checks conflict detection against session 1; the second checks how
 * a waitlisted hold answers the added, waitlist and registered checks.
 */
package com.sydato.android.schedule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoMaster;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleUtilTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private Guide guide;

    /**
     * All sessions share guide 4242 and a day and differ only in time: 1 runs 10:00 to 11:00, 2
     * runs 10:30 to 11:30, 3 runs 11:00 to 12:00 and 4 runs 10:15 to 10:45.
     */
    private static GuideEvent session(long id, String start, String end) {
        return new GuideEvent(id, 4242, null, "S" + id, null, null, true, true, false, null, null, null,
                false, "2030-05-01 " + start, "2030-05-01 " + end, null, 0, false, 0, 0, false, false, null, null, null);
    }

    /**
     * The session id serves as both the row id and the schedule id, with guide 4242 and the given
     * status.
     */
    private void hold(long sessionId, int status) {
        MyScheduleItemDao dao = new GuidebookDatabase(app).newAppSession().getMyScheduleItemDao();
        dao.insert(new MyScheduleItem(sessionId, 4242, sessionId, 0, status, false, null, null));
    }

    @Before
    public void downloadGuide() throws Exception {
        File db = new File(new GuideBundle("prod-4242", app).getDatabasePath());
        db.getParentFile().mkdirs();
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(db, null);
        DaoSession session = new DaoMaster(sqlite).newSession();
        DaoMaster.createAllTables(session.getDatabase(), false);
        guide = new Guide(4242L);
        guide.setProductIdentifier("prod-4242");
        guide.setTimezone("America/Chicago");
        session.getGuideDao().insert(guide);
        session.getGuideEventDao().insert(session(1, "10:00:00", "11:00:00"));
        session.getGuideEventDao().insert(session(2, "10:30:00", "11:30:00"));
        session.getGuideEventDao().insert(session(3, "11:00:00", "12:00:00"));
        session.getGuideEventDao().insert(session(4, "10:15:00", "10:45:00"));
        sqlite.close();
        Persistence.setApplication(app);
        GuideSet.initialize(app, BaseSessionState.getInstance(), null);
        // GuideSet keeps the first test's Application; point it at this one before rescanning.
        java.lang.reflect.Field field = GuideSet.class.getDeclaredField("APPLICATION");
        field.setAccessible(true);
        field.set(null, app);
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), null);
        // Clears what GUIDE_SESSION holds for this product identifier, so the lookups below read
        // the file just written.
        Persistence.GUIDE_SESSION.clear("prod-4242");
    }

    @Test
    public void onlyHeldOverlappingSessionsConflict() {
        hold(2, ScheduleUtil.STATUS_REGISTERED);  // overlaps
        hold(3, ScheduleUtil.STATUS_REGISTERED);  // starts when session 1 ends
        hold(4, ScheduleUtil.STATUS_WAITLISTED);  // overlaps, but only waitlisted

        // Session 1 is loaded through the guide's own session, which is the one each held session
        // is compared against.
        GuideEvent target = Persistence.GUIDE_SESSION.get(4242).getGuideEventDao().load(1L);
        List<GuideEvent> conflicts = ScheduleUtil.getMyScheduleConflict(app, target, guide);

        // Traced: session 2 starts at 10:30, before session 1 ends at 11:00, so it conflicts.
        // Session 3 starts exactly at 11:00, so touching ends do not count. Session 4 overlaps but
        // is only waitlisted, so the only conflict is session 2.
        assertEquals(1, conflicts.size());
        assertEquals(Long.valueOf(2), conflicts.get(0).getId());
    }

    @Test
    public void waitlistedSessionIsHeldButNotRegistered() {
        hold(4, ScheduleUtil.STATUS_WAITLISTED);

        // A waitlisted row counts as added to My Schedule and as on the waitlist, but not as
        // registered.
        assertTrue(ScheduleUtil.isAddedToMySchedule(app, 4));
        assertTrue(ScheduleUtil.isOnWaitlist(app, 4));
        assertFalse(ScheduleUtil.isRegistered(app, 4));
    }
}
