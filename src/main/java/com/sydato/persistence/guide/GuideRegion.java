/*
 * Holds one guidebook_region row: a rectangle given by x, y, width and height on the map mapId,
 * tied to a location by locationId. Fields are filled by the constructors or setters, usually from
 * GuideRegionDao. getGuideLocation turns locationId into a GuideLocation the first time it is
 * asked and caches it until the id changes; that lookup only works once the DAO has attached a
 * session.
 */
package com.sydato.persistence.guide;

/**
 * A tappable area of a guide map (its rectangle in the map image's pixels), standing for one location.
 */
public class GuideRegion {
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    private GuideLocation guideLocation;
    /**
     * Key the cached guideLocation was loaded for; comparing it with locationId is how a changed
     * id is noticed.
     */
    private transient Long guideLocation__resolvedKey;

    private Long id;
    private Long mapId;
    private Long locationId;
    private Integer x;
    private Integer y;
    private Integer width;
    private Integer height;

    public GuideRegion() {
    }

    public GuideRegion(Long id) {
        this.id = id;
    }

    public GuideRegion(Long id, Long mapId, Long locationId, Integer x, Integer y, Integer width, Integer height) {
        this.id = id;
        this.mapId = mapId;
        this.locationId = locationId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMapId() {
        return mapId;
    }

    public void setMapId(Long mapId) {
        this.mapId = mapId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /** To-one relationship, resolved on first access. */
    public GuideLocation getGuideLocation() {
        Long __key = this.locationId;
        // Loads again when nothing is cached or locationId has changed, for example cached for 5
        // and then set to 7. A null locationId leaves the resolved key null, so each call goes
        // back to the DAO.
        if (guideLocation__resolvedKey == null || !guideLocation__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
            }
            GuideLocation guideLocationNew = daoSession.getGuideLocationDao().load(__key);
            // The load runs outside the lock; the lock only makes the object and its key change
            // together.
            synchronized (this) {
                guideLocation = guideLocationNew;
                guideLocation__resolvedKey = __key;
            }
        }
        return guideLocation;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
