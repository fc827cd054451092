/*
 * Gives access to the app database through one DAO per entity type, each with its own identity
 * scope. The constructor takes the master's daoConfigMap, clones each DAO's config, starts an
 * identity scope of the requested type on the clone, builds the DAO over it, and registers the DAO
 * under its entity class. Because the configs are clones, two sessions from the same master keep
 * separate entity caches. clear() empties those caches without touching the database. The getters
 * return the DAOs built once in the constructor.
 */
package com.sydato.persistence;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the app database (user data and sync tables).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The cloned configs are kept as fields because clear() reaches each DAO's identity scope
     * through them.
     */
    private final DaoConfig adHocScheduleItemDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig alertDaoConfig;
    private final DaoConfig todoListDaoConfig;
    private final DaoConfig todoListDetailsDaoConfig;
    private final DaoConfig todoItemDaoConfig;
    private final DaoConfig todoItemContentDaoConfig;
    private final DaoConfig todoItemRankDaoConfig;
    private final DaoConfig myScheduleItemDaoConfig;
    private final DaoConfig meetingInvitationDaoConfig;
    private final DaoConfig spaceDaoConfig;
    private final DaoConfig billingPingDaoConfig;
    private final DaoConfig guideToSpaceRelationDaoConfig;
    private final DaoConfig guidePermissionDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig surveyAnswerDaoConfig;

    /**
     * Built once per session and shared by every caller of the matching getter.
     */
    private final AdHocScheduleItemDao adHocScheduleItemDao;
    private final TaskDao taskDao;
    private final AlertDao alertDao;
    private final TodoListDao todoListDao;
    private final TodoListDetailsDao todoListDetailsDao;
    private final TodoItemDao todoItemDao;
    private final TodoItemContentDao todoItemContentDao;
    private final TodoItemRankDao todoItemRankDao;
    private final MyScheduleItemDao myScheduleItemDao;
    private final MeetingInvitationDao meetingInvitationDao;
    private final SpaceDao spaceDao;
    private final BillingPingDao billingPingDao;
    private final GuideToSpaceRelationDao guideToSpaceRelationDao;
    private final GuidePermissionDao guidePermissionDao;
    private final NoteDao noteDao;
    private final SurveyAnswerDao surveyAnswerDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database to AbstractDaoSession, which runs the generic entity operations for
        // the DAOs registered below.
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, which makes the clone
        // call throw. Cloning gives this session its own copy, so the identity scope started next
        // is not shared with other sessions.
        adHocScheduleItemDaoConfig = daoConfigMap.get(AdHocScheduleItemDao.class).clone();
        // With IdentityScopeType.None no cache is kept; with Session, entities are cached by key
        // for the life of this session.
        adHocScheduleItemDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        alertDaoConfig = daoConfigMap.get(AlertDao.class).clone();
        alertDaoConfig.initIdentityScope(type);

        todoListDaoConfig = daoConfigMap.get(TodoListDao.class).clone();
        todoListDaoConfig.initIdentityScope(type);

        todoListDetailsDaoConfig = daoConfigMap.get(TodoListDetailsDao.class).clone();
        todoListDetailsDaoConfig.initIdentityScope(type);

        todoItemDaoConfig = daoConfigMap.get(TodoItemDao.class).clone();
        todoItemDaoConfig.initIdentityScope(type);

        todoItemContentDaoConfig = daoConfigMap.get(TodoItemContentDao.class).clone();
        todoItemContentDaoConfig.initIdentityScope(type);

        todoItemRankDaoConfig = daoConfigMap.get(TodoItemRankDao.class).clone();
        todoItemRankDaoConfig.initIdentityScope(type);

        // Same clone-then-scope step for each remaining DAO; each entry needs both lines or that
        // DAO ends up without its own identity scope.
        myScheduleItemDaoConfig = daoConfigMap.get(MyScheduleItemDao.class).clone();
        myScheduleItemDaoConfig.initIdentityScope(type);
        meetingInvitationDaoConfig = daoConfigMap.get(MeetingInvitationDao.class).clone();
        meetingInvitationDaoConfig.initIdentityScope(type);

        spaceDaoConfig = daoConfigMap.get(SpaceDao.class).clone();
        spaceDaoConfig.initIdentityScope(type);

        billingPingDaoConfig = daoConfigMap.get(BillingPingDao.class).clone();
        billingPingDaoConfig.initIdentityScope(type);

        guideToSpaceRelationDaoConfig = daoConfigMap.get(GuideToSpaceRelationDao.class).clone();
        guideToSpaceRelationDaoConfig.initIdentityScope(type);

        guidePermissionDaoConfig = daoConfigMap.get(GuidePermissionDao.class).clone();
        guidePermissionDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        surveyAnswerDaoConfig = daoConfigMap.get(SurveyAnswerDao.class).clone();
        surveyAnswerDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready; each receives this session so it can
        // reach the session's other DAOs.
        adHocScheduleItemDao = new AdHocScheduleItemDao(adHocScheduleItemDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        alertDao = new AlertDao(alertDaoConfig, this);
        todoListDao = new TodoListDao(todoListDaoConfig, this);
        todoListDetailsDao = new TodoListDetailsDao(todoListDetailsDaoConfig, this);
        todoItemDao = new TodoItemDao(todoItemDaoConfig, this);
        todoItemContentDao = new TodoItemContentDao(todoItemContentDaoConfig, this);
        todoItemRankDao = new TodoItemRankDao(todoItemRankDaoConfig, this);
        myScheduleItemDao = new MyScheduleItemDao(myScheduleItemDaoConfig, this);
        meetingInvitationDao = new MeetingInvitationDao(meetingInvitationDaoConfig, this);
        spaceDao = new SpaceDao(spaceDaoConfig, this);
        billingPingDao = new BillingPingDao(billingPingDaoConfig, this);
        guideToSpaceRelationDao = new GuideToSpaceRelationDao(guideToSpaceRelationDaoConfig, this);
        guidePermissionDao = new GuidePermissionDao(guidePermissionDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        surveyAnswerDao = new SurveyAnswerDao(surveyAnswerDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic methods, given an entity or a
        // class, can pick the right DAO.
        registerDao(AdHocScheduleItem.class, adHocScheduleItemDao);
        registerDao(Task.class, taskDao);
        registerDao(Alert.class, alertDao);
        registerDao(TodoList.class, todoListDao);
        registerDao(TodoListDetails.class, todoListDetailsDao);
        registerDao(TodoItem.class, todoItemDao);
        registerDao(TodoItemContent.class, todoItemContentDao);
        registerDao(TodoItemRank.class, todoItemRankDao);
        registerDao(MyScheduleItem.class, myScheduleItemDao);
        registerDao(MeetingInvitation.class, meetingInvitationDao);
        registerDao(Space.class, spaceDao);
        registerDao(BillingPing.class, billingPingDao);
        registerDao(GuideToSpaceRelation.class, guideToSpaceRelationDao);
        registerDao(GuidePermission.class, guidePermissionDao);
        registerDao(Note.class, noteDao);
        registerDao(SurveyAnswer.class, surveyAnswerDao);
    }

    /**
     * Empties every identity cache so the next load of any key reads the row from the database
     * again; it does not delete any data.
     */
    public void clear() {
        adHocScheduleItemDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        alertDaoConfig.clearIdentityScope();
        todoListDaoConfig.clearIdentityScope();
        todoListDetailsDaoConfig.clearIdentityScope();
        todoItemDaoConfig.clearIdentityScope();
        todoItemContentDaoConfig.clearIdentityScope();
        todoItemRankDaoConfig.clearIdentityScope();
        myScheduleItemDaoConfig.clearIdentityScope();
        meetingInvitationDaoConfig.clearIdentityScope();
        spaceDaoConfig.clearIdentityScope();
        billingPingDaoConfig.clearIdentityScope();
        guideToSpaceRelationDaoConfig.clearIdentityScope();
        guidePermissionDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
        surveyAnswerDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, never a new one.
     */
    public AdHocScheduleItemDao getAdHocScheduleItemDao() {
        return adHocScheduleItemDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public AlertDao getAlertDao() {
        return alertDao;
    }

    public TodoListDao getTodoListDao() {
        return todoListDao;
    }

    public TodoListDetailsDao getTodoListDetailsDao() {
        return todoListDetailsDao;
    }

    public TodoItemDao getTodoItemDao() {
        return todoItemDao;
    }

    public TodoItemContentDao getTodoItemContentDao() {
        return todoItemContentDao;
    }

    public TodoItemRankDao getTodoItemRankDao() {
        return todoItemRankDao;
    }

    public MyScheduleItemDao getMyScheduleItemDao() {
        return myScheduleItemDao;
    }

    public MeetingInvitationDao getMeetingInvitationDao() {
        return meetingInvitationDao;
    }

    public SpaceDao getSpaceDao() {
        return spaceDao;
    }

    public BillingPingDao getBillingPingDao() {
        return billingPingDao;
    }

    public GuideToSpaceRelationDao getGuideToSpaceRelationDao() {
        return guideToSpaceRelationDao;
    }

    public GuidePermissionDao getGuidePermissionDao() {
        return guidePermissionDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public SurveyAnswerDao getSurveyAnswerDao() {
        return surveyAnswerDao;
    }
}
