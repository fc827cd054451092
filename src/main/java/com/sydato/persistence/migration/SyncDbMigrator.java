/*
 * Moves legacy rows from the app database's tasks and myalerts tables into the to-do and schedule
 * tables, then syncs the schedule up. migrateToSyncDb runs task migration and then alert
 * migration, each only if its table exists, and calls sync in every case. Each migration writes
 * rows with insertOrReplace and drops the old table only after its loop ends. An exception is
 * printed and leaves that table in place, so a later run migrates it again. Guide lookup, event
 * lookup, timestamps and id generation all come from injected collaborators.
 */
package com.sydato.persistence.migration;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.Alert;
import com.sydato.persistence.AlertDao;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoMaster;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.Task;
import com.sydato.persistence.TaskDao;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.persistence.util.ScheduleSyncUtil;
import com.sydato.sync.syncables.TimestampProvider;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class SyncDbMigrator {
    private final Context context;
    private final BaseSessionState sessionState;
    private final Database database;
    private final DaoSession daoSession;
    private final GuideSetProvider guideSetProvider;
    private final TimestampProvider timestampProvider;
    private final GUIDGenerator guidGenerator;
    private final GuideEventProvider guideEventProvider;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;


    public SyncDbMigrator(Context context,
                          BaseSessionState sessionState,
                          Database database,
                          GuideSetProvider guideSetProvider,
                          TimestampProvider timestampProvider,
                          GUIDGenerator guidGenerator,
                          GuideEventProvider guideEventProvider,
                          Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        this.context = context;
        this.sessionState = sessionState;
        this.database = database;
        // One DaoSession over the given database serves both migrations, and tableExists checks
        // that same database.
        this.daoSession = new DaoMaster(database).newSession();
        this.guideSetProvider = guideSetProvider;
        this.timestampProvider = timestampProvider;
        this.guidGenerator = guidGenerator;
        this.guideEventProvider = guideEventProvider;
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    public void migrateToSyncDb() {
        // Each table is dropped after migrating, so on later runs these checks fail and only sync
        // runs.
        if (Utils.tableExists(database, "tasks")) {
            migrateTaskTable();
        }

        if (Utils.tableExists(database, "myalerts")) {
            migrateAlertTable();
        }

        sync();
    }

    private void migrateTaskTable() {
        final AbstractDao taskDao = daoSession.getTaskDao();
        final AbstractDao todoListDao = daoSession.getTodoListDao();
        final AbstractDao todoListDetailsDao = daoSession.getTodoListDetailsDao();
        final AbstractDao todoItemDao = daoSession.getTodoItemDao();
        final AbstractDao todoItemContentDao = daoSession.getTodoItemContentDao();
        final AbstractDao todoItemRankDao = daoSession.getTodoItemRankDao();

        try {
            // sortIndex follows loadAll order: the first task gets 0, the second 1, and so on.
            int sortIndex = 0;
            for (Object item : taskDao.loadAll()) {
                Task task = (Task) item;
                // A provider is built for every task; alerts, by contrast, reuse one while the
                // product identifier stays the same.
                GuideGuideProvider guideProvider = new GuideGuideProvider(this.guideSetProvider.get(task.getProductIdentifier()));
                TaskMigration taskMigration = new TaskMigration(task, guideProvider, timestampProvider, guidGenerator, sortIndex++, 1L);

                // Each task yields five rows, one per to-do table, all written through the same
                // TaskMigration.
                todoListDao.insertOrReplace(taskMigration.toTodoList());
                todoListDetailsDao.insertOrReplace(taskMigration.toTodoListDetails());
                todoItemDao.insertOrReplace(taskMigration.toTodoItem());
                todoItemContentDao.insertOrReplace(taskMigration.toTodoItemContent());
                todoItemRankDao.insertOrReplace(taskMigration.toTodoItemRank());
            }

            // If any task throws, the drop is skipped, and rows written so far stay in the new
            // tables.
            TaskDao.dropTable(database, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void migrateAlertTable() {
        final AbstractDao alertDao = daoSession.getAlertDao();
        final AbstractDao myScheduleItemDao = daoSession.getMyScheduleItemDao();

        try {
            // lastProductId and guideProvider cache the provider across consecutive alerts for the
            // same guide, so it is rebuilt only when the product identifier changes.
            String lastProductId = null;
            GuideProvider guideProvider = null;

            for (Object item : alertDao.loadAll()) {
                Alert alert = (Alert) item;
                if (!alert.getProductIdentifier().equals(lastProductId)) {
                    guideProvider = new GuideGuideProvider(this.guideSetProvider.get(alert.getProductIdentifier()));

                    // Clearing lastProductId makes the next alert rebuild and re-check its
                    // provider even with the same product identifier, so an alert never reaches
                    // getGuideEvent with a provider whose guide is missing.
                    if (!guideProvider.exists()) {
                        // skip alerts whose guide is not available
                        lastProductId = null;
                        continue;
                    }

                    lastProductId = alert.getProductIdentifier();
                }

                // The event id is stored as a string; a non-numeric value makes Long.valueOf
                // throw, which ends the whole alert migration in the catch below without dropping
                // the table.
                GuideEvent guideEvent = this.guideEventProvider.getGuideEvent(guideProvider, Long.valueOf(alert.getEventIdString()));

                // A null event, whether not found or lost to a corrupt database, skips the alert
                // without creating a schedule item.
                if (guideEvent != null) {
                    MyScheduleItemCreator myScheduleItemCreator = new MyScheduleItemCreator(alert.getAlertTime().intValue(), guideEvent, guideProvider, timestampProvider, 1L);

                    MyScheduleItem myScheduleItem = myScheduleItemCreator.toMyScheduleItem();

                    // The schedule item is stored whether or not a reminder alarm follows.
                    myScheduleItemDao.insertOrReplace(myScheduleItem);

                    // only set reminder if reminder is in the future
                    if (ScheduleReminderUtil.isReminderInFuture(
                            guideEvent, guideProvider.getDateTimeZone(), myScheduleItem.getPrior()
                    )) {
                        // The alarm is scheduled in the guide's zone as a java.util.TimeZone,
                        // keyed to the guide id from the provider.
                        ScheduleReminderUtil.createEventAlertAlarm(
                                context,
                                eventAlarmReceiver,
                                alert,
                                guideProvider.getDateTimeZone().toTimeZone(),
                                guideProvider.getGuideId(),
                                false
                        );
                    }
                }
            }

            // The drop runs only after every alert has been processed or skipped without an
            // exception.
            AlertDao.dropTable(database, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sync() {
        // The sync runs even when both migrations were skipped or failed.
        ScheduleSyncUtil.syncUp(context, sessionState, eventAlarmReceiver);
    }

}
