package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;

/**
 * Links a place of interest (custom list item) to one {@link GuideLocation} it takes place at; a list item may have several.
 */
public class GuidePoiLocation {
    private Long id;
    private Long poiId;
    private Long locationId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuidePoiLocationDao myDao;

    private GuideLocation location;
    private transient Long location__resolvedKey;

    public GuidePoiLocation() {
    }

    public GuidePoiLocation(Long id) {
        this.id = id;
    }

    public GuidePoiLocation(Long id, Long poiId, Long locationId) {
        this.id = id;
        this.poiId = poiId;
        this.locationId = locationId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGuidePoiLocationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /** To-one relationship, resolved on first access; null when the location row is missing. */
    public GuideLocation getLocation() {
        Long __key = this.locationId;
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GuideLocationDao targetDao = daoSession.getGuideLocationDao();
            GuideLocation locationNew = targetDao.load(__key);
            synchronized (this) {
                location = locationNew;
                location__resolvedKey = __key;
            }
        }
        return location;
    }

    public void setLocation(GuideLocation location) {
        synchronized (this) {
            this.location = location;
            locationId = location == null ? null : location.getId();
            location__resolvedKey = locationId;
        }
    }
}
