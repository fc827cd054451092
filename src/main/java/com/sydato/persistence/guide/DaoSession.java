package com.sydato.persistence.guide;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of a downloaded guide's database: one DAO per guide table.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig guideDaoConfig;
    private final DaoConfig guideEventDaoConfig;
    private final DaoConfig guideMenuItemDaoConfig;

    private final GuideDao guideDao;
    private final GuideEventDao guideEventDao;
    private final GuideMenuItemDao guideMenuItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        guideDaoConfig = daoConfigMap.get(GuideDao.class).clone();
        guideDaoConfig.initIdentityScope(type);

        guideEventDaoConfig = daoConfigMap.get(GuideEventDao.class).clone();
        guideEventDaoConfig.initIdentityScope(type);

        guideMenuItemDaoConfig = daoConfigMap.get(GuideMenuItemDao.class).clone();
        guideMenuItemDaoConfig.initIdentityScope(type);

        guideDao = new GuideDao(guideDaoConfig, this);
        guideEventDao = new GuideEventDao(guideEventDaoConfig, this);
        guideMenuItemDao = new GuideMenuItemDao(guideMenuItemDaoConfig, this);

        registerDao(Guide.class, guideDao);
        registerDao(GuideEvent.class, guideEventDao);
        registerDao(GuideMenuItem.class, guideMenuItemDao);
    }

    public void clear() {
        guideDaoConfig.clearIdentityScope();
        guideEventDaoConfig.clearIdentityScope();
        guideMenuItemDaoConfig.clearIdentityScope();
    }

    public GuideDao getGuideDao() {
        return guideDao;
    }

    public GuideEventDao getGuideEventDao() {
        return guideEventDao;
    }

    public GuideMenuItemDao getGuideMenuItemDao() {
        return guideMenuItemDao;
    }
}
