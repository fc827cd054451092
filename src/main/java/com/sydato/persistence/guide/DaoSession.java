/*
 * Holds one DAO object per guide table for a single session over a guide database. The constructor
 * clones each DaoConfig from the map DaoMaster built, gives every clone its own identity scope of
 * the requested type, builds the DAO on that clone and registers it under its entity class so the
 * base session's generic calls reach the right DAO. The configs, their caches and the DAOs belong
 * to this session alone; clear() empties every cache at once, and the getters hand out the same
 * DAO objects for the session's whole life.
 */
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

    /**
     * One config per table, cloned from the master's map; the clone carries this session's
     * identity scope, which clear() resets.
     */
    private final DaoConfig guideDaoConfig;
    private final DaoConfig guideEventDaoConfig;
    private final DaoConfig guideMenuItemDaoConfig;
    private final DaoConfig guidePoiDaoConfig;
    private final DaoConfig guidePoiCategoryLookupDaoConfig;
    private final DaoConfig guideGatedFeatureDaoConfig;
    private final DaoConfig guideExternalAppDaoConfig;
    private final DaoConfig guideLocationDaoConfig;
    private final DaoConfig guidePoiLocationDaoConfig;
    private final DaoConfig guideEventLocationDaoConfig;
    private final DaoConfig guideTrackDaoConfig;
    private final DaoConfig guidePoiCategoryDaoConfig;
    private final DaoConfig guideLocationMetadataDaoConfig;
    private final DaoConfig guideVenueDaoConfig;
    private final DaoConfig guideScheduleTrackLookupDaoConfig;
    private final DaoConfig guideRegionDaoConfig;
    private final DaoConfig guideMapDaoConfig;

    /**
     * Each is built once in the constructor on the matching config above and returned by the
     * getters below.
     */
    private final GuideDao guideDao;
    private final GuideEventDao guideEventDao;
    private final GuideMenuItemDao guideMenuItemDao;
    private final GuidePoiDao guidePoiDao;
    private final GuidePoiCategoryLookupDao guidePoiCategoryLookupDao;
    private final GuideGatedFeatureDao guideGatedFeatureDao;
    private final GuideExternalAppDao guideExternalAppDao;
    private final GuideLocationDao guideLocationDao;
    private final GuidePoiLocationDao guidePoiLocationDao;
    private final GuideEventLocationDao guideEventLocationDao;
    private final GuideTrackDao guideTrackDao;
    private final GuidePoiCategoryDao guidePoiCategoryDao;
    private final GuideLocationMetadataDao guideLocationMetadataDao;
    private final GuideVenueDao guideVenueDao;
    private final GuideScheduleTrackLookupDao guideScheduleTrackLookupDao;
    private final GuideRegionDao guideRegionDao;
    private final GuideMapDao guideMapDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the master's shared config, so sessions
        // from separate newSession calls do not see each other's cached entities; if GuideDao was
        // never registered in DaoMaster, get returns null and clone throws NullPointerException
        // here.
        guideDaoConfig = daoConfigMap.get(GuideDao.class).clone();
        // The scope type decides caching: IdentityScopeType.Session caches loaded entities by key,
        // None caches nothing.
        guideDaoConfig.initIdentityScope(type);

        guideEventDaoConfig = daoConfigMap.get(GuideEventDao.class).clone();
        guideEventDaoConfig.initIdentityScope(type);

        guideMenuItemDaoConfig = daoConfigMap.get(GuideMenuItemDao.class).clone();
        guideMenuItemDaoConfig.initIdentityScope(type);

        guidePoiDaoConfig = daoConfigMap.get(GuidePoiDao.class).clone();
        guidePoiDaoConfig.initIdentityScope(type);

        guidePoiCategoryLookupDaoConfig = daoConfigMap.get(GuidePoiCategoryLookupDao.class).clone();
        guidePoiCategoryLookupDaoConfig.initIdentityScope(type);

        // These two configs are cloned together and then initialised together; each clone is
        // separate, so this order gives the same result as the pairs around it.
        guideGatedFeatureDaoConfig = daoConfigMap.get(GuideGatedFeatureDao.class).clone();
        guideExternalAppDaoConfig = daoConfigMap.get(GuideExternalAppDao.class).clone();
        guideGatedFeatureDaoConfig.initIdentityScope(type);
        guideExternalAppDaoConfig.initIdentityScope(type);

        guideLocationDaoConfig = daoConfigMap.get(GuideLocationDao.class).clone();
        guideLocationDaoConfig.initIdentityScope(type);

        guidePoiLocationDaoConfig = daoConfigMap.get(GuidePoiLocationDao.class).clone();
        guidePoiLocationDaoConfig.initIdentityScope(type);

        guideEventLocationDaoConfig = daoConfigMap.get(GuideEventLocationDao.class).clone();
        guideEventLocationDaoConfig.initIdentityScope(type);

        guideTrackDaoConfig = daoConfigMap.get(GuideTrackDao.class).clone();
        guideTrackDaoConfig.initIdentityScope(type);

        guidePoiCategoryDaoConfig = daoConfigMap.get(GuidePoiCategoryDao.class).clone();
        guidePoiCategoryDaoConfig.initIdentityScope(type);

        guideLocationMetadataDaoConfig = daoConfigMap.get(GuideLocationMetadataDao.class).clone();
        guideLocationMetadataDaoConfig.initIdentityScope(type);

        guideVenueDaoConfig = daoConfigMap.get(GuideVenueDao.class).clone();
        guideVenueDaoConfig.initIdentityScope(type);

        guideScheduleTrackLookupDaoConfig = daoConfigMap.get(GuideScheduleTrackLookupDao.class).clone();
        guideScheduleTrackLookupDaoConfig.initIdentityScope(type);

        guideRegionDaoConfig = daoConfigMap.get(GuideRegionDao.class).clone();
        guideRegionDaoConfig.initIdentityScope(type);

        guideMapDaoConfig = daoConfigMap.get(GuideMapDao.class).clone();
        guideMapDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, so each DAO starts with
        // that scope in place.
        guideDao = new GuideDao(guideDaoConfig, this);
        guideEventDao = new GuideEventDao(guideEventDaoConfig, this);
        guideMenuItemDao = new GuideMenuItemDao(guideMenuItemDaoConfig, this);
        guidePoiDao = new GuidePoiDao(guidePoiDaoConfig, this);
        guidePoiCategoryLookupDao = new GuidePoiCategoryLookupDao(guidePoiCategoryLookupDaoConfig, this);
        guideGatedFeatureDao = new GuideGatedFeatureDao(guideGatedFeatureDaoConfig, this);
        guideExternalAppDao = new GuideExternalAppDao(guideExternalAppDaoConfig, this);
        guideLocationDao = new GuideLocationDao(guideLocationDaoConfig, this);
        guidePoiLocationDao = new GuidePoiLocationDao(guidePoiLocationDaoConfig, this);
        guideEventLocationDao = new GuideEventLocationDao(guideEventLocationDaoConfig, this);
        guideTrackDao = new GuideTrackDao(guideTrackDaoConfig, this);
        guidePoiCategoryDao = new GuidePoiCategoryDao(guidePoiCategoryDaoConfig, this);
        guideLocationMetadataDao = new GuideLocationMetadataDao(guideLocationMetadataDaoConfig, this);
        guideVenueDao = new GuideVenueDao(guideVenueDaoConfig, this);
        guideScheduleTrackLookupDao = new GuideScheduleTrackLookupDao(guideScheduleTrackLookupDaoConfig, this);
        guideRegionDao = new GuideRegionDao(guideRegionDaoConfig, this);
        guideMapDao = new GuideMapDao(guideMapDaoConfig, this);

        // Maps each entity class to its DAO, which the inherited generic calls such as
        // insert(Object) and load(Class, key) use to find the DAO; an entity class left out cannot
        // go through those calls.
        registerDao(Guide.class, guideDao);
        registerDao(GuideEvent.class, guideEventDao);
        registerDao(GuideMenuItem.class, guideMenuItemDao);
        registerDao(GuidePoi.class, guidePoiDao);
        registerDao(GuidePoiCategoryLookup.class, guidePoiCategoryLookupDao);
        registerDao(GuideGatedFeature.class, guideGatedFeatureDao);
        registerDao(GuideExternalApp.class, guideExternalAppDao);
        registerDao(GuideLocation.class, guideLocationDao);
        registerDao(GuidePoiLocation.class, guidePoiLocationDao);
        registerDao(GuideEventLocation.class, guideEventLocationDao);
        registerDao(GuideTrack.class, guideTrackDao);
        registerDao(GuidePoiCategory.class, guidePoiCategoryDao);
        registerDao(GuideLocationMetadata.class, guideLocationMetadataDao);
        registerDao(GuideVenue.class, guideVenueDao);
        registerDao(GuideScheduleTrackLookup.class, guideScheduleTrackLookupDao);
        registerDao(GuideRegion.class, guideRegionDao);
        registerDao(GuideMap.class, guideMapDao);
    }

    /**
     * Empties each table's identity scope, so later loads read rows from the database again
     * instead of returning cached objects; rows on disk and objects callers already hold are left
     * as they are.
     */
    public void clear() {
        guideDaoConfig.clearIdentityScope();
        guideEventDaoConfig.clearIdentityScope();
        guideMenuItemDaoConfig.clearIdentityScope();
        guidePoiDaoConfig.clearIdentityScope();
        guidePoiCategoryLookupDaoConfig.clearIdentityScope();
        guideGatedFeatureDaoConfig.clearIdentityScope();
        guideExternalAppDaoConfig.clearIdentityScope();
        guideLocationDaoConfig.clearIdentityScope();
        guidePoiLocationDaoConfig.clearIdentityScope();
        guideEventLocationDaoConfig.clearIdentityScope();
        guideTrackDaoConfig.clearIdentityScope();
        guidePoiCategoryDaoConfig.clearIdentityScope();
        guideLocationMetadataDaoConfig.clearIdentityScope();
        guideVenueDaoConfig.clearIdentityScope();
        guideScheduleTrackLookupDaoConfig.clearIdentityScope();
        guideRegionDaoConfig.clearIdentityScope();
        guideMapDaoConfig.clearIdentityScope();
    }

    /**
     * Getters return the DAO built in the constructor, never a new one, so all callers of one
     * session share its cached entities.
     */
    public GuideDao getGuideDao() {
        return guideDao;
    }

    public GuideEventDao getGuideEventDao() {
        return guideEventDao;
    }

    public GuideMenuItemDao getGuideMenuItemDao() {
        return guideMenuItemDao;
    }

    public GuidePoiDao getGuidePoiDao() {
        return guidePoiDao;
    }

    public GuidePoiCategoryLookupDao getGuidePoiCategoryLookupDao() {
        return guidePoiCategoryLookupDao;
    }

    public GuideGatedFeatureDao getGuideGatedFeatureDao() {
        return guideGatedFeatureDao;
    }

    public GuideExternalAppDao getGuideExternalAppDao() {
        return guideExternalAppDao;
    }

    public GuideLocationDao getGuideLocationDao() {
        return guideLocationDao;
    }

    public GuidePoiLocationDao getGuidePoiLocationDao() {
        return guidePoiLocationDao;
    }

    public GuideEventLocationDao getGuideEventLocationDao() {
        return guideEventLocationDao;
    }

    public GuideTrackDao getGuideTrackDao() {
        return guideTrackDao;
    }

    public GuidePoiCategoryDao getGuidePoiCategoryDao() {
        return guidePoiCategoryDao;
    }

    /**
     * The map and region getters sit before location metadata, unlike the field order; the order
     * of getters has no effect.
     */
    public GuideMapDao getGuideMapDao() {
        return guideMapDao;
    }

    public GuideRegionDao getGuideRegionDao() {
        return guideRegionDao;
    }

    public GuideLocationMetadataDao getGuideLocationMetadataDao() {
        return guideLocationMetadataDao;
    }

    public GuideVenueDao getGuideVenueDao() {
        return guideVenueDao;
    }

    /**
     * Never returns null once the constructor has finished, since every DAO field is final and
     * assigned there.
     */
    public GuideScheduleTrackLookupDao getGuideScheduleTrackLookupDao() {
        return guideScheduleTrackLookupDao;
    }
}
