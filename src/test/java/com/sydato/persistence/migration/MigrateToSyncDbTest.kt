/*
 * olderInstall writes files straight into the app's data folder before any application object
 * exists, which LazyApplication makes possible by deferring creation until the app is first asked
 * for. It creates a guide database for guide 42 with two events, plus the app database holding the
 * legacy tasks and myalerts tables. The first test starts the app up to HomeActivity and inspects
 * the sync tables and the alarms. The second asks for the application, calls Utils.migrateToSyncDb
 * itself, and expects the same counts as after a single migration. Reminders are read from the
 * shadow AlarmManager, keeping only alarms aimed at EventAlertAlarm.
 */
package com.sydato.persistence.migration

import android.app.AlarmManager
import android.app.Application
import android.database.sqlite.SQLiteCompatibilityWalFlags
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.app.FromStart
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.home.container.HomeActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.DaoMaster
import com.sydato.persistence.DaoSession
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.guide.Guide
import com.sydato.persistence.guide.GuideEvent
import org.greenrobot.greendao.database.StandardDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.sydato.persistence.guide.DaoMaster as GuideDaoMaster

/**
 * The app starts over an older install's data (a downloaded guide, and its legacy tasks and
 * alerts) and moves them into the sync tables, setting the reminders still ahead.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MigrateToSyncDbTest {
    /**
     * The guide's timezone and every event time use this zone, so tomorrow and last week are
     * measured in the guide's local time.
     */
    private val zone = "America/Chicago"

    /**
     * Formats now plus the given days in the guide's zone. For example, 1 gives this time tomorrow
     * and -7 gives a week ago.
     */
    private fun guideTime(days: Long) =
        LocalDateTime.now(ZoneId.of(zone)).plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    /**
     * Every event belongs to guide 42. Only the id, the name and one guideTime value vary, and all
     * other arguments are the same for each.
     */
    private fun event(id: Long, name: String, days: Long) = GuideEvent(id, 42, null, name, null, null, true, true, false,
        null, null, null, false, guideTime(days), null, null, 0, false, 0, 0, false, false, null, null, null)

    /**
     * Before the app is created, its data folder holds what the older version left: guide 42 with a
     * session tomorrow (7) and one last week (8), and the legacy tables with a task and alerts for
     * both sessions and for a guide no longer on the device.
     */
    private fun olderInstall() {
        // SQLite reads its compatibility settings once per process, from the application; this
        // process has none yet, so it reads the defaults instead of creating the app early.
        SQLiteCompatibilityWalFlags.init("")
        // Files written under this folder are what the app finds as its data when it is created
        // later.
        val data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.sydato.android-dataDir").toFile()
        // Guide databases sit under files/guides/ in a folder named by product identifier, and
        // prod-42 matches the guide inserted below.
        val guideDb = File(data, "files/guides/prod-42/" + GuideBundle.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(guideDb, null).use { sqlite ->
            val guide = GuideDaoMaster(sqlite).newSession()
            // Passing false to createAllTables creates the tables without IF NOT EXISTS, which
            // suits a brand-new file.
            GuideDaoMaster.createAllTables(guide.database, false)
            guide.guideDao.insert(Guide(42L).apply { productIdentifier = "prod-42"; name = "Expo"; timezone = zone })
            // Event 7 starts a day ahead and event 8 a week ago, so only event 7 should end up
            // with a reminder.
            guide.guideEventDao.insert(event(7L, "Keynote", 1))
            guide.guideEventDao.insert(event(8L, "Past", -7))
        }
        val appDb = File(data, "databases/" + GuidebookDatabase.NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(appDb, null).use { legacy ->
            DaoMaster.createAllTables(StandardDatabase(legacy), false)
            // Stamping the current schema version means an open helper will not treat the file as
            // needing an upgrade.
            legacy.version = DaoMaster.SCHEMA_VERSION
            legacy.execSQL("INSERT INTO tasks (product_identifier, poi_id, name, completed) VALUES (?, ?, ?, ?)",
                arrayOf<Any>("prod-42", 301, "Visit booth", 1))
            // Alerts for events 7 and 8 of prod-42 and for event 9 of a guide with no database on
            // the device. The alert_time of 15 is expected back as prior 15.
            for ((guide, event) in listOf("prod-42" to "7", "prod-42" to "8", "gone" to "9")) {
                legacy.execSQL("INSERT INTO myalerts (product_identifier, event_id, alert_time) VALUES (?, ?, ?)", arrayOf<Any>(guide, event, 15))
            }
        }
    }

    /**
     * Opens the app database afresh for each read, so the assertions see what was committed.
     */
    private fun session(): DaoSession = GuidebookDatabase(ApplicationProvider.getApplicationContext()).newAppSession()

    /**
     * Takes the intent behind each scheduled alarm and keeps only those aimed at EventAlertAlarm.
     */
    private fun reminders() = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(AlarmManager::class.java))
        .scheduledAlarms.map { shadowOf(it.operation).savedIntent }
        .filter { it.component?.className == EventAlertAlarm::class.java.name }

    @Test
    fun theStartMovesAnOlderInstallsTasksAndAlertsWithTheirReminders() {
        olderInstall()

        // Starts the app through to HomeActivity, and the assertions below expect the legacy data
        // already moved by then.
        FromStart.startUntil<HomeActivity>()

        val session = session()
        val schedule = session.myScheduleItemDao.queryBuilder().orderAsc(MyScheduleItemDao.Properties.ScheduleId).list()
        // Only the two alerts of guide 42 become schedule items, sorted by schedule id, and the
        // alert for the absent guide is not carried over.
        assertEquals(listOf(7L, 8L), schedule.map { it.scheduleId })
        assertEquals(42, schedule[0].guideId)
        assertEquals(15, schedule[0].prior)
        // Only the session still ahead gets a reminder.
        assertEquals(1, reminders().size)
        val item = session.todoItemDao.loadAll().single()
        assertEquals(301L, item.contentId)
        assertTrue(item.completed)
        assertEquals("Visit booth", session.todoItemContentDao.load(item.id).title)
        assertEquals("Expo", session.todoListDetailsDao.load(item.todoListId).name)
        // Both legacy tables are gone after the move.
        assertFalse(Utils.tableExists(session.database, "tasks"))
        assertFalse(Utils.tableExists(session.database, "myalerts"))
    }

    @Test
    fun aSecondRunMovesNothingTwice() {
        olderInstall()
        // Asking for the application here creates it over the files olderInstall has just written.
        val app = ApplicationProvider.getApplicationContext<Application>()

        Utils.migrateToSyncDb(app, BaseSessionState.getInstance(), EventAlertAlarm::class.java)

        val session = session()
        assertEquals(2, session.myScheduleItemDao.count())
        assertEquals(1, session.todoItemDao.count())
        assertEquals(1, session.todoListDao.count())
        assertEquals(1, reminders().size)
    }
}
